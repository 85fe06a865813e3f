/*
 * Shows second-level category models in a vertical list, starting from the TbkTypeEntity passed in
 * the arguments. setSecondType switches to another set by category name. For the literal "为您推荐" it
 * goes back to the argument entity's models. For other names it loads a bundled JSON asset, picked
 * by a fixed path for two names and otherwise by the name's pinyin initials, and drops a leading
 * "channel" model. Each switch sets a new adapter and layout manager on rvType.
 */
package com.ixvitro.paperplane.more.fragment;

import android.content.Context;
import android.os.Bundle;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.adapter.SecondTypeAdapter;
import com.ixvitro.paperplane.more.entity.TbkTypeEntity;
import com.ixvitro.utils.JsonFileUtils;
import com.ixvitro.utils.PinyinUtils;

import java.util.List;

public class TbkSecondTypeFragment extends BaseFragment {


    private static final String PAGE_PARAM_DATA = "DATA";
    @BindView(R.id.rvType)
    RecyclerView rvType;
    Unbinder unbinder;

    private GetAPIManager manager;
    private Context mContext;
    private List<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean> list;
    private SecondTypeAdapter adapter;
    private TbkTypeEntity tbkTypeEntity;

    /**
     * TbkTypeEntity must be Serializable for putSerializable; initArguments reads it back and
     * keeps it for later switches back in setSecondType.
     */
    public static TbkSecondTypeFragment getFragment(TbkTypeEntity param) {
        TbkSecondTypeFragment fragment = new TbkSecondTypeFragment();
        Bundle args = new Bundle();
        args.putSerializable(PAGE_PARAM_DATA, param);
        fragment.setArguments(args);
        return fragment;
    }
    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_tbk_type_second;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        manager = new GetAPIManager();
        mContext = getContext();
        initArguments();
        initView();
    }

    private void initArguments() {
        Bundle b = getArguments();
        if (b != null) {
            tbkTypeEntity = (TbkTypeEntity) b.getSerializable(PAGE_PARAM_DATA);
            list = tbkTypeEntity.getData().getMainBlock().getModels();
            LogUtils.d(list.size());
        }
    }

    private void initView() {
        adapter = new SecondTypeAdapter(list);
        rvType.setLayoutManager(new LinearLayoutManager(mContext));
        rvType.setAdapter(new SecondTypeAdapter(list));

    }

    /**
     * Needs onPrepareDefault to have run first, since it uses mContext, rvType and the entity read
     * from the arguments.
     */
    public void setSecondType(String typename) {
        LogUtils.d(typename);
        if (typename.equals("为您推荐")) {
            list = tbkTypeEntity.getData().getMainBlock().getModels();
            adapter = new SecondTypeAdapter(list);
            rvType.setLayoutManager(new LinearLayoutManager(mContext));
            rvType.setAdapter(new SecondTypeAdapter(list));
            return;
        }
        String path;
        if (typename.equals("男装")) {
            path = "tm_type/man_clothes.json";
        } else if (typename.equals("男鞋")) {
            path = "tm_type/man_shoes.json";
        } else if (typename.equals("为您推荐")) {
            path = "tm_type/man_shoes.json";
        } else {
            // For example, a name whose initials come out as "xyz" loads tm_type/xyz.json from the
            // assets.
            path = "tm_type/" + PinyinUtils.getPinyinFirstLetters(typename) + ".json";
        }
        LogUtils.d(path);
        TbkTypeEntity loadedEntity = GsonUtils.fromJson(JsonFileUtils.getJson(mContext, path), TbkTypeEntity.class);
        list = loadedEntity.getData().getMainBlock().getModels();
        // Reads the first model, so the loaded list must not be empty; a "channel" model in that
        // spot is removed and not shown.
        TbkTypeEntity.DataBean.MainBlockBean.ModelsBean modelsBean = list.get(0);
        if (modelsBean != null) {
            if (modelsBean.getType().equals("channel")) {
                list.remove(modelsBean);
            }
        }

        adapter = new SecondTypeAdapter(list);
        // A new layout manager is set with each adapter, the same as in initView.
        rvType.setLayoutManager(new LinearLayoutManager(mContext));
        rvType.setAdapter(new SecondTypeAdapter(list));
    }
}
