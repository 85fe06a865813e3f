/*
 * Shows a right-aligned filter dialog with two yes/no flags and a price range, pre-filled from the
 * caller's current values. When the confirm button is pressed, it passes the parsed choices back
 * through OnClickListeneOK. Each call to show builds a fresh CustomDialog and keeps it in a field,
 * so cancel closes the latest one; cancel before any show does nothing. The range 0 to 9999999
 * means "no price range": it shows as two empty fields, and empty fields are read back as those
 * same bounds.
 */
package com.ixvitro.paperplane.more.dialog;

import android.app.Activity;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.CheckBox;
import android.widget.EditText;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

public class ScreenDialog {


    private CustomDialog dialog;
    private Context mContext;

    /**
     * Callback that gets both checkbox states and both price bounds, called only after both price
     * fields parse.
     */
    public interface OnClickListeneOK {
        void onItemClick(boolean TbIsoverseas, boolean TbIstmall, int StartPrice, int Endprice);
    }

    public void show(final Activity context, final OnClickListeneOK onClickListeneOK, boolean isoverseas, boolean istmall, int startprice, int endprice) {
        mContext = context;
        // The dialog is 80% of the screen width, e.g. 1080 px gives 864.0, truncated by intValue
        // below; its height fills the parent.
        Double width = ScreenUtil.getScreenWidth() / 1.25;
        dialog = new CustomDialog(
                mContext,
                R.style.quan_dialogFragmentAnim,
                R.layout.dialog_taobaoke_screen,
                width.intValue(),
                ViewGroup.LayoutParams.MATCH_PARENT,
                Gravity.RIGHT, true);
        final CheckBox tbIstmall = dialog.findViewById(R.id.tbIstmall);
        final CheckBox tbIsoverseas = dialog.findViewById(R.id.tbIsoverseas);
        final EditText etStartprice = dialog.findViewById(R.id.etStartprice);
        final EditText etEndprice = dialog.findViewById(R.id.etEndprice);
        Button bt = dialog.findViewById(R.id.btOK);
        if (isoverseas){
            tbIsoverseas.setChecked(true);
        }else{
            tbIsoverseas.setChecked(false);
        }
        if (istmall){
            tbIstmall.setChecked(true);
        }else{
            tbIstmall.setChecked(false);
        }
        if (startprice==0&&endprice==9999999){
            etStartprice.setText("");
            etEndprice.setText("");
        }else{
            // Any other pair is shown as numbers, so a start of 0 with a set upper bound still
            // shows "0".
            etStartprice.setText(startprice+"");
            etEndprice.setText(endprice+"");
        }
        bt.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                int startPrice;
                int endPrice;
                // Non-numeric or out-of-int-range text makes Integer.valueOf throw; the click is
                // then ignored, no callback runs and the dialog stays open.
                try {
                    startPrice = etStartprice.getText().toString().equals("") ? 0 : Integer.valueOf(etStartprice.getText().toString());
                    endPrice = etEndprice.getText().toString().equals("") ? 9999999 : Integer.valueOf(etEndprice.getText().toString());
                } catch (NumberFormatException e) {
                    return;
                }
                onClickListeneOK.onItemClick(tbIsoverseas.isChecked(), tbIstmall.isChecked(),
                        startPrice,
                        endPrice);
                // The dialog closes only after the callback has returned.
                dialog.cancel();
            }
        });
        dialog.show();
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

}
