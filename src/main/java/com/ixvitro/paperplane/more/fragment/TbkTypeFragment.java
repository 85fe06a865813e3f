/*
 * Shows a list of side categories parsed from the bundled asset tbk_type.json, next to a child
 * TbkSecondTypeFragment. onPrepareDefault runs initType and then initFragment. The child is built
 * from the same parsed entity, and the click listener set up in initType calls it. Tapping a row
 * sends that row's name to the child and moves the single selection flag from the old row to the
 * new one.
 */
package com.ixvitro.paperplane.more.fragment;

import android.content.Context;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentTransaction;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;

import butterknife.BindView;
import butterknife.Unbinder;

import com.blankj.utilcode.util.GsonUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.entity.TbkTypeEntity;
import com.ixvitro.utils.JsonFileUtils;

import java.util.List;

public class TbkTypeFragment extends BaseFragment {
    @BindView(R.id.rvType)
    RecyclerView rvType;

    private Context mContext;
    private GetAPIManager manager;
    private TbkTypeEntity tbkTypeEntity;
    private List<TbkTypeEntity.DataBean.SideBlockBean.ListBeanX> list;

    /**
     * Index of the row that is currently selected; it starts at 0 to match the flag that initType
     * sets on the first item.
     */
    private int typeIndex = 0;
    private TbkSecondTypeFragment secondTypeFragment;

    private List<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean> subList;


    Unbinder unbinder;

    public static TbkTypeFragment getFragment() {
        return new TbkTypeFragment();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_tbk_type;
    }

    @Override
    public void onPrepareDefault() {
        // The manager and context must be set before initView, because initType reads mContext
        // when it loads the asset.
        manager = new GetAPIManager();
        mContext = getContext();

        initView();
        initData();
    }

    @Override
    public void onPrepareData() {

    }

    private void initView() {
        initType();
        initFragment();
    }

    private void initType() {

        // Parses the whole asset into an entity that is kept in a field, so initFragment can later
        // hand the same object to the child fragment.
        tbkTypeEntity = GsonUtils.fromJson(JsonFileUtils.getJson(mContext, "tbk_type.json"), TbkTypeEntity.class);
        list = tbkTypeEntity.getData().getSideBlock().getList();

        // The side list must not be empty, because get(0) would throw IndexOutOfBoundsException
        // before the adapter is built.
        list.get(0).setSelected(true);


        final BaseQuickAdapter adapter = new BaseQuickAdapter<TbkTypeEntity.DataBean.SideBlockBean.ListBeanX, BaseViewHolder>(R.layout.item_tbk_type, list) {


            @Override
            protected void convert(BaseViewHolder helper, TbkTypeEntity.DataBean.SideBlockBean.ListBeanX item) {
                helper.setText(R.id.tvType, item.getName());
                // A selected row shows the viewSelected indicator and has its background set to
                // 0x00FFFFFF, which has zero alpha.
                if (item.isSelected()) {
                    helper.setBackgroundColor(R.id.rlTypeItem, 0x00FFFFFF);
                    helper.setVisible(R.id.viewSelected, true);
                } else {
                    helper.setVisible(R.id.viewSelected, false);
                }
            }
        };

        LinearLayoutManager linearLayoutManager = new LinearLayoutManager(mContext);
        rvType.setLayoutManager(linearLayoutManager);
        rvType.setAdapter(adapter);

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Clears the flag at the old typeIndex and sets the new one, then replaceData
                // binds the rows again so convert redraws both. For example, going from row 0 to
                // row 2 leaves list[0] false, list[2] true and typeIndex 2.
                secondTypeFragment.setSecondType(list.get(position).getName());
                list.get(typeIndex).setSelected(false);
                list.get(position).setSelected(true);
                typeIndex = position;
                adapter.replaceData(list);
            }
        });

    }

    private void initFragment() {
        // Uses the child fragment manager so the second-level fragment lives inside this
        // fragment's flSecondType container.
        secondTypeFragment = TbkSecondTypeFragment.getFragment(tbkTypeEntity);

        FragmentManager manager = getChildFragmentManager();
        FragmentTransaction transaction = manager.beginTransaction();
        transaction.replace(R.id.flSecondType, secondTypeFragment);
        transaction.commit();

    }

    private void changeSecondType() {

    }

    private void initData() {

    }


}
