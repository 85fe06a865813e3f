/*
 * Builds a full-width, centred confirmation dialog from one layout in three variants. The first is
 * a plain message with close and OK. The second is a phone-binding prompt that shows its close
 * button only for type 1. The third is a fixed bind-or-log-out prompt. Each show() replaces the
 * dialog field, so cancel() closes the most recently shown one; tapping OK or exit only calls the
 * given callback, and the dialog stays open until the caller or the close button cancels it.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.base.data.UserData;
import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;

/**
 * 文字类提示
 */
public class UserAffirmDialog {
    //dialog
    private CustomDialog dialog;
    private Context mContext;

    public UserAffirmDialog() {

    }

    /**
     * Close just cancels. The caller decides what OK does and must cancel the dialog itself if it
     * should go away.
     */
    public void show(Activity context, final OnClickListeneOK onClickListeneOK, String content) {
        mContext = context;
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_user_affirm,
                ScreenUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, true);

        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        tvContent.setText(content);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Passes an empty string and does not dismiss the dialog.
                onClickListeneOK.onItemClick("");
            }
        });

        //默认显示
        dialog.show();
    }

    //用于强制绑定手机号
    public void show(Activity context, final OnClickListeneOK onClickListeneOK, String content, int type) {
        mContext = context;
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_user_affirm,
                ScreenUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, true);
        // setCancelable(false) also ignores the back key, so when the close button is hidden the
        // user can only leave through OK.
        dialog.setCancelable(false);//设置点击外部不关闭dialog

        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        tvContent.setText(content);

        // Only type 1 gets a close button; for example, type 0 hides it.
        if (type == 1) {
            ivClose.setVisibility(View.VISIBLE);
        } else {
            ivClose.setVisibility(View.GONE);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Closing records setShowBindPhone(true) before the dialog goes away.
                UserData.getInstance().setShowBindPhone(true);
                cancel();
            }
        });

        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListeneOK.onItemClick("");
            }
        });

        //默认显示
        dialog.show();
    }

    public interface OnClickListeneOK {

        void onItemClick(String content);
    }

    /**
     * 未绑定手机号时提示前往绑定或退出登录
     *
     * @param context               context
     * @param onClickListeneOK      onClickListeneOK
     * @param onClickListeneExitLogin  onClickListeneExitLogin
     */
    public void show(Activity context, final OnClickListeneOK onClickListeneOK,
                     final OnClickListeneExitLogin onClickListeneExitLogin) {
        mContext = context;
        dialog = new CustomDialog(context, R.style.custom_dialog, R.layout.dialog_user_affirm,
                ScreenUtil.getScreenWidth(),
                ViewGroup.LayoutParams.WRAP_CONTENT,
                Gravity.CENTER, true);
        dialog.setCancelable(false);//设置点击外部不关闭dialog

        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvOK = dialog.findViewById(R.id.tvOK);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        TextView tvExit = dialog.findViewById(R.id.tvExit);
        // The caller supplies no text here; the message is fixed.
        tvContent.setText("未绑定手机号,请进行手机号绑定");

        // With close hidden and outside taps off, the only ways out are OK and exit, and both are
        // handled by the callers.
        ivClose.setVisibility(View.GONE);
        tvExit.setVisibility(View.VISIBLE);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                UserData.getInstance().setShowBindPhone(true);
                cancel();
            }
        });

        tvOK.setText("前往绑定");
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListeneOK.onItemClick("");
            }
        });

        tvExit.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onClickListeneExitLogin.onItemClickExit();
            }
        });

        //默认显示
        dialog.show();
    }
    /**
     * Callback for the exit button in the bind-or-log-out variant.
     */
    public interface OnClickListeneExitLogin {

        void onItemClickExit();
    }

    /**
     * Does nothing if show() was never called.
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }
}
