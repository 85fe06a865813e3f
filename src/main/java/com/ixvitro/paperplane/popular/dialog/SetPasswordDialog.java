/*
 * Centered dialog that asks for a password twice. The confirm handler checks that both fields are
 * non-empty and equal, then passes the password to the OnClickListeneOK given to show(). Otherwise
 * it shows a toast and the dialog stays as it is. A successful confirm does not close the dialog;
 * the close icon or cancel() does that.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class SetPasswordDialog {
    private CustomDialog dialog;
    private EditText etPassword;
    private EditText etPasswords;

    public void show(Activity activity, final OnClickListeneOK onClickListeneOK) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_set_password,
                ScreenUtil.getScreenWidth(), LinearLayout.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        ImageView ivClose = (ImageView) dialog.findViewById(R.id.ivClose);
        TextView tvOK = (TextView) dialog.findViewById(R.id.tvOK);
        etPassword = (EditText) dialog.findViewById(R.id.etPassword);
        etPasswords = (EditText) dialog.findViewById(R.id.etPasswords);

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {

                // TextUtils.isEmpty rejects only empty text, so a value made of spaces passes and
                // is compared like any other.
                if (TextUtils.isEmpty(etPassword.getText().toString()) || TextUtils.isEmpty(etPasswords.getText().toString())) {
                    ToastUtil.showRaw("请输入密码", TastyToast.CONFUSING);
                } else {
                    // The comparison is exact and case-sensitive; for example, "abc" and "abc "
                    // differ and get the mismatch toast.
                    if (etPassword.getText().toString().equals(etPasswords.getText().toString())) {

                        // The password is handed over exactly as typed, without trimming, and the
                        // dialog stays open afterwards.
                        onClickListeneOK.onItemClick(etPassword.getText().toString());
                    } else {
                        ToastUtil.showRaw("俩次密码输入不同,请重新输入密码", TastyToast.CONFUSING);
                    }
                }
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
     * Before show() the field is null and this does nothing.
     */
    public void cancel() {
        if (dialog != null)
            dialog.cancel();
    }

    public interface OnClickListeneOK {
        void onItemClick(String password);
    }

}
