/*
 * Pops up a centered dialog that shows the four fixed leaderboard rules from RULE and closes from
 * its close icon.
 */
package com.ixvitro.paperplane.other;

import android.app.Activity;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.popular.dialog.CustomDialog;
import com.ixvitro.utils.ScreenUtil;

/**
 * 排行榜的榜单规则说明
 */
public class ListRuleDialog {

    /**
     * Lines are joined with newlines, so each board's rule shows on its own line in tvContent.
     */
    private static final String RULE = "杀手榜：按PP数量排名\n"
            + "秀豪榜：按斩的次数排名\n"
            + "先锋榜：按赏的PP数量排名\n"
            + "等级榜：按等级排名";

    public void show(Activity activity) {
        // Each call builds a new dialog. Its width is four fifths of the screen, for example 864
        // px on a 1080 px screen, and its height wraps the rule text.
        final CustomDialog dialog = new CustomDialog(activity, R.style.custom_dialog, R.layout.dialog_list_rule,
                ScreenUtil.getScreenWidth() * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.CENTER, true);
        TextView tvContent = dialog.findViewById(R.id.tvContent);
        ImageView ivClose = dialog.findViewById(R.id.ivClose);
        tvContent.setText(RULE);
        ivClose.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // The close icon is the only exit wired here; the dialog does nothing else on
                // close.
                dialog.cancel();
            }
        });
        dialog.show();
    }
}
