/*
 * Loads images into ImageViews through Glide, with a shared rule for turning server-relative paths
 * into full URLs. Most String overloads prefix a value that does not start with "http" with a base
 * from GetAPIManager: the image base, the avatar base or the prop base plus "HEADIMGS/", depending
 * on the method. They then chain a placeholder, cross-fade and optional crop, rounded-corner or
 * circle transforms. Resource ids, byte arrays, Uris and the string passed to load are handed to
 * Glide as given. Wrappers such as userAvatar, quanAvatar and setBackgroundPicture only fix which
 * default placeholder the general method uses.
 */
package com.ixvitro.utils;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.net.Uri;
import android.text.TextUtils;
import android.widget.ImageView;

import com.bumptech.glide.Glide;
import com.bumptech.glide.load.engine.DiskCacheStrategy;
import com.bumptech.glide.load.resource.bitmap.CenterCrop;
import com.bumptech.glide.signature.StringSignature;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.glideutils.GlideRoundTransform;

import java.io.ByteArrayOutputStream;

/**
 * @description 加载图片
 */
public class ToolImage {


    /**
     * The view must currently hold a BitmapDrawable, or the cast throws; the bitmap is passed
     * through Bitmap.createBitmap before being returned.
     */
    public static Bitmap getBitmap(ImageView mvDisplay) {
        Bitmap bitmap;
        bitmap = ((BitmapDrawable) mvDisplay.getDrawable()).getBitmap();
        bitmap = Bitmap.createBitmap(bitmap);
        return bitmap;
    }


    /**
     * 用户头像
     *
     * @param url
     * @param holer
     */
    public static void userAvatar(String url, ImageView holer) {
        // Goes through the circle-cropped displayImageRound, so relative paths get API_Avatar_Url.
        ToolImage.displayImageRound(url, holer, R.mipmap.defualt_user_avatar);
    }

    /**
     * 圈子头像
     *
     * @param url
     * @param holer
     */
    public static void quanAvatar(String url, ImageView holer) {
        ToolImage.displayImageRound(url, holer, R.mipmap.defualt_quan_avatar);
    }

    public static void setBackgroundPicture(String url, ImageView holer) {
        // Relative paths here end up under API_Prop plus "HEADIMGS/".
        ToolImage.displayImageRoundBackground(url, holer, R.mipmap.zhanwei1_bg);
    }

    public static void bigDisplayImage(Integer newsImg, ImageView imageview) {
        Glide.with(imageview.getContext()).load(newsImg)
                .crossFade()
                .dontAnimate()
                .into(imageview);
    }


    public static void bigDisplayImage(Bitmap newsImg, ImageView imageview) {
        ByteArrayOutputStream out = new ByteArrayOutputStream();
        // The bitmap is re-encoded as lossless PNG, for which the quality value is ignored, so
        // Glide can load it as bytes.
        newsImg.compress(Bitmap.CompressFormat.PNG, 100, out);
        byte[] datas = out.toByteArray();
        Glide.with(imageview.getContext()).load(datas)
                .crossFade()
                .dontAnimate()
                .into(imageview);
    }

    public static void bigDisplayImage(Context mContext, String newsImg, ImageView imageview) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    newsImg = GetAPIManager.API_Image_Url + newsImg;
                }
            }
        }

        // Uses the caller's context, not the view's, to scope the request.
        Glide.with(mContext).load(newsImg)
                .crossFade()
                .dontAnimate()
                .into(imageview);
    }


    public static void bigDisplayImage(String newsImg, ImageView imageview) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    newsImg = GetAPIManager.API_Image_Url + newsImg;
                }
            }
        }

        Glide.with(imageview.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .into(imageview);
    }


    public static void bigDisplayImage(String newsImg, ImageView imageview, int place) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    newsImg = GetAPIManager.API_Image_Url + newsImg;
                }
            }
        }

        // Same prefix rule; adds the given placeholder and centerCrop.
        Glide.with(imageview.getContext()).load(newsImg)
                .dontAnimate()
                .placeholder(place)
                .centerCrop()
                .crossFade()
                .into(imageview);
    }

    public static void bigDisplayImagess(String newsImg, ImageView imageview) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    // Same prefix rule, center-cropped without a placeholder.
                    newsImg = GetAPIManager.API_Image_Url + newsImg;
                }
            }
        }
        Glide.with(imageview.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .centerCrop()
                .into(imageview);
    }

    public static void bigDisplayImageRound(int newsImg, ImageView imageview) {
        // CenterCrop runs before GlideRoundTransform so the corners are rounded on the cropped
        // image. DiskCacheStrategy.ALL keeps both the source and the transformed result, and
        // ic_launcher is the placeholder.
        Glide.with(imageview.getContext()).load(newsImg)
                .transform(new CenterCrop(imageview.getContext()), new GlideRoundTransform(imageview.getContext()))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(R.mipmap.ic_launcher)
                .dontAnimate()
                .crossFade()
                .into(imageview);
    }


    public static void bigDisplayImageRound(String newsImg, ImageView imageview, int place) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    newsImg = GetAPIManager.API_Image_Url + newsImg;
                }
            }
        }
        // Same chain as the id overload, but GlideRoundTransform gets 8 as its extra argument and
        // the caller picks the placeholder.
        Glide.with(imageview.getContext()).load(newsImg)
                .transform(new CenterCrop(imageview.getContext()), new GlideRoundTransform(imageview.getContext(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(place)
                .dontAnimate()
                .crossFade()
                .into(imageview);
    }

    public static void bigDisplayImageRound(int newsImg, ImageView imageview, int place) {
        Glide.with(imageview.getContext()).load(newsImg)
                .transform(new CenterCrop(imageview.getContext()), new GlideRoundTransform(imageview.getContext(), 8))
                .diskCacheStrategy(DiskCacheStrategy.ALL)
                .placeholder(place)
                .dontAnimate()
                .crossFade()
                .into(imageview);
    }

    /**
     * 聊天界面使用
     *
     * @param newsImg
     * @param imageview
     * @param place
     */
    public static void chatIamge(Uri newsImg, ImageView imageview, int place) {
        // The Uri is loaded directly with no base prefix.
        Glide.with(imageview.getContext()).load(newsImg)
                .placeholder(place)
                .dontAnimate()
                .crossFade()
                .into(imageview);
    }

    public static void displayImageRound(int newsImg, ImageView holer) {
        // Applies GlideCircleTransform to a resource id, with no placeholder.
        Glide.with(holer.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .transform(new GlideCircleTransform(holer.getContext()))
                .into(holer);
    }


    /**
     * 加载圆形图片
     *
     * @param newsImg
     * @param holer
     * @param place
     */
    public static void displayImageRound(String newsImg, ImageView holer, int place) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    // Avatar paths use API_Avatar_Url instead of API_Image_Url.
                    newsImg = GetAPIManager.API_Avatar_Url + newsImg;
                }
            }
        }
        Glide.with(holer.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .transform(new GlideCircleTransform(holer.getContext()))
                .placeholder(place)
                .into(holer);
    }


    public static void displayImageRound(String newsImg, ImageView holer, int place, int errer) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    newsImg = GetAPIManager.API_Avatar_Url + newsImg;
                }
            }
        }
        // Also sets an error drawable, shown when the load fails.
        Glide.with(holer.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .transform(new GlideCircleTransform(holer.getContext()))
                .placeholder(place)
                .error(errer)
                .into(holer);
    }

    public static void bigDisplayImageQianming(String newsImg, ImageView holer) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    newsImg = GetAPIManager.API_Image_Url + newsImg;
                }
            }
        }
        // Disk and memory caching are off and the signature is a constant, so each call loads the
        // image again; fitCenter keeps the whole image visible.
        Glide.with(holer.getContext()).load(newsImg)
                .crossFade()
                .fitCenter()
                .signature(new StringSignature("01"))
                .diskCacheStrategy(DiskCacheStrategy.NONE)
                .skipMemoryCache(true)
                .dontAnimate()
                .into(holer);
    }

    public static void bigDisplayImageQianming(Integer newsImg, ImageView holer) {
        // DiskCacheStrategy.SOURCE caches only the original data, not the fitted result.
        Glide.with(holer.getContext()).load(newsImg)
                .crossFade()
                .fitCenter()
                .diskCacheStrategy(DiskCacheStrategy.SOURCE)
                .dontAnimate()
                .into(holer);
    }


    public static void displayImageRoundBackground(String newsImg, ImageView holer, int place) {
        if (newsImg != null) {
            if (!TextUtils.isEmpty(newsImg)) {
                if (newsImg.subSequence(0, 4).equals("http")) {
                } else {
                    // E.g. "a.jpg" becomes API_Prop + "HEADIMGS/a.jpg".
                    newsImg = GetAPIManager.API_Prop + "HEADIMGS/" + newsImg;
                }
            }
        }
        Glide.with(holer.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .placeholder(place)
                .into(holer);
    }

    public static void load(String newsImg, ImageView imageview, int place, int place2, boolean isCircle) {
        // The string is loaded exactly as passed, with no base prefix, and place is the
        // placeholder.
        Glide.with(imageview.getContext()).load(newsImg)
                .dontAnimate()
                .crossFade()
                .placeholder(place)
                .into(imageview);
    }

}
