/*
 * Shows the user's circles as cards. The first card uses a fixed background and a local icon, and
 * the other cards cycle through three backgrounds and load the circle's avatar from the server.
 */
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

public class SetQuanQuanAdapter extends BaseQuickAdapter<Community, BaseViewHolder> {
    private int item;

    public SetQuanQuanAdapter(int layoutResId) {
        super(layoutResId);
    }

    public SetQuanQuanAdapter(int layoutResId, @Nullable List<Community> data) {
        super(layoutResId, data);


    }

    //背景图
    int[] bjRes = {R.mipmap.quanbj_b, R.mipmap.quanbj_c, R.mipmap.quanbj_d};

    @Override
    protected void convert(BaseViewHolder helper, Community item) {

        RelativeLayout llMyQuanQuan = (RelativeLayout) helper.getView(R.id.llMyQuanQuan);
        helper.setText(R.id.tvName, item.getCommunityName());

        // Position 0 is a special entry: ivHead is hidden and ivHead_quan carries the local icon.
        if (helper.getAdapterPosition() == 0) {
            llMyQuanQuan.setBackgroundResource(R.mipmap.quanbj_a);
            helper.setImageResource(R.id.ivHead,R.mipmap.quanyu);
            helper.getView(R.id.ivHead).setVisibility(View.GONE);
            helper.setImageResource(R.id.ivHead_quan,R.mipmap.quanyu);
        } else {
            helper.getView(R.id.ivHead).setVisibility(View.VISIBLE);
            helper.getView(R.id.ivHead_quan).setVisibility(View.GONE);
            // Backgrounds cycle by position: 1 gives bjRes[1] (c), 2 gives bjRes[2] (d), 3 gives
            // bjRes[0] (b), then c again at 4.
            llMyQuanQuan.setBackgroundResource(bjRes[helper.getAdapterPosition() % 3]);

            String quanAvatarUrl = GetAPIManager.API_QQ_Url + item.getCommunityImg();
            ToolImage.quanAvatar(quanAvatarUrl, (ImageView)helper.getView(R.id.ivHead));


            // btn_spotify is shown only when getMyQuanquan() returns 0 and hidden for any other
            // value.
            if (item.getMyQuanquan() == 0)
                helper.getView(R.id.btn_spotify).setVisibility(View.VISIBLE);
            else
                helper.getView(R.id.btn_spotify).setVisibility(View.GONE);
        }
    }

    @Override
    public long getItemId(int position) {

        return position;
    }

    @Override
    public int getItemViewType(int position) {
        // Each position reports its own view type, so RecyclerView never reuses a holder bound at
        // one position for another. This keeps position 0's hidden and visible views from leaking
        // into other cards.
        return position;
    }
}
