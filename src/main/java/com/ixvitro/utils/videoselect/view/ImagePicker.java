package com.ixvitro.utils.videoselect.view;

import android.app.Activity;
import android.content.Intent;

import com.ixvitro.utils.videoselect.activity.ImagePickerActivity;
import com.ixvitro.utils.videoselect.utils.ImageLoader;

/**
 * Opens the picture and video picker. Set it up with the chained setters, then start it for a
 * result: on RESULT_OK the intent's "selectItems" string list holds the chosen files' paths, in
 * the order they were chosen.
 */
public class ImagePicker {

    /**
     * The result extra with the chosen paths.
     */
    public static final String EXTRA_SELECT_ITEMS = "selectItems";

    private static ImagePicker sInstance;

    private String title;
    private boolean showCamera;
    private boolean showImage = true;
    private boolean showVideo = true;
    private int maxCount = 1;
    private boolean singleType;
    private ImageLoader imageLoader;

    private ImagePicker() {
    }

    public static ImagePicker getInstance() {
        if (sInstance == null) {
            sInstance = new ImagePicker();
        }
        return sInstance;
    }

    public ImagePicker setTitle(String title) {
        this.title = title;
        return this;
    }

    /**
     * Puts a camera tile first; a photo taken with it is returned with the chosen ones.
     */
    public ImagePicker showCamera(boolean showCamera) {
        this.showCamera = showCamera;
        return this;
    }

    public ImagePicker showImage(boolean showImage) {
        this.showImage = showImage;
        return this;
    }

    public ImagePicker showVideo(boolean showVideo) {
        this.showVideo = showVideo;
        return this;
    }

    /**
     * At most this many files can be chosen; with 1 a tap chooses and closes the picker.
     */
    public ImagePicker setMaxCount(int maxCount) {
        this.maxCount = Math.max(1, maxCount);
        return this;
    }

    /**
     * Lets a selection hold pictures or videos, not both.
     */
    public ImagePicker setSingleType(boolean singleType) {
        this.singleType = singleType;
        return this;
    }

    public ImagePicker setImageLoader(ImageLoader imageLoader) {
        this.imageLoader = imageLoader;
        return this;
    }

    public void start(Activity activity, int requestCode) {
        activity.startActivityForResult(new Intent(activity, ImagePickerActivity.class), requestCode);
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowCamera() {
        return showCamera;
    }

    public boolean isShowImage() {
        return showImage;
    }

    public boolean isShowVideo() {
        return showVideo;
    }

    public int getMaxCount() {
        return maxCount;
    }

    public boolean isSingleType() {
        return singleType;
    }

    public ImageLoader getImageLoader() {
        return imageLoader;
    }
}
