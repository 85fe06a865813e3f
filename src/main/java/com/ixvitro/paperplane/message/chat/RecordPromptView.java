/*
 * Embeds the same recording prompt layout as an ordinary view instead of a popup, and switches its
 * icon, text and text background among four states. Each of the three constructors leads to init,
 * which inflates the layout into this FrameLayout and looks up the two views. setState redraws on
 * every call and keeps no record of the state, so a repeated call repeats the work.
 */
package com.ixvitro.paperplane.message.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.support.annotation.Nullable;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;

import com.ixvitro.paperplane.R;

import mehdi.sakout.fancybuttons.FancyButton;

public class RecordPromptView extends FrameLayout {

    /** 录音中 */
    public static final int STATE_RECORDING = 0;
    /** 取消发送 */
    public static final int STATE_CANCEL = 1;
    /** 太短 */
    public static final int STATE_TOO_SHORT = 2;
    /** 即将结束 */
    public static final int STATE_TO_END = 3;

    private View mView;
    ImageView imageView;
    FancyButton fancyButton;
    private int state = STATE_RECORDING;

    public RecordPromptView(@NonNull Context context) {
        this(context, null);
    }

    public RecordPromptView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RecordPromptView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        init(context);
    }

    private void init(Context context) {

        LayoutInflater inflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        // Attaching to this view makes inflate return this FrameLayout itself, so mView and the
        // lookups refer to the view's own children.
        mView = inflater.inflate(R.layout.dialog_record, this, true);
        imageView = (ImageView) mView.findViewById(R.id.imageView);
        fancyButton = (FancyButton) mView.findViewById(R.id.fb_record_prompt);
    }

    public void setState(int state) {
        // Values other than the four constants match no case and leave the view as it is.
        switch (state) {
            case STATE_RECORDING:
                setRecording();
                break;
            case STATE_CANCEL:
                setCancel();
                break;
            case STATE_TOO_SHORT:
                setTooShort();
                break;
            case STATE_TO_END:
                setToEnd();
                break;
        }
    }

    private void setToEnd() {
        imageView.setImageResource(R.mipmap.exclamation_mark);
        fancyButton.setText(getContext().getString(R.string.to_end));
        fancyButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void setTooShort() {
        imageView.setImageResource(R.mipmap.exclamation_mark);
        fancyButton.setText(getContext().getString(R.string.record_too_short));
        fancyButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }

    private void setCancel() {
        imageView.setImageResource(R.mipmap.icon_cancle);
        fancyButton.setText(getContext().getString(R.string.up_cancel));
        // Cancel is the only state with a red text background. The other states reset it to
        // transparent, so switching away from cancel clears the red.
        fancyButton.setBackgroundColor(getResources().getColor(android.R.color.holo_red_light));
    }

    private void setRecording() {
        imageView.setImageResource(R.mipmap.record_voice);
        fancyButton.setText(getContext().getString(R.string.move_up_cancel));
        fancyButton.setBackgroundColor(getResources().getColor(android.R.color.transparent));
    }
}
