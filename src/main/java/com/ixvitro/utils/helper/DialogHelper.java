/*
 * Builds three system-style AlertDialogs: a rationale before asking again for permissions, a
 * prompt that leads to the app's settings page, and a confirmation that runs a callback on OK. The
 * first two cannot be dismissed by back or outside taps; the confirmation can, with no callback.
 */
package com.ixvitro.utils.helper;

import android.content.Context;
import android.content.DialogInterface;
import android.support.v7.app.AlertDialog;

import com.blankj.utilcode.util.PermissionUtils;

/**
 * 常用的系统样式弹框：权限说明、去设置页开启权限、二次确认
 */
public class DialogHelper {

    /**
     * 权限被拒后再次申请前的说明；同意则再次申请，取消则放弃
     */
    public static void showRationaleDialog(Context context, final PermissionUtils.OnRationaleListener.ShouldRequest shouldRequest) {
        // Not cancelable, so the dialog closes only through a button and shouldRequest is always
        // answered.
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("需要相机、存储和麦克风权限才能正常使用拍照、发布和语音功能，是否继续授权？")
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // true makes PermissionUtils ask for the permissions again; false below
                        // gives up.
                        shouldRequest.again(true);
                    }
                })
                .setNegativeButton("取消", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        shouldRequest.again(false);
                    }
                })
                .setCancelable(false)
                .show();
    }

    /**
     * 权限被永久拒绝时，引导用户到应用设置页手动开启
     */
    public static void showOpenAppSettingDialog(Context context) {
        new AlertDialog.Builder(context)
                .setTitle("提示")
                .setMessage("权限已被拒绝，部分功能将无法使用，请到设置页面手动开启权限。")
                .setPositiveButton("去设置", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // Opens the system details page of this app, where the user can grant the
                        // permissions.
                        PermissionUtils.launchAppDetailsSettings();
                    }
                })
                .setNegativeButton("取消", null)
                .setCancelable(false)
                .show();
    }

    /**
     * 二次确认，点确定时回调
     */
    public static void showConfirmDialog(Context context, String message, final ConfirmCallBack callBack) {
        new AlertDialog.Builder(context)
                .setMessage(message)
                .setPositiveButton("确定", new DialogInterface.OnClickListener() {
                    @Override
                    public void onClick(DialogInterface dialog, int which) {
                        // callBack must be non-null; Cancel, back or an outside tap close without
                        // calling it.
                        callBack.confirmCallBack();
                    }
                })
                .setNegativeButton("取消", null)
                .show();
    }

    /**
     * Implemented by callers of showConfirmDialog.
     */
    public interface ConfirmCallBack {
        void confirmCallBack();
    }
}
