/*
 * Static helpers for wallet signing, login checks and opening other screens or apps. getSignLogin
 * and getSignPP fill a body, sign it with RSAUtils, serialize it with Gson and verify the
 * signature before returning the JSON, or return an empty string. The login checks read the
 * UserData singleton, getQrCode turns a loaded image into a bitmap for a new activity, and the two
 * launch helpers ask PackageManager for an external package, falling back to a browser or download
 * link when it is absent.
 */
package com.ixvitro.paperplane.popular.util;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.util.Log;

import com.bumptech.glide.Glide;
import com.bumptech.glide.request.animation.GlideAnimation;
import com.bumptech.glide.request.target.SimpleTarget;
import com.google.gson.Gson;
import com.ixvitro.base.data.UserData;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.paperplane.other.LoginActivity;
import com.ixvitro.paperplane.popular.entity.SingLoginBody;
import com.ixvitro.utils.DataUtil;
import com.ixvitro.utils.ToastUtil;
import com.ixvitro.utils.walletutils.EncryptUtil;
import com.ixvitro.utils.walletutils.RSAUtils;
import com.ixvitro.utils.zxing.qrcode.cuteqr.CuteR;
import com.sdsmdg.tastytoast.TastyToast;

import java.math.BigDecimal;

public class WalletPlaneUtils {

    /**
     * Signs the address bytes with the given private key, then verifies the result against the
     * given public key. A failed check shows an error toast and returns an empty string; any
     * exception, including one from a null address, also yields an empty string.
     */
    public static String getSignLogin(String address, String publicKeyStr, String privateKey) {
        try {
            SingLoginBody body = new SingLoginBody();
            body.setAddress(address);
            body.setPublicKey(publicKeyStr);
            String sign = RSAUtils.sign(address.getBytes(), privateKey);
            body.setSign(sign);
            Gson gson = new Gson();
            String signData = gson.toJson(body);
            boolean result = RSAUtils.verify(body.getAddress().getBytes(),
                    body.getPublicKey(),
                    body.getSign());

            if (result) {  //如果验签成功
                return signData;
            } else {
                ToastUtil.showRaw("签名错误", TastyToast.ERROR);
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }


    /**
     * Builds a transfer body with a fixed sender, recharge address and public key, a zero
     * remaining balance and an empty limit, then signs genString(). amount and gas must parse as
     * BigDecimal: "abc" throws NumberFormatException, which the catch turns into an empty string.
     */
    public static String getSignPP(String amount, String gas, String addressTo, String time) {
        try {
            TradePPBody body = new TradePPBody();
            body.setTradeAmount(DataUtil.getAmountString(new BigDecimal(amount)));
            body.setFrom("0x74c37ca829f7695336b92b6445ad0378");
            body.setRechargeAdd("0x74c37ca829f7695336b92b6445ad0378");
            body.setFromLeft(DataUtil.getAmountString(BigDecimal.ZERO));
            body.setGas(DataUtil.getAmountString(new BigDecimal(gas)));
            body.setPublicKey("MIGfMA0GCSqGSIb3DQEBAQUAA4GNADCBiQKBgQDJmxsZu516T9M6Qk4Pfrup3Vnf9kKHEELU3U+lAoekvLuY8cp2wr2wkDVS4ZJHlUbvFupW+TiUVZaRLscmKX23XDiz7ir1dMfh41Uv9sMmGJA78Zo5fBbUfW/L6950Vj1ylQ7ziTyMEUfWTX2FWZOEVUI6B1hwbU9dZ9bNj6AY+wIDAQAB");
            body.setTradeTime(time);
            body.setTo(addressTo);
            body.setTradeLimit("");
            String sign = RSAUtils.sign(body.genString().getBytes(), "YOUR_RSA_PRIVATE_KEY");
            body.setSign(sign);
            // The trade number is generated after setSign, so the body passed in already carries
            // the signature.
            body.setTradeNo(EncryptUtil.genTradePPNo(body));
            Gson gson = new Gson();
            String signData = gson.toJson(body);
            boolean result = RSAUtils.verify(body.genString().getBytes(),
                    body.getPublicKey(),
                    body.getSign());
            Log.d("收款码", "是否正确:" + result);
            if (result) {  //如果验签成功
                return signData;
            } else {
                ToastUtil.showRaw("签名错误", TastyToast.ERROR);
                return "";
            }
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }

    /**
     * 发帖人是否是自己
     */
    public static boolean getIsOwn(int publishId) {
        // A logged-out user never owns a post, whatever publishId is; otherwise the stored uid
        // must equal it exactly.
        if (!UserData.getInstance().isLogin()) {
            return false;
        } else {
            int uid = UserData.getInstance().getUid();
            Log.d("是否是自己的ID", "-----" + uid + "------" + publishId);
            return uid == publishId;
        }
    }

    /**
     * 是否没有登录   没有===执行if大括号里的内容 有 ===执行else大括号里的内容
     */
    public static boolean isLogin() {
        // true means no user is logged in and a toast has already been shown, so the caller should
        // stop; false means a user is logged in.
        if (!UserData.getInstance().isLogin()) {
            ToastUtil.showRaw("还未进行登录，请优先进行登录账号");
            return true;
        } else {
            return false;
        }
    }

    /**
     * This has the opposite polarity to isLogin: it returns true when a user is logged in. When no
     * one is, it shows a toast, opens LoginActivity without clearing the task and returns false.
     */
    public static boolean isLoginJumpLogin(Context context) {
        if (!UserData.getInstance().isLogin()) {
            ToastUtil.showRaw("还未进行登录，请先进行登录");
            LoginActivity.launchWithNotClearTask(context);
            return false;
        } else {
            return true;
        }
    }


    /**
     * The load is asynchronous, so the method returns at once and myActivity starts only when
     * Glide delivers the bitmap. url is appended to API_Avatar_Url without a separator, so it must
     * be the part that follows that base.
     */
    public static void getQrCode(Context context, final String url, final String text, final Class<? extends Activity> myActivity) {

        Glide.with(context)
                .load(GetAPIManager.API_Avatar_Url + url)
                .asBitmap() // 强制转换图片格式为Bitmap
                .into(new SimpleTarget<Bitmap>() {
                    @Override
                    public void onResourceReady(Bitmap resource, GlideAnimation<? super Bitmap> glideAnimation) {
                        // 展示图片
                        Bitmap bitmap = CuteR.ProductLogo_Black(resource, text);
                        // The bitmap travels as a Parcelable extra under "qrImage", so the started
                        // activity must read that key.
                        Intent intent = new Intent(context, myActivity);
                        Bundle b = new Bundle();
                        b.putParcelable("qrImage", bitmap);
                        intent.putExtras(b);
                        context.startActivity(intent);
                    }
                });
    }

    /**
     * 是否安装泡泡DBK并跳转到DApp页面
     */
    public static boolean startDappWebView(Context mContext, String name, String url) {
        if (url.length() < 9) {
            ToastUtil.showRaw("不是有效链接", TastyToast.CONFUSING);
            return false;
        }
        String header = url.substring(0, 4);
        if (!header.equals("http")) {
            url = "http://" + url;
        }

        PackageManager packageManager = mContext.getPackageManager();
        try {
            // The lookup only tests whether the package is installed; NameNotFoundException
            // switches to opening the link with ACTION_VIEW.
            packageManager.getPackageInfo("com.cc.coolcoins", 0);
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(url);
            intent.setData(content_url);
            mContext.startActivity(intent);
            return true;
        }
        ComponentName componentName = new ComponentName("com.cc.coolcoins", "com.cc.coolcoins.find.ppad.DAppActivity");
        Intent intent = new Intent();
        //设置包含的bundle信息
        intent.putExtra("name", name);
        intent.putExtra("url", url);
        intent.setComponent(componentName);
        mContext.startActivity(intent);
        return false;
    }

    /**
     * 是否安装泡泡DBK
     */
    public static boolean startAppByPackageID_Main(Context mContext, String packageName, String downloadUrl, String className, String bStr, int minVersion) {
        // Returns true when it sent the user to downloadUrl instead, which happens when the
        // package is missing or its versionCode is below minVersion. For example, installed 18
        // with minVersion 20 shows a toast and opens the download link. Otherwise it starts
        // className in that package and returns false.
        PackageManager packageManager = mContext.getPackageManager();
        try {
            PackageInfo packageInfo = packageManager.getPackageInfo(packageName, 0);
            int versionCode = packageInfo.versionCode;
            Log.d("当前版本", "当前DBK版本多少" + versionCode);
            if (versionCode < minVersion) {
                ToastUtil.showRaw("当前DBK版本不支持授权登录，请下载新版本");

                Intent intent = new Intent();
                intent.setAction("android.intent.action.VIEW");
                Uri content_url = Uri.parse(downloadUrl);
                intent.setData(content_url);
                mContext.startActivity(intent);
                return true;
            }
        } catch (PackageManager.NameNotFoundException e) {
            Intent intent = new Intent();
            intent.setAction("android.intent.action.VIEW");
            Uri content_url = Uri.parse(downloadUrl);
            intent.setData(content_url);
            mContext.startActivity(intent);
            return true;
        }
        ComponentName componentName = new ComponentName(packageName, className);
        Intent intent = new Intent();
        //设置包含的bundle信息
        if (className.equals("com.cc.coolcoins.PaperPlane.PPRechargeWirhdrawActivity")) {
            intent.putExtra("UID", "" + UserData.getInstance().getUid());
        } else if (className.equals("com.cc.coolcoins.find.ppad.utils.DAppCoinConfirmPaymentDialog")) {
            intent.putExtra("senMsg", bStr);
        } else if (className.equals("com.cc.coolcoins.new_version.MineActivity_New")) {
            intent.putExtra("MARK", bStr);
        }
        intent.setComponent(componentName);
        mContext.startActivity(intent);
        return false;
    }


}
