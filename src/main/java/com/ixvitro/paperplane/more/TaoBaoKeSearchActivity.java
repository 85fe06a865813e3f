/*
 * Searches Taobao affiliate goods by keyword through the "taobao.tbk.dg.material.optional" call,
 * shows the results ten per page in a two-column list, and opens a tapped item through the Alibaba
 * trade SDK. Every user action (enter key, search button, sort choice, coupon box, filter dialog,
 * pull-to-refresh) resets page_no to 1 and calls searchMaterial with the shared sort and filter
 * fields. The adapter's load-more callback raises page_no instead. Page 1 replaces TBlist, later
 * pages append to it, and a failed later page steps page_no back. Each request subscription is
 * kept in disposables so onDestroy can dispose it.
 */
package com.ixvitro.paperplane.more;

import android.content.Context;
import android.content.Intent;
import android.graphics.drawable.BitmapDrawable;
import android.os.Bundle;
import android.util.ArrayMap;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.CheckBox;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.PopupWindow;
import android.widget.RadioButton;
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
import com.blankj.utilcode.util.KeyboardUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.base.activity.BaseActivity;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.TaoBaoAPISing;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.adapter.TBKAdapter;
import com.ixvitro.paperplane.more.dialog.ScreenDialog;
import com.ixvitro.paperplane.more.entity.TBOptionalResponseEntity;
import com.ixvitro.paperplane.more.entity.UatmTbkItemBean;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.view.LoadingDialog;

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

public class TaoBaoKeSearchActivity extends BaseActivity {

    @BindView(R.id.ivBack)
    ImageView ivBack;
    @BindView(R.id.etSearch)
    EditText etSearch;
    @BindView(R.id.tvSearch)
    TextView tvSearch;
    @BindView(R.id.llHint)
    LinearLayout llHint;
    @BindView(R.id.rbSynthesize)
    RadioButton rbSynthesize;
    @BindView(R.id.rbHascoupon)
    CheckBox rbHascoupon;
    @BindView(R.id.rbVolume)
    RadioButton rbVolume;
    @BindView(R.id.tvScreen)
    TextView tvScreen;
    @BindView(R.id.llSort)
    LinearLayout llSort;
    @BindView(R.id.plRecyclerView)
    PullLoadMoreRecyclerView plRecyclerView;
    /**
     * The same list instance is handed to the adapter, so results are changed in place and then
     * announced with notifyDataSetChanged.
     */
    private List<UatmTbkItemBean> TBlist;
    private TBKAdapter adapter;
    private String search;
    /**
     * Comes from the launch extras; 0 makes onPrepareData run a search at once, and any other
     * value waits for the user.
     */
    private int type;
    private GetAPIManager manager;
    private LoadingDialog loadingDialog;
    PopupWindow popupwindow;
    /**
     * One-based number of the page last requested. New searches set it to 1, load-more adds 1, and
     * onPageFailed steps it back.
     */
    private int page_no = 1;
    private boolean tbCoupon = false;// 优惠券，默认false不限（true有,false全部）
    private boolean tbIstmall = false;// 淘宝商城，默认false不限（true有,false全部）
    /**
     * Filled from ScreenDialog's result and handed back to the next ScreenDialog; searchMaterial
     * takes no argument for it.
     */
    private boolean tbIsoverseas = false;
    /**
     * Together with tbEndprice this gives the default range 0 to 9999999, sent as whole numbers in
     * start_price and end_price.
     */
    private int tbStartprice = 0;// 开始价格
    private int tbEndprice = 9999999;// 结束价格
    private String sort = "tk_total_sales_des";// 排序（_des降，_asc升），默认tk_total_sales_des综合排序
    private ScreenDialog screenDialog;
    /**
     * Holds the subscription of every searchMaterial request, added in onSubscribe.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();

    /**
     * Packs the keyword and type under the keys "search" and "type", which onPrepareData reads
     * back.
     */
    public static final void launch(Context context, String search, int type) {
        Intent intent = new Intent(context, TaoBaoKeSearchActivity.class);
        Bundle bundle = new Bundle();
        bundle.putString("search", search);
        bundle.putInt("type", type);
        intent.putExtras(bundle);
        context.startActivity(intent);
    }

    @Override
    public void onPrepareData() {
        // getExtras() is used without a null check, so the activity must be started with an extras
        // bundle, as launch does.
        search = getIntent().getExtras().getString("search");
        type = getIntent().getExtras().getInt("type");
        etSearch.setText("" + search);
        manager = new GetAPIManager();
        TBlist = new ArrayList<>();
        loadingDialog = new LoadingDialog();
        // Two columns; the adapter asks for the next page once the list is within 3 items of its
        // end.
        plRecyclerView.setGridLayout(2);
        adapter = new TBKAdapter(R.layout.item_taobaoke_double, TBlist, 1);
        plRecyclerView.setAdapter(adapter);
        adapter.setPreLoadNumber(3);//startload before 3
        // Both the paging and the item-click listeners are registered before the first search can
        // start.
        RefreshAndLoadMore();
        ClickShowAlibb();
        if (type == 0) {
            loadingDialog.show(this, "宝贝寻找中");
            goneANDvisible();
            searchMaterial(1, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
        }
        // Only ENTER is handled. The non-DOWN event is consumed without action, so one key press
        // starts one search rather than two.
        etSearch.setOnKeyListener(new View.OnKeyListener() {
            @Override
            public boolean onKey(View v, int keyCode, KeyEvent event) {
                if (keyCode == KeyEvent.KEYCODE_ENTER) {
                    if (event.getAction() != KeyEvent.ACTION_DOWN) {
                        return true;
                    }
                    loadingDialog.show(TaoBaoKeSearchActivity.this, "宝贝寻找中");
                    page_no = 1;
                    searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                    goneANDvisible();
                    KeyboardUtils.hideSoftInput(TaoBaoKeSearchActivity.this);
                    return true;
                } else {
                    return false;
                }
            }
        });
    }

    /**
     * Pull-to-refresh stays off until the first successful response turns it on in onNext. Paging
     * does not use the view's push load; it comes from the adapter's RequestLoadMoreListener.
     */
    public void RefreshAndLoadMore() {
        //开始的时候不能刷新加载
        plRecyclerView.setPullRefreshEnable(false);
        plRecyclerView.setPushRefreshEnable(false);
        plRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {//下拉刷新的时候是重新请求

                // A refresh asks for page 1 again, so onNext replaces the list instead of
                // appending.
                page_no = 1;
                if (type == 0) {
                    searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                } else {
                    searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                }
            }

            @Override
            public void onLoadMore() {

            }
        });
        //开始加载
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page number goes up before the request. If that page fails, onPageFailed
                // lowers it again, so the next load-more asks for the same page.
                page_no += 1;
                if (type == 0) {
                    searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                } else {
                    searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                }
            }
        });
    }

    /**
     * Picks the address to open for a tapped item. An item with non-empty coupon_info opens its
     * coupon share URL with the scheme "http:" put in front. An item whose coupon_info is null or
     * "" opens its item_url instead.
     */
    public void ClickShowAlibb() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String detailPageURL = null;
                String couponURL = null;
                boolean UseCoupon = false;
                // Both null and the empty string count as having no coupon, so either choice
                // leaves exactly one of the two URLs set.
                if (TBlist.get(position).getCoupon_info() != null && !TBlist.get(position).getCoupon_info().equals("")) {
                    couponURL = "http:" + TBlist.get(position).getCoupon_share_url();
                    UseCoupon = true;
                } else {
                    detailPageURL = TBlist.get(position).getItem_url();
                    UseCoupon = false;
                }
                //商品详情页面实例
                AlibcShowParams alibcShowParams = new AlibcShowParams();
                //设置页面打开方式
                alibcShowParams.setOpenType(OpenType.Auto);
                // The SDK is told to open the Taobao client when possible. If the native open
                // fails, the download-page fail mode is used.
                alibcShowParams.setClientType("taobao");
                alibcShowParams.setBackUrl("alisdk://");

                alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
                /**
                 * 使用{@link AlibcTaokeParams}设置淘客参数
                 */
                AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
                // The pid from TaoBaoAPISing is set on the taoke parameters, which go with the
                // opened URL.
                alibcTaokeParams.setPid(TaoBaoAPISing.pid);
                //目前用不到，不用管
                Map<String, String> exParams = new HashMap<>();
                // The URL argument picks between the two variables set above, following UseCoupon.
                AlibcTrade.openByUrl(TaoBaoKeSearchActivity.this, "", UseCoupon ? couponURL : detailPageURL, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, exParams,
                        new AlibcTradeCallback() {
                            @Override
                            public void onTradeSuccess(AlibcTradeResult result) {
                            }

                            @Override
                            public void onFailure(int code, String msg) {
                                // Only failure code -1 shows the SDK's message. Other codes and
                                // success leave the screen unchanged.
                                if (code == -1) {
                                    Toast.makeText(TaoBaoKeSearchActivity.this, msg, Toast.LENGTH_SHORT).show();
                                }
                            }
                        });
            }
        });
    }

    /**
     * Swaps the hint panel for the sort bar once a search has been made.
     */
    private void goneANDvisible() {
        llHint.setVisibility(View.GONE);
        llSort.setVisibility(View.VISIBLE);
    }

    @Override
    public void onPrepareDefault() {
        setToolViewVisibility(false);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        ButterKnife.bind(this);
    }

    @Override
    protected void onDestroy() {
        disposables.dispose();
        super.onDestroy();
    }

    /**
     * Steps back only pages after the first. Example: load-more asks for page 3, which fails, so
     * page_no becomes 2 and loadMoreFail lets the user retry page 3. A failed page 1 leaves
     * page_no at 1.
     */
    private void onPageFailed(int failedPage) {
        if (failedPage > 1) {
            page_no = failedPage - 1;
            adapter.loadMoreFail();
        }
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.activity_tao_bao_ke_search;
    }

    @Override
    protected void defineRootViewMargin(View rootView, int statusHeight, int actionBarHeight) {

    }

    /**
     * 物料搜索
     * @param page_no
     * @param keyword
     * @param sort 排序（_des降，_asc升），默认tk_total_sales_des综合排序
     */
    private void searchMaterial(final int page_no, String keyword, String sort, boolean has_coupon, boolean is_tmall,
                                int start_price, int end_price) {
        // Every request field goes into this map first, so the signature is computed over the same
        // values that are sent.
        Map<String, String> map = new ArrayMap<>();
        /**系统按键参数*/
        map.put("method", "taobao.tbk.dg.material.optional");//API接口名称
        map.put("app_key", TaoBaoAPISing.app_key);
        // Formatted in the device's default time zone at the moment of the request.
        map.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        map.put("format", "json");//响应格式
        map.put("v", "2.0");//API协议版本，可选值：2.0
        map.put("sign_method", "hmac");//签名的摘要算法，可选值为：hmac，md5

        /**业务参数*/
        map.put("page_no", "" + page_no);//页码
        // Page size 10 and material id 17004 are also passed as literals to optionalResponseGet
        // below. A change here must be made there too, or the request would not match its
        // signature.
        map.put("page_size", 10 + "");//每页数量
        map.put("adzone_id", TaoBaoAPISing.adzone_id);//广告位ID
        map.put("material_id", 17004 + "");//物料ID
        map.put("q", keyword);//查询词
        map.put("sort", sort);//排序（_des降，_asc升），默认tk_total_sales_des综合排序
        map.put("has_coupon", has_coupon ? "true" : "false");//优惠券，默认false不限（true有,false全部）
        map.put("is_tmall", is_tmall ? "true" : "false");//淘宝商城，默认false不限（true有,false全部）
        map.put("start_price", start_price + "");//开始价格
        map.put("end_price", end_price + "");//结束价格

        // If signing throws, the stack trace is printed and the request is still made with a null
        // sign.
        String sign = null;
        try {
            sign = TaoBaoAPISing.getTaoBaoKeSign(map);
        } catch (Exception e) {
            e.printStackTrace();
        }
        // Values are read back from the signed map, and the two flags are turned back from
        // "true"/"false" strings into booleans. Callbacks run on the Android main thread, so they
        // may touch views.
        manager.optionalResponseGet(map.get("method"), map.get("app_key"),
                map.get("timestamp"), map.get("format"), map.get("v"), map.get("sign_method"), sign, page_no, 10,
                map.get("adzone_id"), 17004, map.get("q"), map.get("sort"), map.get("has_coupon").equals("true"), map.get("is_tmall").equals("true"),
                start_price, end_price).observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TBOptionalResponseEntity>() {
            // Within these callbacks, page_no is the final parameter of searchMaterial, the page
            // this request asked for, not the field.
            @Override
            public void onSubscribe(Disposable d) {
                disposables.add(d);
            }

            @Override
            public void onNext(TBOptionalResponseEntity entity) {
                // A null error_response marks success. Only then is the result list read, and
                // pull-to-refresh is enabled from here on.
                if (entity.getError_response() == null) {
                    plRecyclerView.setPullRefreshEnable(true);

                    // Page 1 replaces the old results and scrolls back up; other pages append.
                    if (page_no == 1) {
                        TBlist.clear();
                        TBlist.addAll(entity.getTbk_dg_material_optional_response().getResult_list().getMap_data());
                        plRecyclerView.scrollToTop();
                    } else {
                        TBlist.addAll(entity.getTbk_dg_material_optional_response().getResult_list().getMap_data());
                    }

                    // Example: total_results 25. After page 2 the list holds 20, so
                    // loadMoreComplete allows more; after page 3 it holds 25, so loadMoreEnd stops
                    // further requests.
                    if (TBlist.size() >= entity.getTbk_dg_material_optional_response().getTotal_results()) {
                        adapter.loadMoreEnd();
                    } else {
                        adapter.loadMoreComplete();
                    }

                    // The whole data set is announced, since it may have been cleared and
                    // refilled.
                    adapter.notifyDataSetChanged();
                    plRecyclerView.setPullLoadMoreCompleted();
                } else {
                    // An error response leaves the current list as it was and steps a later page's
                    // number back so it can be asked for again.
                    ToastUtil.showRaw("未搜索到该商品");
                    onPageFailed(page_no);
                }
                // The loading dialog is cancelled after both success and an error response.
                loadingDialog.cancel();
            }

            @Override
            public void onError(Throwable e) {
                // Uses the requested page, so a failed load-more is undone even if page_no has
                // changed since.
                onPageFailed(page_no);
                plRecyclerView.setPullLoadMoreCompleted();
                loadingDialog.cancel();
            }

            @Override
            public void onComplete() {
                // The pull/load indicator and the loading dialog are reset on completion as well
                // as in the other callbacks.
                plRecyclerView.setPullLoadMoreCompleted();
                loadingDialog.cancel();
            }
        });
    }

    @OnClick({R.id.ivBack, R.id.rbVolume, R.id.tvSearch, R.id.rbSynthesize, R.id.tvScreen, R.id.rbHascoupon})
    public void onViewClicked(View view) {
        switch (view.getId()) {
            case R.id.ivBack:
                finish();
                break;
            // Unlike the filter buttons, this also hides the keyboard and shows the sort bar.
            case R.id.tvSearch:
                loadingDialog.show(this, "宝贝寻找中");
                goneANDvisible();
                KeyboardUtils.hideSoftInput(this);
                page_no = 1;
                searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                break;
            case R.id.rbSynthesize:
                //实现实际的PopupWindow下拉菜单效果
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    return;
                } else {
                    initmPopupWindowView();
                    popupwindow.showAsDropDown(llSort, 0, 5);
                }
                break;
            case R.id.rbHascoupon:
                // tbCoupon mirrors the checkbox after the tap and becomes has_coupon in the next
                // request.
                if (rbHascoupon.isChecked()) {
                    tbCoupon = true;
                } else {
                    tbCoupon = false;
                }
                loadingDialog.show(this, "宝贝寻找中");
                page_no = 1;
                searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                break;
            case R.id.rbVolume:
                loadingDialog.show(this, "宝贝寻找中");
                // Sets sort to "total_sales_des", which differs from the "tk_total_sales_des" used
                // by the menu's default option, and leaves the menu button's label as it was.
                sort = "total_sales_des";
                page_no = 1;
                searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                break;
            case R.id.tvScreen:
                // A new dialog each time, pre-filled with the current overseas, Tmall and price
                // values. Only its confirm callback changes those fields and starts a page-1
                // search.
                screenDialog = new ScreenDialog();
                screenDialog.show(this, new ScreenDialog.OnClickListeneOK() {
                    @Override
                    public void onItemClick(boolean isOversea, boolean isTm, int minPrice, int maxPrice) {
                        loadingDialog.show(TaoBaoKeSearchActivity.this, "宝贝寻找中");
                        tbIsoverseas = isOversea;
                        tbIstmall = isTm;
                        tbStartprice = minPrice;
                        tbEndprice = maxPrice;
                        page_no = 1;
                        searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                    }
                }, tbIsoverseas, tbIstmall, tbStartprice, tbEndprice);
                break;
            default:
                break;
        }
    }

    /**
     * Builds the sort menu again on each opening. Any touch that reaches the root view closes it
     * and clears the field, so the next tap on the sort button builds a new one. onTouch returns
     * false, so the touch is not consumed.
     */
    public void initmPopupWindowView() {

        // # 获取自定义布局文件的视图
        View customView = getLayoutInflater().inflate(R.layout.dialog_taobaoke_sort, null, false);
        popupwindow = new PopupWindow(customView, ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT);
        popupwindow.setAnimationStyle(R.style.style_pop_animation);
        // # 设置好参数之后再show
        popupwindow.setBackgroundDrawable(new BitmapDrawable());
        //使PopupWindow外部可点击，设置了这个属性，用户点击空白处的时候，PopupWindow就会隐藏消失
        popupwindow.setOutsideTouchable(true);
        // Focusable together with outside-touchable and a background lets a tap outside the menu
        // close it.
        popupwindow.setFocusable(true);
        customView.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (popupwindow != null && popupwindow.isShowing()) {
                    popupwindow.dismiss();
                    popupwindow = null;
                }
                return false;
            }
        });

        TextView tvBasic = customView.findViewById(R.id.tvBasic);
        TextView tvPriceDes = customView.findViewById(R.id.tvPrice_des);
        TextView tvPriceAsc = customView.findViewById(R.id.tvPrice_asc);
        // Each option sets the button label and the sort value together, starts a page-1 search,
        // then closes the menu.
        tvBasic.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show(TaoBaoKeSearchActivity.this, "宝贝寻找中");
                rbSynthesize.setText("综合");
                sort = "tk_total_sales_des";
                page_no = 1;
                searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                popupwindow.dismiss();
            }
        });
        tvPriceDes.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show(TaoBaoKeSearchActivity.this, "宝贝寻找中");
                rbSynthesize.setText("价格降序");
                // "price_des" and "price_asc" follow the suffix rule given on the sort field (_des
                // falling, _asc rising).
                sort = "price_des";
                page_no = 1;
                searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                popupwindow.dismiss();
            }
        });
        tvPriceAsc.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                loadingDialog.show(TaoBaoKeSearchActivity.this, "宝贝寻找中");
                rbSynthesize.setText("价格升序");
                sort = "price_asc";
                page_no = 1;
                searchMaterial(page_no, etSearch.getText().toString(), sort, tbCoupon, tbIstmall, tbStartprice, tbEndprice);
                popupwindow.dismiss();
            }
        });
    }

}
