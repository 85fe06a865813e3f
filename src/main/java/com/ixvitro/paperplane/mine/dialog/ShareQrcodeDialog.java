/*
 * Builds a share dialog whose image can be sent to WeChat as a chat message or a moments post, or
 * saved to the device gallery. The type given to the constructor decides how the image is
 * obtained: types 1 to 4 send a QR-code query built from the type and id, and type 5 screenshots
 * the hosting Activity into the preview. The three buttons act only once shareImage holds a bitmap
 * and otherwise show a toast. WeChat sending uses a static api handle and a static target scene,
 * which each click sets before calling share.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.graphics.Bitmap;
import android.net.Uri;
import android.support.annotation.NonNull;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.blankj.utilcode.util.ImageUtils;
import com.blankj.utilcode.util.PathUtils;
import com.blankj.utilcode.util.ScreenUtils;
import com.blankj.utilcode.util.ToastUtils;
import com.google.gson.Gson;
import com.tencent.mm.opensdk.modelmsg.SendMessageToWX;
import com.tencent.mm.opensdk.modelmsg.WXImageObject;
import com.tencent.mm.opensdk.modelmsg.WXMediaMessage;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.mine.entity.CodeType;
import com.ixvitro.paperplane.mine.entity.QrCodeResp;
import com.ixvitro.utils.CommonTransformer;
import com.ixvitro.utils.view.Util;

import io.reactivex.Observer;
import io.reactivex.disposables.Disposable;

import java.io.File;

public class ShareQrcodeDialog extends BaseDialog {

    /**
     * Static, so it is shared by every instance; each WeChat click handler writes it just before
     * share reads it.
     */
    private static int mTargetScene;
    private static final int THUMB_SIZE = 150;
    private Callback mCallback;
    /**
     * Replaced by every new dialog's constructor, so the static share method sends through the
     * handle created most recently.
     */
    private static IWXAPI api;

    //个人
    public static final int QRCODE_TYPE_PERSON = 1;
    //加群
    public static final int QRCODE_TYPE_QAUN = 2;
    //下载
    public static final int QRCODE_TYPE_DOWLOAD = 3;
    //官方
    public static final int QRCODE_TYPE_OFFICIAL = 4;
    //周年
    public static final int QRCODE_TYPE_YEAR_SHARE = 5;
    private Dialog mDialog;

    private int mType;
    private String mId;
    private String mQuanId;
    private String mBGPath;
    ImageView ivShareIMG;
    ImageView ivHead;
    TextView tvNickname;
    LinearLayout llUser;
    ImageView ivQRCode;
    ImageView ivBack;
    LinearLayout llWXMoment;
    LinearLayout llWX;
    LinearLayout llSave;


    LinearLayout llLYFY;

    private GetAPIManager manager;
    private Context mContext;

    public ShareQrcodeDialog(@NonNull Context context) {
        super(context);
        //弹窗布局
        setlayout(R.layout.dialog_share).setWidth(0.9f);
        //获取dialog
        mDialog = this;

        mContext = context;
        manager = GetAPIManager.getInstance();
        api = WXAPIFactory.createWXAPI(context, "YOUR_WX_APP_ID");

    }

    /**
     * findView must run before initListener and initDialog, because both use the view fields it
     * fills.
     */
    public ShareQrcodeDialog(@NonNull Context context, int type) {
        this(context);
        mType = type;
        findView();
        initListener();
        initDialog();
    }

    /**
     * mQuanId is assigned only after this(context, type) has already run initDialog, so that first
     * query is built with a null id; the query run from show() carries the id.
     */
    public ShareQrcodeDialog(@NonNull Context context, int type, String quanId, String path) {
        this(context, type);
        mQuanId = quanId;
        mBGPath = path;
    }

    public ShareQrcodeDialog(@NonNull Context context, int type, String quanId, String path, Callback callback) {
        this(context, type);
        mQuanId = quanId;
        mBGPath = path;
        mCallback = callback;
    }

    private void initListener() {
        ivBack.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                dismiss();
            }
        });

        /** 微信 */
        llWX.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // share reads the scene from the static field, so it must be set before the call.
                mTargetScene = SendMessageToWX.Req.WXSceneSession;
                if (shareImage != null) {
                    share(shareImage);
                    // The callback fires only after share was invoked, not when the image is still
                    // missing.
                    if (mCallback != null) mCallback.wxShareCallBack();
                } else ToastUtils.showShort("图片未加载");
            }
        });

        /** 朋友圈 */
        llWXMoment.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                mTargetScene = SendMessageToWX.Req.WXSceneTimeline;
                if (shareImage != null) {
                    share(shareImage);
                    if (mCallback != null) mCallback.wxQuanCallBack();
                } else ToastUtils.showShort("图片未加载");
            }
        });

        /** 保存 */
        llSave.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (shareImage != null) {
                    // nanoTime in the name gives each save its own file instead of overwriting the
                    // last one.
                    String path = PathUtils.getExternalDcimPath() + "/纸飞机_" + System.nanoTime() + ".jpg";
                    ImageUtils.save(shareImage, path, Bitmap.CompressFormat.JPEG);
                    // Asks the media scanner to index the new file so it shows up in the gallery.
                    mContext.sendBroadcast(new Intent(Intent.ACTION_MEDIA_SCANNER_SCAN_FILE, Uri.fromFile(new File(path))));
                    ToastUtils.showShort("保存至手机图库");
                } else ToastUtils.showShort("图片未加载");
            }
        });
    }


    /**
     * 微信分享图片
     */
    public static void share(Bitmap shareImage) {

        //初始化一个 WXImageObject 对象
        WXImageObject imgObj = new WXImageObject(shareImage);
        // The full bitmap is the payload; the thumbnail below is scaled to 150 by 150 whatever its
        // aspect, so a 1080x2340 shot is squeezed into a square.
        WXMediaMessage msg = new WXMediaMessage();
        msg.mediaObject = imgObj;
        //设置缩略图
        msg.thumbData = Util.bmpToByteArray(Bitmap.createScaledBitmap(shareImage, THUMB_SIZE, THUMB_SIZE, true), true);
        //创建SendMessageToWX.Req
        SendMessageToWX.Req req = new SendMessageToWX.Req();
        // Tags the request with "img" followed by the current millisecond count, which tells
        // successive requests apart.
        req.transaction = buildTransaction("img");
        req.message = msg;
        //发送的目标场景， 可以选择发送到会话 (WXSceneSession) 或者朋友圈 (WXSceneTimeline)。 默认发送到会话。
        req.scene = mTargetScene;
        //调用api接口发送数据到微信
        api.sendReq(req);
    }

    /**
     * A null type yields the millisecond count alone; otherwise the type is used as a prefix.
     */
    private static String buildTransaction(final String type) {
        return (type == null) ? String.valueOf(System.currentTimeMillis()) : type + System.currentTimeMillis();
    }

    /**
     * 找控件
     */
    private void findView() {
        // Each id must exist in dialog_share; a missing one leaves the field null, and
        // setOnClickListener in initListener then throws NullPointerException.
        ivShareIMG = findViewById(R.id.ivShareIMG);
        ivHead = findViewById(R.id.ivHead);
        tvNickname = findViewById(R.id.tvNickname);
        llUser = findViewById(R.id.llUser);
        ivQRCode = findViewById(R.id.ivQRCode);
        ivBack = findViewById(R.id.ivBack);
        llWXMoment = findViewById(R.id.llWXMoment);
        llWX = findViewById(R.id.llWX);
        llSave = findViewById(R.id.llSave);

        llLYFY = findViewById(R.id.llLYFY);

    }


    /**
     * Stays null until a screenshot is taken; every button checks it before acting.
     */
    private Bitmap shareImage;

    private boolean isSeccuss = false;



    /**
     * 初始化dialog
     */
    private void initDialog() {

        // Carries the id and type; requestData sends it to the server serialized as JSON.
        CodeType codeType = new CodeType();
        codeType.setId(mQuanId);
        codeType.setType(mType);

        // A type outside 1 to 5 matches no case, so nothing is loaded and the buttons keep showing
        // the not-loaded toast.
        switch (mType) {
            case QRCODE_TYPE_PERSON:
            case QRCODE_TYPE_QAUN:
            case QRCODE_TYPE_DOWLOAD:
            case QRCODE_TYPE_OFFICIAL:
                requestData(codeType);
                break;
            case QRCODE_TYPE_YEAR_SHARE:
                shotAndshow();
                break;
        }
    }

    /**
     * 截屏工具
     */
    private void shotAndshow() {
        // The user row is hidden for the screenshot-based share.
        llUser.setVisibility(View.GONE);

        //判断屏幕高度
        DisplayMetrics dm = new DisplayMetrics();
        ((Activity) mContext).getWindowManager().getDefaultDisplay().getMetrics(dm);

        // Screens taller than 2310 pixels use the single-argument screenshot call; shorter ones
        // pass false.
        if (dm.heightPixels > 2310) {
            //直接截全屏会有虚拟按键
            shareImage = ScreenUtils.screenShot((Activity) mContext);
        } else {
            //如果小于虚拟按键的高度，就不去掉了
            shareImage = ScreenUtils.screenShot((Activity) mContext, false);
        }
        // The preview shows the same bitmap that the buttons share or save.
        ivShareIMG.setImageBitmap(shareImage);
    }

    @Override
    public void show() {
        // initDialog runs here as well as in the constructor, so each show reloads the image; for
        // type 5 this takes a fresh screenshot.
        super.show();
        initDialog();
    }


    /**
     * 请求二维码
     */
    private void requestData(CodeType codeType) {
        // Gson turns codeType into the JSON string for queryQrCode, and the result passes through
        // CommonTransformer before reaching the observer.
        manager.queryQrCode(new Gson().toJson(codeType))
                .compose(new CommonTransformer())
                .subscribe(new Observer<JSONResult<QrCodeResp>>() {
                    @Override
                    public void onSubscribe(Disposable d) {

                    }

                    @Override
                    public void onNext(JSONResult<QrCodeResp> qrCodeRespJSONResult) {
                        qrCodeRespJSONResult.isSuccess();
                    }

                    @Override
                    public void onError(Throwable e) {

                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * wxShareCallBack fires after a chat share and wxQuanCallBack after a moments share, each once
     * share has been invoked.
     */
    interface Callback {
        void wxShareCallBack();

        void wxQuanCallBack();

        void saveCallBack();
    }

    private void setBG() {

    }

}
