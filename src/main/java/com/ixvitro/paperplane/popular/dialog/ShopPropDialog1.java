/*
 * Shows a centred dialog for choosing how many props to buy, from 1 to 999, with minus and plus
 * buttons and a typed amount. A text watcher recomputes the total from the price string each time
 * the amount changes. OK passes the amount as a string only when it is positive, and leaves the
 * dialog open for the caller to cancel. The close icon closes it.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;

import java.math.BigDecimal;

/**
 * 道具商城选择购买数量：显示单价和合计，确定时把数量（正整数）交给调用方，弹框由调用方 cancel()
 */
public class ShopPropDialog1 {

    /**
     * Upper bound for the plus button; amountOf's three-digit limit gives typed input the same
     * ceiling.
     */
    private static final int MAX_AMOUNT = 999;

    private CustomDialog dialog;

    public void show(Activity activity, final OnClickListeneOK onClickListeneOK, final String price) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_shop_prop1,
                ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        TextView tvPrice = dialog.findViewById(R.id.tvPrice);
        TextView tvMinus = dialog.findViewById(R.id.tvMinus);
        TextView tvPlus = dialog.findViewById(R.id.tvPlus);
        final EditText etAmount = dialog.findViewById(R.id.etAmount);
        final TextView tvTotal = dialog.findViewById(R.id.tvTotal);
        TextView tvOK = dialog.findViewById(R.id.tvOK);

        tvPrice.setText("单价：" + price + "PP");
        // The watcher is added before the field is set to "1", so the first total is shown right
        // away.
        etAmount.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence s, int start, int count, int after) {
            }

            @Override
            public void onTextChanged(CharSequence s, int start, int before, int count) {
            }

            @Override
            public void afterTextChanged(Editable s) {
                // For example, price "2.50" with amount 3 shows 7.5; an unreadable amount counts
                // as 0 and shows 0.
                tvTotal.setText("合计：" + total(price, amountOf(etAmount)) + "PP");
            }
        });
        etAmount.setText("1");
        tvMinus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = amountOf(etAmount);
                // The minus button stops at 1; a typed 0 stays 0 until changed.
                if (amount > 1) {
                    etAmount.setText(String.valueOf(amount - 1));
                }
            }
        });
        tvPlus.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = amountOf(etAmount);
                // For example, at 999 the plus button does nothing; from an unreadable amount,
                // which counts as 0, it sets 1.
                if (amount < MAX_AMOUNT) {
                    etAmount.setText(String.valueOf(amount + 1));
                }
            }
        });
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                int amount = amountOf(etAmount);
                // Amount 0 covers empty, non-digit, more than three digits and a typed zero.
                if (amount <= 0) {
                    ToastUtil.showRaw("请输入购买数量");
                    return;
                }
                onClickListeneOK.onItemClick(String.valueOf(amount));
            }
        });
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.show();
    }

    /**
     * 输入框里的数量；空、非数字或超出上限时为 0
     */
    private static int amountOf(EditText etAmount) {
        String text = etAmount.getText().toString().trim();
        if (TextUtils.isEmpty(text) || !TextUtils.isDigitsOnly(text) || text.length() > 3) {
            return 0;
        }
        return Integer.parseInt(text);
    }

    /**
     * Multiplies in BigDecimal, then stripTrailingZeros plus toPlainString: 2.50 × 3 gives 7.5,
     * and 10 × 10 gives 100 instead of 1E+2. A null price throws NullPointerException and a
     * non-numeric price throws NumberFormatException; both show "-".
     */
    private static String total(String price, int amount) {
        try {
            return new BigDecimal(price).multiply(new BigDecimal(amount)).stripTrailingZeros().toPlainString();
        } catch (NumberFormatException | NullPointerException e) {
            return "-";
        }
    }

    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListeneOK {
        void onItemClick(String amount);
    }
}
