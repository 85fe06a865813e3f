/*
 * Shows a paged list of affiliate items fetched from one of two Taobao open-API methods, chosen by
 * the type argument: favorites items for TB_XP, or a fixed material list for any other type.
 * onPrepareDefault reads the arguments and sends the page-1 request. It then builds the adapter
 * and wires pull-to-refresh, load-more and item clicks, all of which share page_no and the TBlist
 * the adapter shows. Each request signs its parameter map, and its result is observed on the main
 * thread, where page 1 replaces the list and later pages append. Subscriptions go into
 * disposables, which onDestroy clears before unbinding the views.
 */
package com.ixvitro.paperplane.more.fragment;

import android.os.Bundle;
import android.util.ArrayMap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.Toast;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.Unbinder;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.ixvitro.base.fragment.BaseFragment;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.TaoBaoAPISing;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.adapter.TBKAdapter;
import com.ixvitro.paperplane.more.entity.TBFavoritesItemEntity;
import com.ixvitro.paperplane.more.entity.TBOptionalMaterialEntity;
import com.ixvitro.paperplane.more.entity.UatmTbkItemBean;
import com.ixvitro.utils.PhoneUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.pulllocamoderecyclerview.PullLoadMoreRecyclerView;
import com.ixvitro.utils.walletutils.EncryptUtil;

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

public class TaoBaoKeFragment extends BaseFragment {

    @BindView(R.id.plRecyclerView)
    PullLoadMoreRecyclerView plRecyclerView;
    Unbinder unbinder;
    private TBKAdapter adapter;
    /**
     * Backing list shared with the adapter; it is cleared and refilled in place so the adapter
     * keeps the same reference.
     */
    private List<UatmTbkItemBean> TBlist;
    /**
     * Next page to request, starting at 1; raised by load-more and stepped back when a later page
     * fails.
     */
    private int page_no = 1;
    /**
     * Favorites id, read from the arguments only for TB_XP and sent as favorites_id.
     */
    private int id;
    private int type;
    GetAPIManager manager;
    /**
     * Holds every live request subscription so onDestroy can drop them together.
     */
    private final CompositeDisposable disposables = new CompositeDisposable();
    //淘宝客选品库
    public static final int TB_XP = 0;
    public static final int TB_SS = 1;
    //淘宝客,精选物料
    public static final int TB_JX = 2;

    public static final String TB_TYPE = "type";
    public static final String TB_ID = "id";

    /**
     * Stores id and type in the arguments bundle, which onPrepareDefault reads back, also after
     * the fragment is recreated.
     */
    public static TaoBaoKeFragment newInstance(int id, int type) {
        TaoBaoKeFragment fragment = new TaoBaoKeFragment();
        Bundle bundle = new Bundle();
        bundle.putInt(TB_ID, id);
        bundle.putInt(TB_TYPE, type);
        fragment.setArguments(bundle);
        return fragment;
    }

    @Override
    protected int defineLayoutId() {
        return R.layout.fragment_taobaoke;
    }

    @Override
    public void onPrepareData() {

    }

    @Override
    public void onPrepareDefault() {
        manager=new GetAPIManager();
        type = getArguments().getInt(TB_TYPE);
        TBlist = new ArrayList<>();
        if (type == TB_XP) {
            id = getArguments().getInt(TB_ID);
            // observeOn posts the result to the main thread, so it is handled only after this
            // method returns and the adapter below is set.
            getFavorites(page_no);
        } else {
            getOptionalMaterial(page_no);
        }
        plRecyclerView.setLinearLayout();
        if (type == TB_XP) {
            adapter = new TBKAdapter(R.layout.item_taobaoke, TBlist, TB_XP);
        } else if (type == TB_JX) {
            adapter = new TBKAdapter(R.layout.item_taobaoke, TBlist, TB_JX);
        }
        plRecyclerView.setAdapter(adapter);
        // Makes the adapter request the next page once scrolling gets within 3 items of the end.
        adapter.setPreLoadNumber(3);
        RefreshAndLoadMore();
        ClickShowAlibb();
    }

    private void RefreshAndLoadMore() {
        // Only pull-down refresh comes from the recycler view; paging is driven by the adapter's
        // load-more listener below, so the view's onLoadMore is left empty.
        plRecyclerView.setPullRefreshEnable(true);
        plRecyclerView.setPushRefreshEnable(false);
        plRecyclerView.setOnPullLoadMoreListener(new PullLoadMoreRecyclerView.PullLoadMoreListener() {
            @Override
            public void onRefresh() {
                // Refresh restarts at page 1, which makes the response handler replace the list
                // instead of appending.
                page_no = 1;
                if (type == TB_XP) {
                    getFavorites(page_no);
                } else if (type == TB_JX) {
                    getOptionalMaterial(page_no);
                }
            }

            @Override
            public void onLoadMore() {
            }
        });
        adapter.setOnLoadMoreListener(new BaseQuickAdapter.RequestLoadMoreListener() {
            @Override
            public void onLoadMoreRequested() {
                // The page is raised before the request; onError lowers it again for pages above
                // 1, so the next load-more asks for the same page.
                page_no++;
                if (type == TB_XP) {
                    getFavorites(page_no);
                } else if (type == TB_JX) {
                    getOptionalMaterial(page_no);
                }
            }
        });

    }

    public void ClickShowAlibb() {
        adapter.setOnItemClickListener(new BaseQuickAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String url;
                if (type == TB_XP) {
                    // Favorites items with coupon info open the coupon click link, others open the
                    // plain item link.
                    if (TBlist.get(position).getCoupon_info() == null || TBlist.get(position).getCoupon_info().equals("")) {
                        url = TBlist.get(position).getItem_url();
                    } else {
                        url = TBlist.get(position).getCoupon_click_url();
                    }
                } else {
                    if (TBlist.get(position).getCoupon_amount() == null || TBlist.get(position).getCoupon_amount().equals("")) {
                        url = TBlist.get(position).getItem_url();
                    } else {
                        // Material items with a coupon amount open the coupon share link with
                        // "http:" put in front; others open the plain item link.
                        url = "http:" + TBlist.get(position).getCoupon_share_url();
                    }
                }
                showAlibb(url);
            }
        });
    }



    private void showAlibb(String url) {
        // Opens the link through the Baichuan trade SDK with OpenType.Auto; if the native client
        // can't open it, the fail mode sends the user to the download page.
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        // The pid from TaoBaoAPISing is set on the taoke params sent along with the link.
        alibcTaokeParams.setPid(TaoBaoAPISing.pid);
        Map<String, String> trackParam = new HashMap<>();
        AlibcTrade.openByUrl(getActivity(), "", url, null, new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams, trackParam, new AlibcTradeCallback() {
            @Override
            public void onTradeSuccess(AlibcTradeResult alibcTradeResult) {
            }
            @Override
            public void onFailure(int i, String s) {
                // Only error code -1 reaches the user, as a toast with the SDK's message; other
                // failures and successes are ignored.
                if (i == -1) {
                    Toast.makeText(getActivity(), s, Toast.LENGTH_SHORT).show();
                }
            }
        });
    }

    private void getFavorites(int page_no) {
        // All parameters go into one map because getTaoBaoKeSign signs the whole map. The same
        // values are then passed one by one to the request, so a value changed here must also
        // change in the call below.
        Map<String, String> sysParams = new ArrayMap<>();
        sysParams.put("method", "taobao.tbk.uatm.favorites.item.get");
        sysParams.put("app_key", TaoBaoAPISing.app_key);
        // The timestamp is formatted fresh for each request in the device's default time zone.
        sysParams.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sysParams.put("format", "json");
        sysParams.put("v", "2.0");
        sysParams.put("sign_method", "hmac");
        sysParams.put("page_no", page_no + "");
        sysParams.put("page_size", "10");
        sysParams.put("adzone_id", TaoBaoAPISing.adzone_id);
        sysParams.put("favorites_id", id + "");
        sysParams.put("fields", "num_iid,title,pict_url,small_images,reserve_price,zk_final_price,provcity,item_url,click_url,nick,seller_id,volume,status,coupon_click_url,coupon_info");
        // If signing throws, the trace is printed and the request still goes out with a null sign.
        String sign = null;
        try {
            sign = TaoBaoAPISing.getTaoBaoKeSign(sysParams);
        } catch (Exception e) {
            e.printStackTrace();
        }
        manager.favoritesItemGet(sysParams.get("method"), sysParams.get("app_key"), sysParams.get("timestamp"), sysParams.get("format"), sysParams.get("v"), sysParams.get("sign_method"), sign, page_no, 10,
                sysParams.get("adzone_id"), id, "num_iid,title,pict_url,small_images,reserve_price,zk_final_price,provcity,item_url,click_url,nick,seller_id,volume,status,coupon_click_url,coupon_info")
                 .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TBFavoritesItemEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        // Registered so onDestroy can cancel the request while it is still
                        // running.
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TBFavoritesItemEntity taoBaoKeBean) {
                        if (taoBaoKeBean.getError_response() == null) {
                            // page_no here is the parameter captured for this request, not the
                            // field, so a page-1 response clears the list whatever the field holds
                            // by then.
                            if (page_no == 1) {
                                TBlist.clear();
                                TBlist.addAll(taoBaoKeBean.getTbk_uatm_favorites_item_get_response().getResults().getUatm_tbk_item());
                            } else {
                                TBlist.addAll(taoBaoKeBean.getTbk_uatm_favorites_item_get_response().getResults().getUatm_tbk_item());
                            }
                            // Paging ends once the list holds at least total_results items. For
                            // example, with 25 results, pages of 10, 10 and 5 end paging after
                            // page 3; before that the adapter is told more may follow.
                            if (TBlist.size() >= (taoBaoKeBean.getTbk_uatm_favorites_item_get_response().getTotal_results())) {
                                adapter.loadMoreEnd();
                            } else {
                                adapter.loadMoreComplete();
                            }
                            adapter.notifyDataSetChanged();
                            plRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            // An error_response leaves the list and paging state unchanged and
                            // only shows a toast.
                            ToastUtil.showRaw("请求错误,请关闭页面重新进入");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        plRecyclerView.setPullLoadMoreCompleted();
                        adapter.loadMoreFail();
                        // Steps the field back to the page before the failed one: a failure on
                        // page 3 sets page_no to 2, so the next load-more asks for 3 again. A
                        // failed page 1 leaves it at 1.
                        if (page_no > 1) {
                            TaoBaoKeFragment.this.page_no = page_no - 1;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });

    }

    private void getOptionalMaterial(int page_no) {
        Map<String, String> sysParams = new ArrayMap<>();
        sysParams.put("method", "taobao.tbk.dg.optimus.material");
        sysParams.put("app_key", TaoBaoAPISing.app_key);
        sysParams.put("timestamp", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
        sysParams.put("format", "json");
        sysParams.put("v", "2.0");
        sysParams.put("sign_method", "hmac");
        sysParams.put("page_no", page_no + "");

        sysParams.put("page_size", "10");
        sysParams.put("adzone_id", TaoBaoAPISing.adzone_id);
        // material_id is fixed and sent both in the signed map and as the literal 28017 below, so
        // the two must match.
        sysParams.put("material_id", "28017");
        // The device id is sent as its MD5 hash, and device_encrypt and device_type tell the API
        // how it was encoded.
        sysParams.put("device_value", EncryptUtil.encryptMD5(PhoneUtil.getDeviceId()));
        sysParams.put("device_encrypt", "MD5");
        sysParams.put("device_type", "IMEI");
        String sign = null;
        try {
            sign = TaoBaoAPISing.getTaoBaoKeSign(sysParams);
        } catch (Exception e) {
            e.printStackTrace();
        }

        manager.optionalMaterialGet(sysParams.get("method"), sysParams.get("app_key"), sysParams.get("timestamp"), sysParams.get("format"), sysParams.get("v"), sysParams.get("sign_method"), sign, page_no, 10, sysParams.get("adzone_id"), 28017, sysParams.get("device_value"), sysParams.get("device_encrypt"), sysParams.get("device_type"))
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new Observer<TBOptionalMaterialEntity>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        disposables.add(d);
                    }

                    @Override
                    public void onNext(TBOptionalMaterialEntity tbOptionalMaterialEntity) {
                        if (tbOptionalMaterialEntity.getError_response() == null) {
                            if (page_no == 1) {
                                TBlist.clear();
                                TBlist.addAll(tbOptionalMaterialEntity.getTbk_dg_optimus_material_response().getResult_list().getMap_data());
                            } else {
                                TBlist.addAll(tbOptionalMaterialEntity.getTbk_dg_optimus_material_response().getResult_list().getMap_data());
                            }
                            // No total count is read here, so each success marks load-more
                            // complete and paging never ends.
                            adapter.loadMoreComplete();
                            adapter.notifyDataSetChanged();
                            plRecyclerView.setPullLoadMoreCompleted();
                        } else {
                            ToastUtil.showRaw("请求错误,请关闭页面重新进入");
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        plRecyclerView.setPullLoadMoreCompleted();
                        adapter.loadMoreFail();
                        if (page_no > 1) {
                            TaoBaoKeFragment.this.page_no = page_no - 1;
                        }
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    @Override
    public View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        View view= super.onCreateView(inflater, container, savedInstanceState);
        // Binds plRecyclerView. BaseFragment keeps the root view for the fragment's life, so
        // onDestroy unbinds, which nulls the field; requests still running are disposed first.
        unbinder = ButterKnife.bind(this, view);
        return view;
    }

    @Override
    public void onDestroy() {
        // clear disposes the current subscriptions but, unlike dispose, leaves the container
        // usable.
        disposables.clear();
        if (unbinder != null) {
            unbinder.unbind();
        }
        super.onDestroy();
    }
}
