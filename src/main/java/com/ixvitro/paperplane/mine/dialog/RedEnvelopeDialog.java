/*
 * A BaseDialog showing a red-envelope card with the sender's nickname, avatar and the envelope's
 * remark. Tapping the envelope image closes the dialog and calls OnClick.open(). Each time the
 * dialog appears, the card container plays a one-second bounce-in-down animation.
 */
package com.ixvitro.paperplane.mine.dialog;

import android.app.Dialog;
import android.content.Context;
import android.content.DialogInterface;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.animation.AccelerateDecelerateInterpolator;
import android.widget.ImageView;
import android.widget.TextView;

import com.daimajia.androidanimations.library.Techniques;
import com.daimajia.androidanimations.library.YoYo;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.chat.entity.RedEnvelopeNum;
import com.ixvitro.utils.ToolImage;

public class RedEnvelopeDialog extends BaseDialog {
    private Dialog mDialog;
    private RedEnvelopeNum mRedEnvelopeNum;
    private UserEntity mUser;
    private OnClick mOnClick;
    public RedEnvelopeDialog(@NonNull Context context, RedEnvelopeNum redEnvelopeNum, UserEntity user, OnClick onClick) {
        super(context);
        // The layout must be set before initView, because initView looks up its views with
        // findViewById.
        setlayout(R.layout.dialog_red_envelope).setWidth(1f).setTop(0.5F)
                .setCancelable(true);
        mDialog  = this;
        this.mOnClick = onClick;
        this.mRedEnvelopeNum = redEnvelopeNum;
        this.mUser = user;
        // user and redEnvelopeNum are dereferenced here without checks, so both must be non-null.
        initView();
    }

    private void initView() {
        setCloseView(R.id.close);
        TextView tvNickname = (TextView) findViewById(R.id.tvNickname);
        // Appends the fixed suffix meaning "'s red envelope" to the sender's nickname.
        tvNickname.setText(mUser.getNickName() + "的红包");
        ImageView ivAvatr = (ImageView) findViewById(R.id.ivAvatar);
        ToolImage.userAvatar(mUser.getHeadImg(), ivAvatr);
        TextView tvRemark = (TextView) findViewById(R.id.tvRemark);
        tvRemark.setText(mRedEnvelopeNum.getRemark());
        View ivRedEnvelope = findViewById(R.id.ivRedEnvelope);
        final View rlRedEnvelope = findViewById(R.id.rlRedEnvelope);
        ivRedEnvelope.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Dismisses first, so open() runs with this dialog already closing and is free to
                // show other UI.
                dismiss();
                mOnClick.open();
            }
        });
        // Attached as a show listener so the animation replays on every show, once the views are
        // attached. rlRedEnvelope is final so this callback can capture it.
        this.setOnShowListener(new DialogInterface.OnShowListener() {
            @Override
            public void onShow(DialogInterface dialogInterface) {
                YoYo.with(Techniques.BounceInDown)
                        .duration(1000)
                        .pivot(Float.MAX_VALUE, Float.MAX_VALUE)
                        .interpolate(new AccelerateDecelerateInterpolator())
                        .playOn(rlRedEnvelope);
            }
        });

    }

    @Override
    public void show() {
        super.show();
    }

    public interface OnClick {
        void open();
    }
}
