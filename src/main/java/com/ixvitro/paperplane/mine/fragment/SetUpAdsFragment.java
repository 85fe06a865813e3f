/*
 * Lists goods passed in as a JSON string and lets the user pick one to show with an article.
 * onPrepareDefault reads the arguments, parses the JSON into TBlist and shows that list through
 * the adapter. Tapping a row turns the matching TBlist entry into a PpGoodsVo tagged with
 * articleId and sends it as JSON through articleExtend. On a success code it shows a toast and,
 * one second later, posts a SHUT_DOWN event. A loading dialog covers the request and is cancelled
 * on completion or error.
 */
package com.ixvitro.paperplane.mine.fragment;

import android.os.Bundle;
import android.view.View;

import butterknife.BindView;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.google.gson.Gson;
import com.google.gson.reflect.TypeToken;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.PpGoodsVo;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.ReturnEntity;
import com.ixvitro.paperplane.mine.entity.SetUpAdsEntity;
import com.ixvitro.paperplane.more.adapter.SetUpAdsAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.math.BigDecimal;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.EventBus;

/**
 * 描述: 展示广告
 *
 */
public class SetUpAdsFragment extends BaseFragment {
    /**
     * Argument keys written by newInstance and read back in onPrepareDefault; the article id uses
     * the literal key "articleId" in both places.
     */
    public static final String ARG_TYPE = "type";
    public static final String ARG_LIST = "list";
    public static final int TB_SS = 1;
    public static final int TB_JX = 2;
    public static final int TB_XP = 0;
    @BindView(R.id.plRecyclerView)
    PullLoadMoreRecyclerView plRecyclerView;

    private SetUpAdsAdapter adapter;
    private int page_no = 1;
    private String type;
    private int articleId;
    /**
     * Row clicks index into this list rather than into the adapter's data. The positions line up
     * because the adapter starts empty and receives exactly this list once.
     */
    private List<SetUpAdsEntity.ContentBean.CBean> TBlist;
    GetAPIManager manager;

    public static SetUpAdsFragment newInstance(String type, String list, int articleId) {
        SetUpAdsFragment setUpAdsFragment = new SetUpAdsFragment();
        Bundle bundle = new Bundle();
        bundle.putString(ARG_TYPE, type);
        bundle.putString(ARG_LIST, list);
        bundle.putInt("articleId", articleId);
        setUpAdsFragment.setArguments(bundle);
        return setUpAdsFragment;
    }

    @Override
    public void onPrepareDefault() {
        manager = new GetAPIManager();
        TBlist = new ArrayList<>();
        //获取数据
        String taobaoItem = getArguments().getString(ARG_LIST);
        type = getArguments().getString(ARG_TYPE);
        articleId = getArguments().getInt("articleId");
        LogUtils.d("文章id是多少"+articleId);
        // A TypeToken is needed so Gson keeps the generic element type; this replaces the empty
        // list created just above.
        TBlist = GsonUtils.fromJson(taobaoItem, new TypeToken<List<SetUpAdsEntity.ContentBean.CBean>>() {
        }.getType());
        plRecyclerView.setLinearLayout();
        plRecyclerView.setPushRefreshEnable(false);
        List<SetUpAdsEntity.ContentBean.CBean> objects = new ArrayList<>();
        // Starts the adapter on an empty list; the parsed goods are appended on the next lines.
        adapter = new SetUpAdsAdapter(R.layout.item_taobaoke, objects, TB_XP);
        plRecyclerView.setAdapter(adapter);
        adapter.addData(TBlist);
        adapter.setPreLoadNumber(3);
        adapter.notifyDataSetChanged();

        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {

            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                // Example: tapping the third row passes TBlist.get(2) to articleExtend.
                articleExtend(TBlist.get(position));

            }
        });


    }

    /**
     * Copies the tapped item's URL, prices, image, name and state into a PpGoodsVo, adds this
     * fragment's articleId, and posts it as JSON.
     */
    private void articleExtend(SetUpAdsEntity.ContentBean.CBean cBean) {
        //为文章设置展示的商品
        showDialog();
        PpGoodsVo ppGoodsVo = new PpGoodsVo();
        ppGoodsVo.setUrl(cBean.getUrl());
        ppGoodsVo.setCnyPrice(BigDecimal.valueOf(cBean.getCnyPrice()));
        ppGoodsVo.setImgUrl(cBean.getImgUrl());
        ppGoodsVo.setPrice(BigDecimal.valueOf(cBean.getPrice()));
        ppGoodsVo.setGoodName(cBean.getGoodName());
        ppGoodsVo.setState(cBean.getState());
        ppGoodsVo.setArticleId(articleId);
        Gson gson = new Gson();
        String json = gson.toJson(ppGoodsVo);


        // Results are observed on the main thread because every handler shows toasts or changes
        // the dialog.
        manager.articleExtend(json)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<ReturnEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(ReturnEntity entity) {
                        // Code "0" means success; any other code shows the server message and
                        // leaves the screen open.
                        if (entity.getCode().equals("0")) {
                            ToastUtil.showRaw("设置商品展示成功");
                            miss();
                        } else {
                            // Concatenating with an empty string turns a null message into the
                            // text "null" instead of passing null to the toast.
                            ToastUtil.showRaw("" + entity.getMsg(), TastyToast.ERROR);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        // The dialog is cancelled in onError and onComplete, so it closes after a
                        // success or a failure.
                        cancelDialog();
                        LogUtils.e(e);
                        ToastUtil.showRaw("设置商品展示失败");
                    }

                    @Override
                    public void onComplete() {
                        cancelDialog();
                    }
                });
    }

    private void miss() {
        // Posts SHUT_DOWN with update type SHUT_DOWN one second later, on the main thread.
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        EventbusEntity shutDownEvent = new EventbusEntity(EventbusEntity.SHUT_DOWN);
                        shutDownEvent.setUpdateType(EventbusEntity.SHUT_DOWN);
                        EventBus.getDefault().post(shutDownEvent);

                    }
                });
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_taobaoke;
    }
}
