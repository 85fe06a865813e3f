/*
 * Implements ImageLoader with Glide, loading an image by path into an ImageView and clearing
 * Glide's memory cache on request.
 */
package com.ixvitro.paperplane.release.videophoto;

import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.ixvitro.paperplane.BaseApplication;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.videoselect.utils.ImageLoader;

public class GlideLoader implements ImageLoader {

    @Override
    public void loadImage(ImageView imageView, String imagePath) {
        // Thumbnails are center-cropped with no animation, showing the default icon while loading
        // and the error icon if the load fails.
        Glide.with(imageView.getContext())
                .load(imagePath)
                .centerCrop()
                .dontAnimate()
                .placeholder(R.mipmap.icon_image_default)
                .error(R.mipmap.icon_image_error)
                .into(imageView);
    }

    @Override
    public void loadPreImage(ImageView imageView, String imagePath) {
        // Previews skip the memory cache and get no placeholder or crop, only the error icon on
        // failure.
        Glide.with(imageView.getContext())
                .load(imagePath)
                .skipMemoryCache(true)
                .error(R.mipmap.icon_image_error)
                .into(imageView);
    }


    @Override
    public void clearMemoryCache() {
        // Uses the application context, so it clears Glide's shared memory cache rather than
        // anything tied to one view.
        Glide.get(BaseApplication.getContext()).clearMemory();
    }
}
