/*
 * Shows the current user's store goods as one tab per category so one can be chosen for an
 * article. onPrepareDefault reads the article id from the launching intent and calls
 * getStoreGoods, which posts the user's id as JSON and waits for the reply on the main thread.
 * When the reply has code "0" and a non-empty list, initView builds one SetUpAdsFragment and one
 * tab per category; any other outcome shows a toast and miss closes the screen a second later.
 * setTabStyle and the tab listener together keep the selected tab's title black and bold and the
 * rest white and normal, and onDestroy cancels a pending request.
 */
package com.ixvitro.paperplane.mine.activity;

import android.content.Context;
import android.content.Intent;
import android.graphics.Typeface;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.OnClick;

import com.blankj.utilcode.util.GsonUtils;
import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.HeadImgsVoEntity;
import com.ixvitro.paperplane.mine.entity.SetUpAdsEntity;
import com.ixvitro.paperplane.mine.fragment.SetUpAdsFragment;
import com.ixvitro.paperplane.more.adapter.FragmentAdapter;
import com.ixvitro.paperplane.popular.entity.EventbusEntity;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;

/**
 * 设置广告内容
 */

public class SetUpAdsActivity extends BaseActivity<Void> {
    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.tvTitle)
    TextView tvTitle;
    @BindView(R.id.tvAttention)
    TextView tvAttention;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.tlTitle)
    RelativeLayout tlTitle;
    /**
     * Assigned in onPrepareDefault before getStoreGoods runs, because getStoreGoods calls it
     * straight away.
     */
    private GetAPIManager manager;
    /**
     * Kept from onSubscribe so onDestroy can cancel the request if the screen closes before the
     * reply arrives.
     */
    private Disposable storeGoodsDisposable;

    /**
     * 商品分类列表
     */
    private List<SetUpAdsEntity.ContentBean> TBlist = new ArrayList<>();
    /**
     * One fragment per category, in the same order as TBlist, so index i of the pager, the tabs
     * and TBlist all refer to the same category.
     */
    private List<Fragment> fragments;
    /**
     * Passed unchanged to every fragment; it is 0 when the launching intent had no "articleId"
     * extra.
     */
    private int articleId;

    /**
     * The extra key must match the one read by getIntExtra in onPrepareDefault.
     */
    public static final void launch(Context context, int articleId){
        Intent intent = new Intent(context, SetUpAdsActivity.class);
        intent.putExtra("articleId", articleId);
        context.startActivity(intent);
    }
    @Override
    protected int defineLayoutId() {
        return R.layout.activity_set_up_ads;
    }

    @Override
    protected int defineStatusBarColor() {
        return 0;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
        // INVISIBLE hides the view but keeps its space in the title bar, unlike GONE.
        tvAttention.setVisibility(View.INVISIBLE);
        manager = GetAPIManager.getInstance();
        tvTitle.setText("选择展示商品");
        articleId = getIntent().getIntExtra("articleId", 0);
        LogUtils.d("文章id是多少"+"选择展示商品"+articleId);
        // Must come after manager is assigned above, since the request is made through it.
        getStoreGoods();
    }

    /**
     * 获取店铺商品分类
     */
    private void getStoreGoods() {
        // The progress dialog is closed in onNext on every branch and in onError; onComplete does
        // not touch it.
        showDialog();
        // Needs a user already stored in UserData; its id is the only field sent in the request
        // body.
        int id = UserData.getInstance().getUser().getId();
        HeadImgsVoEntity entity = new HeadImgsVoEntity();
        entity.setPpId(id);
        Gson gson = new Gson();
        String body = gson.toJson(entity);
        // observeOn moves the callbacks to the main thread so they can build tabs and show toasts.
        manager.getStoreGoods(body).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<SetUpAdsEntity>() {
            @Override
            public void onSubscribe(Disposable d) {
                storeGoodsDisposable = d;
            }

            @Override
            public void onNext(SetUpAdsEntity entity) {
                // Only the string code "0" counts as success; any other code takes the error toast
                // and closes the screen.
                if (entity.getCode().equals("0")) {
                    TBlist = entity.getContent();
                    // An empty category list gives nothing to show, so the user is told to add
                    // goods first and the screen closes.
                    if(TBlist.size()>0) {
                        initView();
                    } else {
                        ToastUtil.showRaw("还未拥有赶集商品，请前往“赶集”设置赶集商品", TastyToast.ERROR);
                        miss();
                    }
                } else {
                    ToastUtil.showRaw("请求错误");
                    miss();
                }
                cancelDialog();
            }

            @Override
            public void onError(Throwable e) {
                // A network or parsing failure closes the dialog and the screen the same way as a
                // non-zero code.
                cancelDialog();
                ToastUtil.showRaw("请求错误");
                miss();
            }

            @Override
            public void onComplete() {
            }
        });
    }

    private void initView() {
        fragments = new ArrayList<>();
        for (int i = 0; i < TBlist.size(); i++) {
            // For example, three categories produce three tabs and three fragments, added in list
            // order.
            tlTabs.addTab(tlTabs.newTab().setText(TBlist.get(i).getType()));
            // The category's goods are turned into a JSON string and handed to the fragment along
            // with the category type and article id.
            String json = GsonUtils.toJson(TBlist.get(i).getC());
            fragments.add(SetUpAdsFragment.newInstance(TBlist.get(i).getType(), json,articleId));
        }
        viewPager.setAdapter(new FragmentAdapter(getSupportFragmentManager(), fragments));
        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tabs from the adapter, which is why the tab texts are
        // set again below and the custom views are attached only after this call.
        tlTabs.setupWithViewPager(viewPager);
        tlTabs.setVerticalScrollbarPosition(0);
        // Five or more categories make the tabs scroll; four or fewer share the width in fixed
        // mode.
        tlTabs.setTabMode(TBlist.size() > 4 ? TabLayout.MODE_SCROLLABLE : TabLayout.MODE_FIXED);
        for (int i = 0; i < TBlist.size(); i++) {
            tlTabs.getTabAt(i).setText(TBlist.get(i).getType());
        }
        // Must run after setupWithViewPager so the custom views land on the final tabs and not on
        // tabs that are later replaced.
        setTabStyle();
        // Swaps title colour and weight as the selection moves; it depends on setTabStyle having
        // given every tab a custom view containing tv_title.
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null){
                    View selectView = tab.getCustomView();
                    ((TextView)selectView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView)selectView.findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    // Re-sets the same view that was just changed, so the tab keeps showing it.
                    tab.setCustomView(selectView);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null){
                    View selectView = tab.getCustomView();
                    ((TextView)selectView.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView)selectView.findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tab.setCustomView(selectView);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {

            }
        });
    }

    /**
     * Inflates item_set_up_ads for each tab and puts the category name in it; tab 0 starts black
     * and bold to match setCurrentItem(0), and the others start white and normal.
     */
    private void setTabStyle(){
        for (int i = 0; i < TBlist.size(); i++) {
            TabLayout.Tab tab = tlTabs.getTabAt(i);
            if (tab != null){
                // Inflating with a null parent means the layout's root parameters are not applied;
                // the tab sizes the view itself.
                View inflate = LayoutInflater.from(this).inflate(R.layout.item_set_up_ads, null);
                ((TextView)inflate.findViewById(R.id.tv_title)).setText(TBlist.get(i).getType());
                if (i == 0){
                    ((TextView)inflate.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.black));
                    ((TextView)inflate.findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    ((TextView)inflate.findViewById(R.id.tv_title)).setTextColor(getResources().getColor(R.color.white));
                    ((TextView)inflate.findViewById(R.id.tv_title)).setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                tab.setCustomView(inflate);
            }
        }
    }

    /**
     * Calls finish on the main thread one second later, so the toast shown just before it appears
     * before the screen closes.
     */
    private void miss() {
        Observable.timer(1, TimeUnit.SECONDS).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Long>() {
            @Override
            public void accept(Long aLong) throws Exception {
                finish();
            }
        });
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEventTaskLoading(EventbusEntity eventbusEntity) {
        int updateType = eventbusEntity.getUpdateType();
        // Only SHUT_DOWN is handled; other update types are ignored here.
        if (updateType == EventbusEntity.SHUT_DOWN) {
            finish();
        }
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {
    }

    @Override
    protected void onDestroy() {
        // Null if onSubscribe never ran, for example when the screen is destroyed before the
        // request was subscribed.
        if (storeGoodsDisposable != null) {
            storeGoodsDisposable.dispose();
        }
        super.onDestroy();
    }

    @OnClick({R.id.ivBack, R.id.tvTitle})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Title clicks arrive here but take no action.
            case R.id.tvTitle:
                break;
        }
    }
}
