/*
 * Builds and shows the app's task dialogs: a sign-in success card, a rules list, and three share
 * dialogs that place a QR code on a background image and share it to WeChat or save it. Each share
 * dialog loads a logo bitmap (a remote image through Glide, or the bundled logo when the URL is
 * empty or the load fails). It renders a QR for the given content with that logo and draws it onto
 * a background at offsets given for an 800-unit width. The result is kept in the static
 * shareBitmap. The dialog's click handlers then set the static mTargetScene and call share, which
 * sends the bitmap through the static api created when the dialog was built.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.graphics.drawable.Drawable;
import android.support.v7.widget.LinearLayoutManager;
import android.support.v7.widget.RecyclerView;
import android.text.Html;
import android.text.TextUtils;
import android.util.DisplayMetrics;
import android.view.LayoutInflater;
import android.view.View;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.StringUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.entity.SignVo;
import com.ixvitro.paperplane.mine.adapter.RuleAdapter;
import com.ixvitro.paperplane.mine.entity.RuleEntity;
import com.ixvitro.utils.BitmapUtil;
import com.ixvitro.utils.view.Util;
import com.ixvitro.utils.zxing.qrcode.cuteqr.CuteR;

import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.internal.operators.observable.ObservableCreate;
import io.reactivex.schedulers.Schedulers;

import java.util.ArrayList;
import java.util.List;

/**
 * 我的任务dialog
 */

public class TaskDialog {

    /**
     * Composed share image last produced by any of the three share dialogs. The WeChat and save
     * handlers read it when clicked, so they use whichever image was composed most recently.
     */
    private static Bitmap shareBitmap;
    /**
     * WeChat scene for the next share call. Each share handler writes it just before calling
     * share, which copies it into the request.
     */
    private static int mTargetScene;
    /**
     * Edge length in pixels of the square thumbnail attached to each WeChat image message.
     */
    private final static int THUMB_SIZE = 150;
    /**
     * WeChat API handle, replaced each time a share dialog is built. share uses it, so share only
     * works after one of the share dialogs has been created.
     */
    private static IWXAPI api;

    /**
     * 签到成功
     */
    public static void showSignSeccess(Context context, int signDays, SignVo mSignVo) {
        // The context must be an Activity: the cast throws otherwise, and the Activity's window
        // manager supplies the screen width used to size the dialog.
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_sign_in_seccess, null);
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // The card is 80 percent of the screen width, so a 1080 px wide display gives a 864 px
        // dialog.
        attributes.width = (int) (0.8 * dm.widthPixels);
        dialog.getWindow().setAttributes(attributes);
        dialog.setContentView(view);
        dialog.setCancelable(true);
        dialog.show();
        View btnConfirm = view.findViewById(R.id.btnConfirm);
        TextView tvSignIn = view.findViewById(R.id.tvSignIn);
        TextView tvEXP = view.findViewById(R.id.tvEXP);
        TextView tvReward = view.findViewById(R.id.tvReward);
        // Each count is turned into a string and placed in a format resource; Html.fromHtml then
        // renders any markup the resource holds as styled text.
        tvSignIn.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sign_in_n_day), signDays+"")));
        tvEXP.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sign_in_EXP), mSignVo.getExp()+"")));
        // With no prop reward the reward line is removed from the layout entirely instead of
        // showing an empty formatted string.
        if(StringUtils.isEmpty(mSignVo.getProp())){
            tvReward.setVisibility(View.GONE);
        }else{
            tvReward.setText(Html.fromHtml(String.format(context.getResources().getString(R.string.sign_in_reward), mSignVo.getProp()+"")));
        }
        // Only this button closes the dialog explicitly; setCancelable(true) also lets back or an
        // outside touch dismiss it.
        btnConfirm.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
    }

    /**
     * 分享二维码图片到微信
     */
    public static void showShare(final Context context, final String headAvatar, final String content) {
        // Convenience overload that passes a callback doing nothing, for callers that do not need
        // to react to a share click.
        showShare(context,headAvatar,content,new ShareCallback(){
            @Override
            public void callback() {

            }
        });
    }
    /**
     * Same as showShareNews with an empty callback, so the share buttons only share.
     */
    public static void showShareNew(final Context context, final String image, final String content) {
        showShareNews(context,image,content,new ShareCallback(){
            @Override
            public void callback() {

            }
        });
    }

    /**
     * Same as showSharePerson with an empty callback, so the share buttons only share.
     */
    public static void showPerson(final Context context, final String image, final String content) {
        showSharePerson(context,image,content,new ShareCallback(){
            @Override
            public void callback() {

            }
        });
    }
    /**
     * 分享二维码图片到微信
     */
    public static void showShare(final Context context, final String headAvatar, final String content,ShareCallback callback) {
        LogUtils.d(headAvatar);
        LogUtils.d(content);
        // The dialog is configured here but not shown until the composed image arrives in the
        // subscriber below, so the user never sees an empty preview.
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        // Share dialogs take 90 percent of the screen width; on a 1080 px display that is 972 px.
        attributes.width = (int)(0.9 * dm.widthPixels);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCancelable(true);
        // Creating the handle here, before any click can happen, is what lets the WeChat click
        // handlers below call share.
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        LinearLayout wxLayout = view.findViewById(R.id.llWX);
        LinearLayout wxMomentLayout = view.findViewById(R.id.llWXMoment);
        LinearLayout saveLayout = view.findViewById(R.id.llSave);
        ImageView ivQRCode = view.findViewById(R.id.ivQRCode);
        ImageView ivShareIMG = view.findViewById(R.id.ivShareIMG);
        View ivBack = view.findViewById(R.id.ivBack);
        // Pipeline: pick the logo bitmap, compose the QR onto the background in flatMap, then hand
        // the result to the main thread to display. The first subscribeOn puts the source on the
        // main thread, which Glide requires for into().
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                // An empty or null avatar URL skips the network and uses the bundled logo.
                if(TextUtils.isEmpty(headAvatar)){
                    Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_pp);
                    emitter.onNext(logoBitmap);
                }else{
                    // Glide loads the avatar as a Bitmap and delivers it on the main thread; the
                    // emitter is captured so the asynchronous result can be pushed into the
                    // stream.
                    Glide.with(context).load(headAvatar).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            emitter.onNext(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            // A failed load still emits the bundled logo, so the QR is built and
                            // the dialog opens even when the avatar cannot be fetched.
                            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_pp);
                            emitter.onNext(logoBitmap);
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Bitmap logoBitmap) throws Exception {
                // The logo and the text to encode go to CuteR.ProductLogo_Black, whose bitmap is
                // the QR that is then scaled and placed.
                Bitmap qrCodeBitmap = CuteR.ProductLogo_Black(logoBitmap, content);
                // This layout uses a small 240-unit QR low on the background; the other two share
                // dialogs use 440 units higher up.
                int watermarkMarginLeft = 280;
                int watermarkMarginTop = 750;
                int mAlpha = 255;
                boolean isRecycle = false;
                int qrSize = 240;
                // Background decoded fresh from resources each time, so its real pixel width
                // drives the scale factor.
                Bitmap BJBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.erweima);
                // Offsets and sizes are given for an 800 px wide background and scaled by its real
                // width. A 1200 px background gives scale = 1.5, a 360x360 QR, x = 420, y = 1125.
                float scale = (float) BJBitmap.getWidth() / (float) 800;
                qrCodeBitmap = ImageUtils.scale(qrCodeBitmap, (int) (qrSize * scale),
                        (int) (qrSize * scale));
                // ImageUtils takes x then y. Alpha 255 draws the QR fully opaque.
                // Passing false keeps the background bitmap usable.
                shareBitmap = ImageUtils.addImageWatermark(BJBitmap,
                        qrCodeBitmap, (int) (watermarkMarginLeft * scale), (int) (watermarkMarginTop *scale),
                        mAlpha, isRecycle);
                // The single composed image is wrapped as a one-item source, which flatMap passes
                // straight downstream.
                return ObservableCreate.just(shareBitmap);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        // Runs on the main thread because of observeOn, so it may touch views;
                        // showing the dialog only here ties its appearance to a finished image.
                        ivShareIMG.setImageBitmap(bitmap);
                        dialog.show();
                    }
                });
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The caller's callback runs before the scene is set and the share request is
                // sent.
                callback.callback();
                // Session scene sends the image to a single chat; the scene must be set before
                // share reads it.
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                share(shareBitmap);
            }
        });
        wxMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback();
                // Timeline scene posts the image to Moments instead of a chat.
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                share(shareBitmap);
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // A result of 2 shows the success toast naming the PP_QRCode folder; any other
                // result shows the failure toast.
                int res = BitmapUtil.saveImageToGallery(shareBitmap, context);
                if (res ==  2) {
                    ToastUtils.showLong("保存成功，二维码图片路径为：PP_QRCode文件夹");
                } else {
                    ToastUtils.showLong("二维码保存失败");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Same flow as showShare with a different layout and background, and a 440-unit QR placed at
     * 180, 580.
     */
    public static void showShareNews(final Context context, final String image, final String content,ShareCallback callback) {
        LogUtils.d(image);
        LogUtils.d(content);
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_quan, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        attributes.width = (int)(0.9 * dm.widthPixels);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCancelable(true);
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        LinearLayout wxLayout = view.findViewById(R.id.llWX);
        LinearLayout wxMomentLayout = view.findViewById(R.id.llWXMoment);
        LinearLayout saveLayout = view.findViewById(R.id.llSave);
        ImageView ivQRCode = view.findViewById(R.id.ivQRCode);
        ImageView ivShareIMG = view.findViewById(R.id.ivShareIMG);
        ImageView ivQrCodeBJ = view.findViewById(R.id.ivQrCodeBJ);
        View ivBack = view.findViewById(R.id.ivBack);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                if(TextUtils.isEmpty(image)){
                    Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_pp);
                    emitter.onNext(logoBitmap);
                }else{
                    Glide.with(context).load(image).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            emitter.onNext(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_pp);
                            emitter.onNext(logoBitmap);
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Bitmap logoBitmap) throws Exception {
                Bitmap qrCodeBitmap = CuteR.ProductLogo_Black(logoBitmap, content);
                // The QR is 440 units square, placed at x = 180, y = 580 on an 800-unit-wide
                // background. With an 800 px background (scale = 1) these are used unchanged.
                int watermarkMarginTop = 580;
                int watermarkMarginLeft = 180;
                int mAlpha = 255;
                boolean isRecycle = false;
                int qrSize = 440;
                Bitmap BJBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.qrcode_quan);
                // A 1000 px wide background gives scale = 1.25, a 550 px QR, x = 225 and y = 725.
                float scale = (float) BJBitmap.getWidth() / (float) 800;
                qrCodeBitmap = ImageUtils.scale(qrCodeBitmap, (int) (qrSize * scale),
                        (int) (qrSize * scale));
                shareBitmap = ImageUtils.addImageWatermark(BJBitmap,
                        qrCodeBitmap, (int) (watermarkMarginLeft * scale), (int) (watermarkMarginTop *scale),
                        mAlpha, isRecycle);
                return ObservableCreate.just(shareBitmap);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ivShareIMG.setImageBitmap(bitmap);
                        dialog.show();
                    }
                });
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback();
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                share(shareBitmap);
            }
        });
        wxMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback();
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                share(shareBitmap);
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int res = BitmapUtil.saveImageToGallery(shareBitmap, context);
                if (res ==  2) {
                    ToastUtils.showLong("保存成功，二维码图片路径为：PP_QRCode文件夹");
                } else {
                    ToastUtils.showLong("二维码保存失败");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }

    /**
     * Same flow as showShareNews with the person layout and background; only the top offset
     * differs, 500 units instead of 580.
     */
    public static void showSharePerson(final Context context, final String image, final String content,ShareCallback callback) {
        LogUtils.d(image);
        LogUtils.d(content);
        final Dialog dialog = new Dialog(context);
        dialog.getWindow().getDecorView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_share_person, null);
        dialog.setContentView(view);
        WindowManager.LayoutParams attributes = dialog.getWindow().getAttributes();
        DisplayMetrics dm = new DisplayMetrics();
        activity.getWindowManager().getDefaultDisplay().getMetrics(dm);
        attributes.width = (int)(0.9 * dm.widthPixels);
        dialog.getWindow().setAttributes(attributes);
        dialog.setCancelable(true);
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");
        LinearLayout wxLayout = view.findViewById(R.id.llWX);
        LinearLayout wxMomentLayout = view.findViewById(R.id.llWXMoment);
        LinearLayout saveLayout = view.findViewById(R.id.llSave);
        ImageView ivQRCode = view.findViewById(R.id.ivQRCode);
        ImageView ivShareIMG = view.findViewById(R.id.ivShareIMG);
        View ivBack = view.findViewById(R.id.ivBack);
        Observable.create(new ObservableOnSubscribe<Bitmap>() {
            @Override
            public void subscribe(final ObservableEmitter<Bitmap> emitter) throws Exception {
                if(TextUtils.isEmpty(image)){
                    Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_pp);
                    emitter.onNext(logoBitmap);
                }else{
                    Glide.with(context).load(image).asBitmap().into(new SimpleTarget<Bitmap>() {
                        @Override
                        public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                            emitter.onNext(resource);
                        }

                        @Override
                        public void onLoadFailed(Exception e, Drawable errorDrawable) {
                            Bitmap logoBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.logo_pp);
                            emitter.onNext(logoBitmap);
                            super.onLoadFailed(e, errorDrawable);
                        }
                    });
                }
            }
        }).subscribeOn(AndroidSchedulers.mainThread()).flatMap(new Function<Bitmap, ObservableSource<Bitmap>>() {
            @Override
            public ObservableSource<Bitmap> apply(Bitmap logoBitmap) throws Exception {
                Bitmap qrCodeBitmap = CuteR.ProductLogo_Black(logoBitmap, content);
                // With a 1600 px background, scale = 2, giving an 880 px QR at x = 360, y = 1000.
                int watermarkMarginTop = 500;
                int watermarkMarginLeft = 180;
                int mAlpha = 255;
                boolean isRecycle = false;
                int qrSize = 440;
                // Only the background resource and top offset differ from showShareNews; scaling
                // and placement follow the same 800-unit scheme.
                Bitmap BJBitmap = BitmapFactory.decodeResource(context.getResources(), R.mipmap.qrcode_person);
                float scale = (float) BJBitmap.getWidth() / (float) 800;
                qrCodeBitmap = ImageUtils.scale(qrCodeBitmap, (int) (qrSize * scale),
                        (int) (qrSize * scale));
                shareBitmap = ImageUtils.addImageWatermark(BJBitmap,
                        qrCodeBitmap, (int) (watermarkMarginLeft * scale), (int) (watermarkMarginTop *scale),
                        mAlpha, isRecycle);
                return ObservableCreate.just(shareBitmap);
            }
        }).subscribeOn(Schedulers.computation()).observeOn(AndroidSchedulers.mainThread()).
                subscribe(new Consumer<Bitmap>() {
                    @Override
                    public void accept(Bitmap bitmap) throws Exception {
                        ivShareIMG.setImageBitmap(bitmap);
                        dialog.show();
                    }
                });
        wxLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback();
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                share(shareBitmap);
            }
        });
        wxMomentLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                callback.callback();
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                share(shareBitmap);
            }
        });
        saveLayout.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int res = BitmapUtil.saveImageToGallery(shareBitmap, context);
                if (res ==  2) {
                    ToastUtils.showLong("保存成功，二维码图片路径为：PP_QRCode文件夹");
                } else {
                    ToastUtils.showLong("二维码保存失败");
                }
            }
        });
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dialog.dismiss();
                dialog.cancel();
            }
        });
    }


    /**
     * 规则
     */
    public static void showRule(Context context) {
        // Shows a static rules list in a dialog; like the others it needs an Activity context
        // because of the cast.
        Activity activity = (Activity) context;
        LayoutInflater inflater = activity.getLayoutInflater();
        View view = LayoutInflater.from(context).inflate(R.layout.dialog_rule, null);
        final Dialog dialog = new Dialog(context);
        Window window = dialog.getWindow();
        window.getDecorView().setBackgroundColor(context.getResources().getColor(R.color.transparent));
        WindowManager.LayoutParams attributes = window.getAttributes();
        // Requests full-width layout through the window's attributes instead of a fraction of the
        // screen as the other dialogs use.
        attributes.width = WindowManager.LayoutParams.MATCH_PARENT;
        dialog.setContentView(view);
        dialog.setCancelable(true);
        // The dialog is shown before the list is filled; the adapter set below populates the
        // already visible RecyclerView.
        dialog.show();
        view.findViewById(R.id.ivBack).setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                dialog.dismiss();
            }
        });
        RecyclerView recyclerView = view.findViewById(R.id.recyclerView);
        // Three fixed rule entries, each a title and a description, kept in this order for
        // display.
        List<RuleEntity.RuleItem> list = new ArrayList<>();
        list.add(new RuleEntity.RuleItem("签到奖励", "第一天签到可获取20经验，第二天30经验、第三天50经验、第四天70经验、第五天100经验、第六天150经验、第七天200经验加送50PP，连续签到7天额外获得一次抽奖机会。"));
        list.add(new RuleEntity.RuleItem("抽奖", "连续签到7天可抽奖，可抽中道具奖励。"));
        list.add(new RuleEntity.RuleItem("每日任务", "每日任务共5个，每完成一个即可获取相应数量的PP。完成所有任务并分享可领取一个随机道具。"));
        RuleAdapter adapter = new RuleAdapter(list);
        // A LinearLayoutManager with default settings lays the rules out as a vertical scrolling
        // list.
        recyclerView.setLayoutManager(new LinearLayoutManager(context));
        recyclerView.setAdapter(adapter);
    }

    /**
     * Sends the bitmap to WeChat as an image message, with a scaled thumbnail and the scene from
     * mTargetScene. It relies on api having been created by a share dialog and on the caller
     * setting the scene first.
     */
    public static void share(Bitmap target) {
        //初始化 WXImageObject 对象
        WXImageObject imgObj = new WXImageObject(target);
        //用 WXImageObject 对象初始化一个 WXMediaMessage 对象
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        // The thumbnail is a 150 by 150 copy, so a non-square image is stretched to fit; the bytes
        // come from Util.bmpToByteArray.
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(target, THUMB_SIZE, THUMB_SIZE, true), true);
        //构造一个 Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Gives each request its own transaction string, built from the "img" prefix and the
        // current time.
        req.transaction = buildTransaction("img");
        req.message = msg;
        // The scene is read at send time, so whichever handler ran last decides between chat and
        // Moments.
        req.scene = mTargetScene;
        //调用 api 接口，发送数据到微信
        api.sendReq(req);
    }

    /**
     * Because of operator precedence the null branch returns just the millisecond time, while any
     * other type is prefixed: "img" with a time of 123456 gives "img123456".
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type
                + System.currentTimeMillis();
    }

    /**
     * Hook the share dialogs call on a WeChat chat or Moments click, before the share request is
     * sent; the save button does not call it.
     */
    public interface ShareCallback{

        void callback();

    }

}
