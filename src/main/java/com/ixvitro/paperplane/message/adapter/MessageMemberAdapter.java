package com.ixvitro.paperplane.message.adapter;

import android.support.annotation.Nullable;
import android.view.View;
import android.widget.ImageView;

import com.chad.library.adapter.base.BaseQuickAdapter;
import com.chad.library.adapter.base.BaseViewHolder;
import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.MyFollowListEntity;
import com.ixvitro.utils.ToolImage;

import java.util.List;

import mehdi.sakout.fancybuttons.FancyButton;

public class MessageMemberAdapter extends BaseQuickAdapter<MyFollowListEntity.ContentBean, BaseViewHolder> {

    private boolean isDel = false;
    private int ownerUserId;

    public MessageMemberAdapter(int layoutResId, @Nullable List<MyFollowListEntity.ContentBean> data) {
        super(layoutResId, data);
    }

    public MessageMemberAdapter(int layoutResId, @Nullable List<MyFollowListEntity.ContentBean> data, int ownerUserId) {
        super(layoutResId, data);
        this.ownerUserId = ownerUserId;
    }

    public void setDel(boolean del) {
        isDel = del;
    }

    private boolean getIsDel() {
        return isDel;
    }

    @Override
    protected void convert(BaseViewHolder helper, MyFollowListEntity.ContentBean item) {

        helper.setText(R.id.tvUserName, item.getNickName());
        FancyButton delButton = (FancyButton) helper.getView(R.id.ivDelMember);
        if (getIsDel()) {
            if (item.getUId() == UserData.getInstance().getUid() || item.getRole().equals("8") || item.getUId() == ownerUserId) {
                delButton.setVisibility(View.INVISIBLE);
            } else {
                delButton.setVisibility(View.VISIBLE);
            }

        } else {
            delButton.setVisibility(View.INVISIBLE);
        }
        FancyButton guanLiButton = (FancyButton) helper.getView(R.id.btn_spotify);
        if (item.getRole().equals("3")) {
            guanLiButton.setVisibility(View.VISIBLE);
            guanLiButton.setText("管");
            guanLiButton.setBackgroundColor(guanLiButton.getResources().getColor(R.color.red));
        } else {
            if (item.getRole().equals("8") || item.getUId() == ownerUserId) {
                guanLiButton.setVisibility(View.VISIBLE);
                guanLiButton.setText("主");
                guanLiButton.setBackgroundColor(guanLiButton.getResources().getColor(R.color.light_green));
            } else {
                guanLiButton.setVisibility(View.GONE);
            }
        }
        ImageView headImage = (ImageView) helper.getView(R.id.ivHead);
        ToolImage.quanAvatar(item.getHeadImg(), headImage);

        helper.addOnClickListener(R.id.ivDelMember);
        helper.addOnClickListener(R.id.ivHead);
    }

    @Override
    public long getItemId(int position) {
        return super.getItemId(position);
    }

    @Override
    public int getItemViewType(int position) {
        return super.getItemViewType(position);
    }

}
