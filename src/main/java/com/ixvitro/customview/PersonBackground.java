/*
 * Loads an image from a URL into an ImageView, fits it to the view's width with an upward offset,
 * and lets the user stretch the view taller by dragging down. Glide's callback load is wrapped in
 * an RxJava Observable, and the emitted bitmap is handled on the main thread, where the matrix,
 * bitmap and touch listener are set. A Palette built from the bitmap goes to the caller's
 * ImageCallback.
 */
package com.ixvitro.customview;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.support.v7.graphics.Palette;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.blankj.utilcode.util.LogUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

public class PersonBackground {
    public void setImage(Context context, final ImageView imageView, String url, final int offsetY, final ImageCallback imageCallback){
        // Read once, at call time, as the base every drag adds to; it must already be an exact
        // pixel height, since the MATCH_PARENT or WRAP_CONTENT constants are negative.
        final float defualtHeight=imageView.getLayoutParams().height;
        LogUtils.d(defualtHeight);
        // Both subscription and delivery run on the main thread, which Glide requires for starting
        // a load and which the view updates below require.
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                Glide.with(context).load(url).asBitmap().into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        emitter.onNext(resource);
                    }

                    @Override
                    public void onLoadFailed(Exception e, Drawable errorDrawable) {
                        // A failed load only prints the trace and emits nothing, so no bitmap,
                        // palette or touch listener is applied.
                        e.printStackTrace();
                        super.onLoadFailed(e, errorDrawable);
                    }
                });
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).observeOn(AndroidSchedulers.mainThread()).subscribe(new Consumer<Bitmap>() {
            @Override
            public void accept(Bitmap bitmap) throws Exception {
                // Matches the bitmap's width to the view's, e.g. a 540 px wide bitmap in a 1080 px
                // wide view gives 2.0.
                float scale = (float) imageView.getWidth() / bitmap.getWidth();
                Matrix matrix = imageView.getImageMatrix();
                matrix.preTranslate(0, -offsetY);
                // Pre-concatenation makes the scale apply to the bitmap first, then the translate,
                // so offsetY is measured in view pixels.
                matrix.preScale(scale, scale);
                // Palette generation is asynchronous, so the callback fires after the bitmap is
                // already shown.
                Palette.from(bitmap).generate(new Palette.PaletteAsyncListener() {
                    @Override
                    public void onGenerated(Palette palette) {
                        isDarkImage(palette);
                        imageCallback.onImageCallback(palette);
                    }
                });
                imageView.setImageMatrix(matrix);
                imageView.setImageBitmap(bitmap);
                imageView.setOnTouchListener(new View.OnTouchListener() {
                    // Y of the latest press, kept across events for this view.
                    float firstY=0;
                    @Override
                    public boolean onTouch(View v, MotionEvent event) {
                        float yheight;
                        switch (event.getAction()){
                            case MotionEvent.ACTION_DOWN:
                                firstY=event.getY();
                                LogUtils.d(firstY);
                                break;
                            case MotionEvent.ACTION_MOVE:
                                yheight=event.getY()-firstY;
                                // Tests the delta from the press; a drag upward, or none, keeps
                                // the height at the base.
                                if (yheight>0){

                                    RelativeLayout.LayoutParams penImgLP=
                                            (RelativeLayout.LayoutParams)imageView.getLayoutParams();
                                    // Pressing at y=100 and dragging to y=250 on a 600 px base
                                    // gives 750 px; the cast requires the view's parent to be a
                                    // RelativeLayout.
                                    penImgLP.height = (int) (defualtHeight+yheight);
                                    imageView.setLayoutParams(penImgLP);
                                }else {
                                    RelativeLayout.LayoutParams penImgLP=
                                            (RelativeLayout.LayoutParams)imageView.getLayoutParams();
                                    penImgLP.height = (int) defualtHeight;
                                    imageView.setLayoutParams(penImgLP);
                                }
                                break;
                        }
                        // Consuming every event, including the press, keeps the MOVE events coming
                        // to this listener.
                        return true;
                    }
                });
            }
        });
    }

    private void isDarkImage(Palette palette) {
        palette.getVibrantSwatch();
    }

    public interface ImageCallback{
        void onImageCallback(Palette palette);
        void onMainCallback(boolean is_dark);

    }
}
