package com.ixvitro.utils.videoselect.utils;

import android.widget.ImageView;

/**
 * How the picker shows pictures; the app supplies one, e.g. backed by Glide.
 */
public interface ImageLoader {

    /**
     * A thumbnail in the picker grid.
     */
    void loadImage(ImageView imageView, String imagePath);

    /**
     * A large preview of one picture.
     */
    void loadPreImage(ImageView imageView, String imagePath);

    /**
     * Frees cached pictures when the picker closes.
     */
    void clearMemoryCache();
}
