package com.ixvitro.paperplane.message.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class MyQuanQuanAdapter extends BaseQuickAdapter<Community, BaseViewHolder> {

    boolean itemBig = true;
    private int item;

    public MyQuanQuanAdapter(int layoutResId) {
        super(layoutResId);
    }

    public MyQuanQuanAdapter(int layoutResId, @Nullable List<Community> data) {
        super(layoutResId, data);
    }

    public MyQuanQuanAdapter(int layoutResId, @Nullable List<Community> data, boolean itemBig) {
        super(layoutResId, data);
        this.itemBig = itemBig;
    }

    public int getItem() {
        return item;
    }

    public void setItem(int item) {
        this.item = item;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public int getItemViewType(int position) {
        return position;
    }

    @Override
    protected void convert(BaseViewHolder helper, Community item) {
        setRedDot(helper, item);
        RelativeLayout rl = (RelativeLayout) helper.getView(R.id.llMyQuanQuan);
        helper.setText(R.id.tvName, item.getCommunityName());
        FancyButton guanLiButton = (FancyButton) helper.getView(R.id.btn_spotify);
        if (helper.getAdapterPosition() == 0) {
            rl.setBackgroundResource(R.mipmap.quanbj_a);
            helper.setImageResource(R.id.ivHead, R.mipmap.quanyu);
            helper.getView(R.id.ivHead).setVisibility(View.GONE);
            helper.setImageResource(R.id.ivHead_quan, R.mipmap.quanyu);
            guanLiButton.setVisibility(View.GONE);
        } else {

            helper.getView(R.id.ivHead).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivHead_quan).setVisibility(View.GONE);

            rl.setBackgroundResource(bjRes[helper.getAdapterPosition() % 3]);
            ImageView headImage = (ImageView) helper.getView(R.id.ivHead);
            ToolImage.quanAvatar(GetAPIManager.API_QQ_Url + item.getCommunityImg(), headImage);
            if (item.getRole() != null) {
                if (item.getRole().equals("1")) {
                    guanLiButton.setVisibility(View.GONE);
                } else if (item.getRole().equals("3")) {
                    guanLiButton.setText("管");
                    guanLiButton.setBackgroundColor(guanLiButton.getResources().getColor(R.color.red));
                } else if (item.getRole().equals("8")) {
                    guanLiButton.setText("私");
                } else {
                    guanLiButton.setVisibility(View.GONE);
                }
            }
        }

        if (itemBig) {
            if (helper.getAdapterPosition() == getItem()) {
                rl.setScaleX(1.08f);
                rl.setScaleY(1.08f);
            } else {
                rl.setScaleX(1.0f);
                rl.setScaleY(1.0f);
            }
        }


    }

    private void setRedDot(BaseViewHolder helper, Community item) {

        if (item.getArticleUnread() > 0) {
            helper.setVisible(R.id.ivRedDot, true);
        } else {
            helper.setVisible(R.id.ivRedDot, false);
        }

        if (item.getChatUnread() > 0) {
            helper.setVisible(R.id.ivChatRedDot, true);
        } else {
            helper.setVisible(R.id.ivChatRedDot, false);
        }

    }


    int[] bjRes = {R.mipmap.quanbj_b, R.mipmap.quanbj_c, R.mipmap.quanbj_d};
}
