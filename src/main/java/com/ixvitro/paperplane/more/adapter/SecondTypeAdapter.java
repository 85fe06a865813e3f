/*
 * Builds the second-level taobaoke page. Each outer row shows a category name above a three-column
 * grid of that category's entries, and each entry shows a name and an image. Tapping an entry that
 * has a name opens TaoBaoKeSearchActivity for that name. Tapping an entry with no name takes a
 * shop id from its URL and opens that shop through the Alibc trade SDK in taobaoEvent. openUrl
 * opens a given page through the same SDK.
 */
package com.ixvitro.paperplane.more.adapter;

import android.app.Activity;
import android.support.annotation.Nullable;
import android.support.v7.widget.GridLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebViewClient;
import android.widget.ImageView;
import android.widget.Toast;

import com.alibaba.baichuan.android.trade.AlibcTrade;
import com.alibaba.baichuan.android.trade.callback.AlibcTradeCallback;
import com.alibaba.baichuan.android.trade.model.AlibcShowParams;
import com.alibaba.baichuan.android.trade.model.OpenType;
import com.alibaba.baichuan.android.trade.page.AlibcShopPage;
import com.alibaba.baichuan.trade.biz.applink.adapter.AlibcFailModeType;
import com.alibaba.baichuan.trade.biz.context.AlibcTradeResult;
import com.alibaba.baichuan.trade.biz.core.taoke.AlibcTaokeParams;
import com.alibaba.baichuan.trade.common.utils.AlibcLogger;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.http.TaoBaoAPISing;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.TaoBaoKeSearchActivity;
import com.ixvitro.paperplane.more.entity.TbkTypeEntity;
import com.ixvitro.utils.ToolImage;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 淘宝客二级页面适配器
 */
public class SecondTypeAdapter extends BaseQuickAdapter<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean, BaseViewHolder> {

    /**
     * Every outer row is inflated from item_tbk_second_type_wrapper, which must contain tvType and
     * recyclerView.
     */
    public SecondTypeAdapter(@Nullable List<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean> data) {
        super(R.layout.item_tbk_second_type_wrapper, data);
    }

    @Override
    protected void convert(BaseViewHolder helper, TbkTypeEntity.DataBean.MainBlockBean.ModelsBean item) {
        helper.setText(R.id.tvType,item.getName());
        // A new inner adapter and layout manager are set on every bind, so a recycled row never
        // keeps the previous category's grid.
        RecyclerView recyclerView = helper.getView(R.id.recyclerView);
        // getList must not return null, because list.size() is called just below. The inner
        // adapter and the click listener share this list, so a grid position indexes it directly.
        final List<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean.ListBean> list = item.getList();
        LogUtils.d(list.size());
        BaseQuickAdapter<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean.ListBean, BaseViewHolder> baseQuickAdapter = new BaseQuickAdapter<TbkTypeEntity.DataBean.MainBlockBean.ModelsBean.ListBean, BaseViewHolder>(R.layout.item_tbk_second_type, list) {
            @Override
            protected void convert(BaseViewHolder helper, TbkTypeEntity.DataBean.MainBlockBean.ModelsBean.ListBean item) {
                LogUtils.d(item.toString());
                helper.setText(R.id.tvType,item.getName());
                ImageView ivType = helper.getView(R.id.ivType);
                // pic gets "http:" put in front of it, so a value that starts with "//" becomes an
                // http URL.
                ToolImage.bigDisplayImage("http:"+item.getPic(),ivType);
            }
        };

        // Three columns per grid row. mContext comes from the outer adapter.
        recyclerView.setLayoutManager(new GridLayoutManager(mContext,3));
        recyclerView.setAdapter(baseQuickAdapter);

        baseQuickAdapter.setOnItemClickListener(new OnItemClickListener() {
            @Override
            public void onItemClick(BaseQuickAdapter adapter, View view, int position) {
                String name = list.get(position).getName();
                LogUtils.d(name);
                // A null name marks a shop entry rather than a search keyword.
                if (name == null){
                    // 无名称时从链接中取店铺 id，打开天猫店铺
                    String url = list.get(position).getUrl();
                    // Takes everything after the last "=": for "...?user_id=123" the id is "123".
                    // With no "=", lastIndexOf gives -1 and the whole URL is used.
                    String sellerId = url.substring(url.lastIndexOf("=")+1);
                    taobaoEvent(sellerId,"tmall");
                }else {
                    TaoBaoKeSearchActivity.launch(recyclerView.getContext(),name,0);
                }
            }
        });
    }

    /**
     * Opens shop shopId under the "shop" business code, and type_from becomes the client type
     * ("tmall" from the click handler). mContext must be an Activity for the cast in the open
     * call.
     */
    private void taobaoEvent(String shopId, final String type_from) {
        AlibcShopPage shopPage = new AlibcShopPage(shopId);
        // 初始化参数对象
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        // 设置页面打开方式
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType(type_from);
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        // pid and adzone id come from TaoBaoAPISing. extraParams is given a fresh map before
        // sellerId is put into it, so the put lands in that map.
        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid(TaoBaoAPISing.pid);
        alibcTaokeParams.setAdzoneid(TaoBaoAPISing.adzone_id);
        alibcTaokeParams.setExtraParams(new HashMap<String,String>());
        alibcTaokeParams.extraParams.put("sellerId",shopId);

        Map<String, String> exParams = new HashMap<>();

        // Success and failure are only logged, so the user sees no message either way.
        AlibcTrade.openByBizCode((Activity) mContext, shopPage, null,
                new WebViewClient(), new WebChromeClient(), "shop", alibcShowParams, alibcTaokeParams,
                exParams, new AlibcTradeCallback() {
                    @Override
                    public void onTradeSuccess(AlibcTradeResult tradeResult) {
                        AlibcLogger.i(TAG, "open detail page success");
                    }
                    @Override
                    public void onFailure(int code, String msg) {
                        AlibcLogger.e(TAG, "code=" + code + ", msg=" + msg);
                    }
                });
    }

    /**
     * Shows the page as a toast, then opens it with the "taobao" client type. Unlike taobaoEvent,
     * it sets no adzone id and no seller id.
     */
    private void openUrl(String page) {
        ToastUtils.showShort(page);
        AlibcShowParams alibcShowParams = new AlibcShowParams();
        alibcShowParams.setOpenType(OpenType.Auto);
        alibcShowParams.setClientType("taobao");
        alibcShowParams.setBackUrl("alisdk://");
        alibcShowParams.setNativeOpenFailedMode(AlibcFailModeType.AlibcNativeFailModeJumpDOWNLOAD);

        AlibcTaokeParams alibcTaokeParams = new AlibcTaokeParams("", "", "");
        alibcTaokeParams.setPid(TaoBaoAPISing.pid);
        Map<String, String> exParams = new HashMap<>();

        AlibcTrade.openByUrl((Activity) mContext, "",page, null,
                    new WebViewClient(), new WebChromeClient(), alibcShowParams, alibcTaokeParams,
                    exParams, new AlibcTradeCallback() {
                        @Override
                        public void onTradeSuccess(AlibcTradeResult tradeResult) {

                        }
                        @Override
                        public void onFailure(int code, String msg) {
                            // Only failure code -1 shows its message to the user; other codes stay
                            // silent.
                            if(code == -1){
                                Toast.makeText(mContext, msg, Toast.LENGTH_SHORT).show();
                            }
                        }
                });

    }
}
