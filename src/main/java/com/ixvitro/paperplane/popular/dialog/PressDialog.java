/*
 * Shows a centered dialog that, when its OK button is tapped, copies a given text to the system
 * clipboard, confirms with a toast and closes. show() builds a new dialog on every call and keeps
 * it and the activity in fields that the click handler and cancel() read.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.ClipData;
import android.content.ClipboardManager;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class PressDialog {
    private CustomDialog dialog;
    private Context mContext;

    public void show(Activity activity, final String content) {
        mContext = activity;
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_press,
                ScreenUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        // The back key may dismiss this dialog, unlike the address and settings dialogs, which
        // turn cancelation off.
        dialog.setCancelable(true);
        TextView tvOK = (TextView) dialog.findViewById(R.id.tvOK);
        tvOK.setOnClickListener(new View.OnClickListener() {
            // The content captured from show() is copied as plain text; "Label" is only the clip's
            // description, not what gets pasted.
            @Override
            public void onClick(View v) {
                //获取剪贴板管理器：
                ClipboardManager cm = (ClipboardManager) mContext.getSystemService(Context.CLIPBOARD_SERVICE);
                // 创建普通字符型ClipData
                ClipData mClipData = ClipData.newPlainText("Label", content);
                // 将ClipData内容放到系统剪贴板里。
                cm.setPrimaryClip(mClipData);
				ToastUtil.showRaw("已复制到剪贴板里");
                dialog.cancel();
            }
        });
        dialog.show();


    }

    private void miss() {
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dialog.cancel();
                    }
                });
    }

    /**
     * Before show() the field is null and this does nothing; afterwards it closes the dialog most
     * recently built.
     */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    public interface OnClickListeneOK {
        void onItemClick(String password);
    }

}
