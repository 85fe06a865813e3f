/*
 * Builds a centred dialog four fifths of the screen wide; type chooses its title, its prompt and
 * whether the input field shows. Types 0 and 3 and any unknown type hide the field and only
 * confirm. OK passes either the given content or the trimmed input to the listener and leaves the
 * dialog open; the cancel button closes it through cancel(). Type 1 input is checked as a positive
 * whole number before it is passed on.
 */
package com.ixvitro.paperplane.popular.dialog;

import android.app.Activity;
import android.text.InputType;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.utils.ScreenUtil;
import com.ixvitro.utils.ToastUtil;

/**
 * 通用的确认 / 输入弹框，按 type 决定样式：
 * 0 确认提示（content 为提示语），1 赏的 PP 数量（正整数），2 举报内容，3 显示赏的数量（content），
 * 4 提取的 PP 数量，5 输入 PP 号，6 修改备注。
 * 确定时把输入内容（确认类为 content）交给调用方，弹框由调用方 cancel()
 */
public class GeneralPurposeDialog {

    /**
     * Only the most recent dialog is kept; a second show() replaces it.
     */
    private CustomDialog dialog;

    public void show(Activity activity, final OnClickListeneOK onClickListeneOK, final int type, final String content) {
        dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_general_purpose,
                ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        TextView tvTitle = dialog.findViewById(R.id.tvTitle);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        final EditText etContent = dialog.findViewById(R.id.etContent);
        TextView tvCancel = dialog.findViewById(R.id.tvCancel);
        TextView tvOK = dialog.findViewById(R.id.tvOK);

        // Set to false by the confirm-only cases; decides both the field's visibility and what OK
        // passes on.
        boolean input = true;
        switch (type) {
            case 0:
                tvTitle.setText("提示");
                tvContent.setText(content);
                input = false;
                break;
            case 1:
                tvTitle.setText("赏");
                tvContent.setText("请输入要赏给对方的PP数量");
                // The number keyboard limits typing, but it does not stop an empty value; the
                // check at OK covers that.
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 2:
                tvTitle.setText("举报");
                tvContent.setText("请输入举报内容");
                break;
            case 3:
                tvTitle.setText("赏");
                tvContent.setText("你赏了对方" + content + "PP");
                input = false;
                break;
            case 4:
                tvTitle.setText("提取");
                tvContent.setText("请输入你想提取的PP数量");
                // Type 4 gets the same keyboard but no check at OK, so its value reaches the
                // listener as typed and trimmed.
                etContent.setInputType(InputType.TYPE_CLASS_NUMBER);
                break;
            case 5:
                tvTitle.setText("PP号");
                tvContent.setText("请输入你的PP号");
                break;
            case 6:
                tvTitle.setText("备注");
                tvContent.setText("请输入备注名");
                break;
            // Any type outside 0–6 behaves like type 0.
            default:
                tvTitle.setText("提示");
                tvContent.setText(content);
                input = false;
                break;
        }
        etContent.setVisibility(input ? View.VISIBLE : View.GONE);

        // A final copy is needed because the anonymous listener can only capture final locals.
        final boolean hasInput = input;
        tvOK.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Confirm-only types pass back content unchanged, including null if the caller
                // gave none.
                if (!hasInput) {
                    onClickListeneOK.onItemClick(content);
                    return;
                }
                String value = etContent.getText().toString().trim();
                // 赏的数量会被调用方按整数解析，这里先挡住空值和非正整数
                if (type == 1 && !isPositiveNumber(value)) {
                    ToastUtil.showRaw("请输入正确的PP数量");
                    return;
                }
                onClickListeneOK.onItemClick(value);
            }
        });
        tvCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                cancel();
            }
        });
        dialog.show();
    }

    /**
     * Accepts one to nine digits only, so parseInt cannot overflow: the largest such value,
     * 999999999, fits in an int. "0" and "000" parse to 0 and fail; "12a" fails isDigitsOnly; a
     * ten-digit value fails on length.
     */
    private static boolean isPositiveNumber(String value) {
        if (TextUtils.isEmpty(value) || !TextUtils.isDigitsOnly(value) || value.length() > 9) {
            return false;
        }
        return Integer.parseInt(value) > 0;
    }

    /**
     * show() 之前调用不做任何事
     */
    public void cancel() {
        if (dialog != null) {
            dialog.cancel();
        }
    }

    public interface OnClickListeneOK {
        void onItemClick(String value);
    }
}
