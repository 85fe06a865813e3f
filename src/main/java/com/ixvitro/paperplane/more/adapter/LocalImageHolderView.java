/*
 * A banner page holder. initView looks up the image view and the caption view, and updateUI loads
 * the entry's image URL into the image with Glide and sets the caption to the entry's title.
 */
package com.ixvitro.paperplane.more.adapter;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.bigkoo.convenientbanner.holder.Holder;
import com.bumptech.glide.Glide;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.more.entity.BannerEntity;

public class LocalImageHolderView extends Holder<BannerEntity> {
    private ImageView imageView;
    Context context;
    private TextView textView;
    public LocalImageHolderView(Context context, View itemView) {
        super(itemView);
        this.context = context;
    }

    /**
     * This constructor leaves context unset, and updateUI passes context to Glide.with, so only
     * the two-argument constructor sets what updateUI reads.
     */
    public LocalImageHolderView(View itemView) {
        super(itemView);
    }

    @Override
    protected void initView(View itemView) {
        imageView  = (ImageView) itemView.findViewById(R.id.banner_image);
        textView = (TextView) itemView.findViewById(R.id.tv_describe);
    }

    /**
     * Relies on initView having set both view fields first.
     */
    @Override
    public void updateUI(BannerEntity data) {
        Glide.with(context).load(data.getImgUrl()).into(imageView);
        textView.setText(data.getTitle());
    }
}
