/*
 * Centered, non-cancelable form with a house name field and a URL field. The fields are prefilled
 * from the arguments when those are non-empty. OK passes address, the typed name and the typed URL
 * to the caller's listener and leaves the form open. The close icon goes through cancel(). miss()
 * closes the dialog one second after it is called.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Activity;
import android.content.Context;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;

import java.util.concurrent.TimeUnit;

public class MyHouseDialog {
    private CustomDialog dialog;
    private Context mContext;

    private EditText etHouseName;
    private EditText etHouseUrl;
    /**
     * Passed as the first argument to the listener on OK.
     */
    private String address="";


    public void show(Activity mContext, final OnClickListeneOK onClickListeneOK, String houseName, final String houseUrl) {
        this.mContext = mContext;
        dialog = new CustomDialog(mContext, R.style.custom_dialog, R.layout.dialog_house, ScreenUtil.getScreenWidth(), ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        // Not cancelable, so the back key and outside taps do nothing. Only ivClose or the
        // caller's cancel() closes it.
        dialog.setCancelable(false);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvOK = dialog.findViewById(R.id.tvOK);

        etHouseName = dialog.findViewById(R.id.etHouseName);
        etHouseUrl = dialog.findViewById(R.id.etHouseUrl);


        // TextUtils.isEmpty treats both null and "" as empty, so missing values leave the layout's
        // own defaults in place.
        if (!TextUtils.isEmpty(houseName)){
            etHouseName.setText(""+houseName);
        }
        if (!TextUtils.isEmpty(houseUrl)){
            etHouseUrl.setText(""+houseUrl);
        }

        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Goes through this class's null-safe cancel() rather than closing the dialog
                // directly.
                cancel();
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                    // The text is read at tap time, so the user's edits are included. The dialog
                    // stays open, and the caller closes it with cancel().
                    onClickListeneOK.onItemClick(address,""+etHouseName.getText().toString(),etHouseUrl.getText().toString());
            }
        });
        dialog.show();

    }


    /**
     * Observable.timer emits on a background scheduler. observeOn moves the emission to the main
     * thread before the dialog is cancelled.
     */
    private void miss() {
        //1s后自动关闭界面
        Observable.timer(1, TimeUnit.SECONDS)
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<Long>() {
                    @Override
                    public void accept(Long aLong) throws Exception {
                        dialog.cancel();
                    }
                });
    }

    public void cancel() {
        // The null check makes cancel() harmless before show().
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListeneOK {
         void onItemClick(String address,String houseName,String houseUrl);
    }
}
