/*
 * Binds circle search results into the item_quan layout, showing each circle's name, an optional
 * description and a rounded avatar.
 */
package com.ixvitro.paperplane.message.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.Community;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ToolImage;
import com.ixvitro.utils.adapter.SuperAdapter;
import com.ixvitro.utils.adapter.internal.SuperViewHolder;

import java.util.List;

public class SearchQuanAdapter extends SuperAdapter<Community> {

    private Context mContext;

    public SearchQuanAdapter(Context context, List<Community> list) {
        super(context, list, R.layout.item_quan);
        this.mContext = context;
    }

    @Override
    public void onBind(SuperViewHolder holder, int viewType, final int layoutPosition, final Community item) {
        holder.setText(R.id.tvUserName, item.getCommunityName());
        // A null or empty description hides the view instead of showing a blank line. It is set
        // visible again for non-empty text, because a recycled row may have hidden it.
        if (item.getContent() != null && !item.getContent().isEmpty()) {
            holder.getView(R.id.tvDiscription).setVisibility(View.VISIBLE);
            holder.setText(R.id.tvDiscription, item.getContent());
        } else {
            holder.getView(R.id.tvDiscription).setVisibility(View.GONE);
        }
        ImageView imageView = (ImageView) holder.getView(R.id.ivAvatar);

        // The image path is prefixed with API_QQ_Url, and the default user avatar stands in while
        // loading or if no image loads.
        String url = GetAPIManager.API_QQ_Url + item.getCommunityImg();
        ToolImage.displayImageRound(url, imageView,
                R.mipmap.defualt_user_avatar);
    }
}
