/*
 * Shows a shopping screen with a colour-tinted banner carousel over a tabbed pager of favourites
 * categories. onPrepareData creates the API manager and starts two requests whose results arrive
 * on the main thread. The banner reply supplies "r,g,b" colour strings, which tint the app bar,
 * search bar and status bar. The favourites reply rebuilds TBlist and then calls initView to
 * create one fragment and tab per entry. The scroll-collapse listener and the page-change listener
 * share bannerIndex and verticalOff, so both apply the same colour rule, and banner clicks open
 * the banner URL through AlibcTrade.
 */
package com.ixvitro.paperplane.more;

import android.graphics.Color;
import android.graphics.Typeface;
import android.os.Bundle;
import android.support.design.widget.AppBarLayout;
import android.support.design.widget.TabLayout;
import android.support.v4.app.Fragment;
import android.support.v4.view.ViewPager;
import android.support.v7.widget.RecyclerView;
import android.support.v7.widget.Toolbar;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.bigkoo.convenientbanner.ConvenientBanner;
import com.bigkoo.convenientbanner.holder.CBViewHolderCreator;
import com.bigkoo.convenientbanner.holder.Holder;
import com.bigkoo.convenientbanner.listener.OnItemClickListener;
import com.bigkoo.convenientbanner.listener.OnPageChangeListener;
import com.gyf.immersionbar.ImmersionBar;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.TaoBaoAPISing;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.adapter.FragmentAdapter;
import com.ixvitro.paperplane.more.adapter.LocalImageHolderView;
import com.ixvitro.paperplane.more.entity.BannerEntity;
import com.ixvitro.paperplane.more.entity.TBfavoritesEntity;
import com.ixvitro.paperplane.more.fragment.TaoBaoKeFragment;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class TaoBaoKeActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.rlSearchs)
    RelativeLayout rlSearchs;
    @BindView(R.id.tl_tabs)
    TabLayout tlTabs;
    @BindView(R.id.viewPager)
    ViewPager viewPager;
    @BindView(R.id.tvMoreSort)
    TextView tvMoreSort;
    @BindView(R.id.toolbar)
    Toolbar toolbar;
    @BindView(R.id.ConvenientBanner)
    ConvenientBanner convenientBanner;
    @BindView(R.id.appBarLayout)
    AppBarLayout appBarLayout;
    @BindView(R.id.rlSearch)
    RelativeLayout rlSearch;

    /**
     * Created in onPrepareData and must exist before getBannerTaobao and getFavorites run, because
     * both subscribe to observables it returns.
     */
    GetAPIManager manager;
    /**
     * Collects both request subscriptions so that onDestroy can dispose them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    /**
     * Banner items backing both the carousel pages and every colour lookup; it is replaced
     * wholesale by the banner response.
     */
    List<BannerEntity> mList = new ArrayList<>();
    /**
     * Position of the banner page currently shown, written by onPageSelected and read by the
     * offset listener to choose the expanded-state colour.
     */
    private int bannerIndex = 0;
    /**
     * True while the app bar is fully collapsed; onPageSelected reads it so that a page change
     * during collapse keeps the fixed colour.
     */
    private boolean verticalOff;


    @Override
    public void onPrepareData() {
        manager = new GetAPIManager();
        getBannerTaobao();
        getFavorites();

    }

    /**
     * One TaoBaoKeFragment per TBlist entry, in the same order as the tabs.
     */
    private List<Fragment> fragments;

    /**
     * Gives each tab a custom view holding its title, bold for index 0 because the pager starts on
     * page 0 and normal for the rest; the selection listener later toggles the typeface on these
     * same views.
     */
    private void setTabStyle() {
        for (int i = 0; i < TBlist.size(); i++) {
            TabLayout.Tab mTabAt = tlTabs.getTabAt(i);
            if (mTabAt != null) {
                View view = LayoutInflater.from(this).
                        inflate(R.layout.item_taobaoke_tabtayout, null);
                TextView title = (TextView) view.findViewById(R.id.tv_title);
                title.setText(TBlist.get(i).getFavorites_title());
                if (i == 0) {
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                } else {
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                }
                mTabAt.setCustomView(view);
            }
        }
    }

    /**
     * Must run only after TBlist is final, since fragments, tabs and titles are all built by index
     * from it.
     */
    private void initView() {
        fragments = new ArrayList<>();

        for (int i = 0; i < TBlist.size(); i++) {
            tlTabs.addTab(tlTabs.newTab().setText(TBlist.get(i).getFavorites_title()));
            // The "推荐" entry is the one inserted locally at index 1 by getFavorites, and it gets 2
            // as the second argument instead of 0.
            if (TBlist.get(i).getFavorites_title().equals("推荐")) {
                fragments.add(TaoBaoKeFragment.newInstance(TBlist.get(i).getFavorites_id(), 2));
            } else {
                fragments.add(TaoBaoKeFragment.newInstance(TBlist.get(i).getFavorites_id(), 0));
            }
        }

        FragmentAdapter fragmentAdapter =
                new FragmentAdapter(getSupportFragmentManager(), fragments);
        viewPager.setAdapter(fragmentAdapter);
        /**
         * 将TabLayout和ViewPager管理起来
         */

        viewPager.setCurrentItem(0);
        // setupWithViewPager rebuilds the tab list from the adapter, so the tabs added in the loop
        // above are replaced and the titles are set again below.
        tlTabs.setupWithViewPager(viewPager);
        tlTabs.setVerticalScrollbarPosition(View.SCROLLBAR_POSITION_DEFAULT);
        // Up to 4 categories share the width as fixed tabs; with 5 or more the strip scrolls.
        tlTabs.setTabMode(TBlist.size() <= 4 ? TabLayout.MODE_FIXED : TabLayout.MODE_SCROLLABLE);

        for (int i = 0; i < TBlist.size(); i++) {
            tlTabs.getTabAt(i).setText(TBlist.get(i).getFavorites_title());
        }
        // Custom views are attached only after the tabs have been rebuilt; otherwise they would be
        // discarded by setupWithViewPager.
        setTabStyle();
        // Switches the title typeface between bold and normal on the custom views created by
        // setTabStyle, so the bold tab always follows the selection.
        tlTabs.addOnTabSelectedListener(new TabLayout.OnTabSelectedListener() {
            @Override
            public void onTabSelected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.BOLD));
                    tab.setCustomView(view);
                }
            }

            @Override
            public void onTabUnselected(TabLayout.Tab tab) {
                if (tab != null) {
                    View view = tab.getCustomView();
                    TextView title = (TextView) view.findViewById(R.id.tv_title);
                    title.setTypeface(Typeface.defaultFromStyle(Typeface.NORMAL));
                    tab.setCustomView(view);
                }
            }

            @Override
            public void onTabReselected(TabLayout.Tab tab) {
            }
        });

    }


    /**
     * Hides the base class tool view, because this screen uses its own toolbar and search bar.
     */
    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_tao_bao_ke;
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ButterKnife.bind(this);
    }

    /**
     * The toolbar is bound here so that its clicks are consumed, but its case does nothing.
     */
    @OnClick({R.id.ivBack, R.id.rlSearchs, R.id.tvMoreSort, R.id.toolbar})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack://返回
                finish();
                break;
            case R.id.tvMoreSort://更多分类
                TbkTypeActivity.launch(this);
                break;

            case R.id.toolbar:

                break;
            // Opens search with an empty query and 1 as the second argument.
            case R.id.rlSearchs:
                TaoBaoKeSearchActivity.launch(this, "", 1);

                break;
        }
    }

    /**
     * Opens a banner URL through AlibcTrade with automatic open type, a native failure mode that
     * jumps to download, and taoke params carrying only the pid.
     */
    private void taobaoEvent(String url) {
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("纸飞机");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        AlibcTaokeParams taokeParams = new AlibcTaokeParams("", "", "");
        taokeParams.setPid(TaoBaoAPISing.pid);

        Map<String, String> exParams = new HashMap<>();

        WebViewClient webViewClient = new WebViewClient();
        WebChromeClient webChromeClient = new WebChromeClient();
        AlibcTrade.openByUrl(this, "", url, null,
                webViewClient, webChromeClient, alibcShowParams, taokeParams, exParams,
                new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult result) {

                    }

                    @Override
                    public void onFailure(int code, String msg) {
                        // Only failure code -1 shows the message to the user; all other failures
                        // are ignored.
                        if (code == -1) {
                            Toast.makeText(TaoBaoKeActivity.this, msg, Toast.LENGTH_SHORT).show();
                        }

                    }
                });
    }


    /**
     * Favourites categories used as tab data, empty until the favourites response arrives.
     */
    private List<TBfavoritesEntity.TbkUatmFavoritesGetResponseBean.ResultsBean.TbkFavoritesBean> TBlist = new ArrayList<>();

    /**
     * Builds the taobao.tbk.uatm.favorites.get parameter map, signs it, and sends it through
     * GetAPIManager; page 1 with 20 items and type -1 are also passed as ints matching the map
     * values.
     */
    private void getFavorites() {
        Map<String, String> map = new ArrayMap<>();
        map.put("method", "taobao.tbk.uatm.favorites.get");
        map.put("app_key", TaoBaoAPISing.app_key);
        // The timestamp uses local time in the form yyyy-MM-dd HH:mm:ss, and it is signed together
        // with the other map entries.
        SimpleDateFormat format = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        String formattedDate = format.format(new Date());
        map.put("timestamp", formattedDate);
        map.put("format", "json");
        map.put("v", "2.0");
        map.put("sign_method", "hmac");
        map.put("page_no", "1");
        map.put("page_size", "20");
        map.put("fields", "favorites_title,favorites_id,type");
        map.put("type", "-1");
        // If signing throws, sign stays null and the request is still sent with it.
        String sign = null;
        try {
            sign = TaoBaoAPISing.getTaoBaoKeSign(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.favoritesGet(map.get("method"), map.get("app_key"), map.get("timestamp"), map.get("format"),
                map.get("v"), map.get("sign_method"), sign, 1, 20, map.get("fields"), -1).
                observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<TBfavoritesEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(TBfavoritesEntity entity) {
                        // A response without error_response is treated as success; any error
                        // response or transport error only shows the same toast, and the tabs are
                        // never built.
                        if (entity.getError_response() == null) {
                            TBlist = entity.getTbk_uatm_favorites_get_response().getResults().getTbk_favorites();
                            TBfavoritesEntity.TbkUatmFavoritesGetResponseBean.ResultsBean.
                                    TbkFavoritesBean bean = new TBfavoritesEntity.TbkUatmFavoritesGetResponseBean.
                                    ResultsBean.TbkFavoritesBean();
                            // Pulls the "精选" entry out of the list. If no title matches, a new
                            // empty bean is inserted at index 0 instead.
                            for (int i = 0; i < TBlist.size(); i++) {
                                if (TBlist.get(i).getFavorites_title().equals("精选")) {
                                    bean = TBlist.get(i);
                                    TBlist.remove(i);
                                }
                            }
                            // The list is then ordered as "精选" first, the local "推荐" entry second,
                            // and the remaining server entries after them.
                            TBlist.add(0, bean);

                            TBfavoritesEntity.TbkUatmFavoritesGetResponseBean.ResultsBean.
                                    TbkFavoritesBean recommendBean = new TBfavoritesEntity.TbkUatmFavoritesGetResponseBean.
                                    ResultsBean.TbkFavoritesBean();
                            // This entry exists only on the client; its id 123 and type 1 are not
                            // read from the server.
                            recommendBean.setFavorites_title("推荐");
                            recommendBean.setFavorites_id(123);
                            recommendBean.setType(1);
                            TBlist.add(1, recommendBean);
                            initView();
                        } else {
                            ToastUtil.showRaw("请求错误,请关闭页面重新进入");
                        }

                    }

                    @Override
                    public void onError(Throwable e) {
                        ToastUtil.showRaw("请求错误,请关闭页面重新进入");
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    /**
     * Requests the banner list; on success it colours the bars from the first item and builds the
     * carousel, and on a failed result or error it hides the toolbar.
     */
    private void getBannerTaobao() {
        manager.getBannerTaobao()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<BannerEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);

                    }

                    @Override
                    public void onNext(JSONResult<List<BannerEntity>> result) {
                        if (result.isSuccess()) {
                            mList.clear();
                            mList = result.getContent();
                            // Expects a non-empty content list whose colour is three
                            // comma-separated decimals, for example "230, 30, 40", which trims to
                            // Color.rgb(230, 30, 40) and gives the status bar colour "#e61e28".
                            String[] split = mList.get(0).getColour().split(",");
                            appBarLayout.setBackgroundColor(Color.rgb(Integer.parseInt(split[0].trim()),
                                    Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));
                            rlSearch.setBackgroundColor(Color.rgb(Integer.parseInt(split[0].trim()),
                                    Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));
                            ImmersionBar.with(TaoBaoKeActivity.this)
                                    .statusBarColor(getStringColor(split[0].trim(), split[1].trim(), split[2].trim()))
                                    .fitsSystemWindows(true)
                                    .init();
                            // The carousel is built only after mList holds the server content,
                            // because setPages uses that list.
                            initBannerData();
                        } else {
                            toolbar.setVisibility(View.GONE);
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        toolbar.setVisibility(View.GONE);
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 初始化BannerView
     */
    private void initBannerData() {
        // 渐变效果
        appBarLayout.addOnOffsetChangedListener(new AppBarLayout.OnOffsetChangedListener() {
            @Override
            public void onOffsetChanged(AppBarLayout appBarLayout, int verticalOffset) {
                // Fully collapsed means the offset magnitude has reached the total scroll range,
                // for example -300 with a range of 300; in that state the bars take the fixed
                // rgb(200, 0, 2).
                if (Math.abs(verticalOffset) >= appBarLayout.getTotalScrollRange()) {
                    appBarLayout.setBackgroundColor(Color.rgb(200, 0, 2));
                    rlSearch.setBackgroundColor(Color.rgb(200, 0, 2));

                    //verticalOff标记AppBarLayout是否已完全折叠
                    verticalOff = true;
                } else {
                    verticalOff = false;
                    // While the bar is expanded or partly collapsed, the colour comes from the
                    // page that onPageSelected recorded last.
                    String[] split = mList.get(bannerIndex).getColour().split(",");

                    appBarLayout.setBackgroundColor(Color.rgb(Integer.parseInt(split[0].trim()),
                            Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));

                    rlSearch.setBackgroundColor(Color.rgb(Integer.parseInt(split[0].trim()),
                            Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));

                    ImmersionBar.with(TaoBaoKeActivity.this)
                            .statusBarColor(getStringColor(split[0].trim(), split[1].trim(), split[2].trim()))
                            .fitsSystemWindows(true)
                            .init();
                }
            }
        });

        // Binds the banner pages to mList, opens the clicked item's URL, places the indicator at
        // the right, and auto-advances every 3000 ms.
        convenientBanner.setPages(new CBViewHolderCreator() {
            @Override
            public Holder createHolder(View itemView) {
                return new LocalImageHolderView(TaoBaoKeActivity.this, itemView);
            }

            @Override
            public int getLayoutId() {

                return R.layout.item_banner;
            }
        }, mList).setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(int position) {
                taobaoEvent(mList.get(position).getUrl());
            }
        }).setPageIndicatorAlign(ConvenientBanner.PageIndicatorAlign.ALIGN_PARENT_RIGHT)
                .setPageIndicator(new int[]{R.mipmap.ic_page_indicator, R.mipmap.ic_page_indicator_focused})
                .setOnPageChangeListener(new OnPageChangeListener() {
                    //轮播指示器改变时调用
                    @Override
                    public void onPageSelected(int position) {
                        // Records the page first, so that a later expand via the offset listener
                        // uses this page's colour.
                        bannerIndex = position;
                        if (verticalOff) {
                            appBarLayout.setBackgroundColor(Color.rgb(200, 0, 2));
                            rlSearch.setBackgroundColor(Color.rgb(200, 0, 2));
                        } else {
                            String[] split = mList.get(position).getColour().split(",");

                            appBarLayout.setBackgroundColor(Color.rgb(Integer.parseInt(split[0].trim()),
                                    Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));

                            rlSearch.setBackgroundColor(Color.rgb(Integer.parseInt(split[0].trim()),
                                    Integer.parseInt(split[1].trim()), Integer.parseInt(split[2].trim())));
                            ImmersionBar.with(TaoBaoKeActivity.this)
                                    .statusBarColor(getStringColor(split[0].trim(), split[1].trim(), split[2].trim()))
                                    .fitsSystemWindows(true)
                                    .init();

                        }
                    }

                    //recyclerview 滑动调用
                    @Override
                    public void onScrolled(RecyclerView recyclerView, int dx, int dy) {
                    }

                    //recyclerview滚动状态改变时调用
                    @Override
                    public void onScrollStateChanged(RecyclerView recyclerView, int newState) {
                    }
                })
                .startTurning(3000);
    }

    /**
     * 10进制颜色值转换成16进制颜色值
     *
     * @param r 对应  Red
     * @param g 对应 Green
     * @param b 对应 Blue
     * @return 转换后的16进制颜色值
     */
    private String getStringColor(String r, String g, String b) {
        // Turns decimal component strings into a "#rrggbb" string for ImmersionBar. Each hex part
        // with one digit gets a leading 0; for example "255", "8", "0" become "ff", "08", "00",
        // giving "#ff0800".
        String R, G, B;
        R = Integer.toHexString(Integer.parseInt(r)); //将R、G、B分别转成16进制
        G = Integer.toHexString(Integer.parseInt(g));
        B = Integer.toHexString(Integer.parseInt(b));
        R = R.length() == 0 ? "00" : R.length() == 1 ? "0" + R : R;  //判断获取到的R || G || B值的长度 ，
        G = R.length() == 0 ? "00" : G.length() == 1 ? "0" + G : G;  //若0，赋值00，若1，赋值0X
        B = R.length() == 0 ? "00" : B.length() == 1 ? "0" + B : B;
        // StringBuffer joins "#" with the three padded parts in red, green, blue order.
        StringBuffer colorStr = new StringBuffer("#").append(R).append(G).append(B);// 字符串拼接，最终生成的为#XXXXXX,X为0|1|2...|9|A|B|C|...|F
        return colorStr.toString();
    }

    /**
     * Resumes auto-paging at the same 3000 ms interval that initBannerData uses.
     */
    @Override
    protected void onResume() {
        super.onResume();
        //开始轮播
        convenientBanner.startTurning(3000);
    }

    /**
     * Stops auto-paging while the screen is not in the foreground.
     */
    @Override
    protected void onPause() {
        super.onPause();
        //停止翻页
        convenientBanner.stopTurning();
    }

    /**
     * Disposes the pending requests before teardown so that their callbacks no longer touch the
     * views.
     */
    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }
}
