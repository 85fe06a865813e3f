/*
 * Shows a square recording prompt as a popup above an anchor view, and switches its icon, prompt
 * text, text background and voice-level image among four states. initView fixes the size once from
 * the anchor's width, and show or showBottom place the popup against the same anchor. setState
 * stores the current state, so the isX queries can report it and a repeated request does nothing.
 * Closing is guarded: dismiss only closes when canDismiss is set or the caller is a key dispatch,
 * while dismiss2 always closes.
 */
package com.ixvitro.paperplane.message.chat;

import android.content.Context;
import android.support.annotation.NonNull;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.widget.ImageView;
import android.widget.PopupWindow;

import com.blankj.utilcode.util.ConvertUtils;
import com.ixvitro.paperplane.R;

import mehdi.sakout.fancybuttons.FancyButton;

/**
 * 录音窗口
 */
public class RecordPopupWindow extends PopupWindow {
    /** 录音中 */
    public static final int STATE_RECORDING = 0;
    /** 取消发送 */
    public static final int STATE_CANCEL = 1;
    /** 太短 */
    public static final int STATE_TOO_SHORT = 2;
    /** 即将结束 */
    public static final int STATE_TO_END = 3;

    private Context mContext;
    private int mState = STATE_RECORDING;
    private ImageView imageView, ivVoiceLevel;
    private FancyButton fancyButton;
    /**
     * When true, dismiss() closes the popup at once; when false, only the key-event path checked
     * in dismiss() can close it.
     */
    public boolean canDismiss = false;
    private View mAlignView;
    private PopupWindow mPopupWindow;
    /**
     * Side length in pixels of the square popup. initView sets it, and both show methods reuse it
     * to centre the popup.
     */
    private int sizeLength;//尺寸

    public RecordPopupWindow(@NonNull Context context, View alignView) {
        super();
        mPopupWindow = this;
        mContext = context;
        mAlignView = alignView;
        initView();
        setOutsideTouchable(true);
        // Returning false lets every touch go on to the popup's normal handling instead of being
        // consumed here.
        setTouchInterceptor(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                return false;
            }
        });
    }

    public void initView() {
        // Half the anchor width, raised to at least 130dp. If the anchor is not laid out yet,
        // getWidth() returns 0 and the 130dp floor is used. With a 1080px anchor the side is
        // 540px, unless 130dp is larger on that screen.
        sizeLength = (int) (0.5 * mAlignView.getWidth());//宽度为张贴位置的一半
        int r = ConvertUtils.dp2px(130);
        if (sizeLength < r) {//最小值
            sizeLength = r;
        }
        setHeight(sizeLength);
        setWidth(sizeLength);
        // Inflated without a parent because setContentView gives the popup its own container.
        View view = LayoutInflater.from(mContext).inflate(R.layout.dialog_record, null);
        setContentView(view);
        imageView = (ImageView) view.findViewById(R.id.imageView);
        ivVoiceLevel = (ImageView) view.findViewById(R.id.ivVoiceLevel);
        fancyButton = (FancyButton) view.findViewById(R.id.fb_record_prompt);
    }

    public void show() {
        // Skips a second showAsDropDown while the popup is already visible.
        if (isShowing()) return;
        //居中显示
        int x = (mAlignView.getWidth() - sizeLength) / 2;
        int y = mAlignView.getHeight() + sizeLength + ConvertUtils.dp2px(150);
        // x is half of the anchor width left over beside the popup, e.g. (1080 - 540) / 2 = 270.
        // The negative y lifts the popup above the anchor by the anchor height, its own side and a
        // further 150dp.
        showAsDropDown(mAlignView, x, -y, Gravity.CENTER_HORIZONTAL);
    }

    /**
     * 显示在底部
     */
    public void showBottom() {
        if (isShowing()) return;
        //居中显示
        int x = (mAlignView.getWidth() - sizeLength) / 2;
        int y = mAlignView.getHeight() + sizeLength + ConvertUtils.dp2px(100);
        // Same horizontal offset as show, but only 100dp of extra lift, so the popup sits 50dp
        // lower than with show.
        showAsDropDown(mAlignView, x, -y, Gravity.CENTER_HORIZONTAL);
    }

    /**
     * Redraws only when the requested state differs from the stored one. A value outside the four
     * constants changes no view, but it is still stored in mState.
     */
    public void setState(int state) {
        switch (state) {
            case STATE_RECORDING:
                if (mState == STATE_RECORDING) return;
                setRecording();
                break;
            case STATE_CANCEL:
                if (mState == STATE_CANCEL) return;
                setCancel();
                break;
            case STATE_TOO_SHORT:
                if (mState == STATE_TOO_SHORT) return;
                setTooShort();
                break;
            case STATE_TO_END:
                if (mState == STATE_TO_END) return;
                setToEnd();
                break;
        }
        mState = state;
    }

    public int getState() {
        return mState;
    }

    private void setToEnd() {
        imageView.setImageResource(R.mipmap.exclamation_mark);
        fancyButton.setText(mContext.getString(R.string.to_end));
        ivVoiceLevel.setVisibility(View.GONE);
        fancyButton.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    private void setTooShort() {
        imageView.setImageResource(R.mipmap.exclamation_mark);
        fancyButton.setText(mContext.getString(R.string.record_too_short));
        ivVoiceLevel.setVisibility(View.GONE);
        fancyButton.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    private void setCancel() {
        imageView.setImageResource(R.mipmap.icon_cancle);
        fancyButton.setText(mContext.getString(R.string.up_cancel));
        ivVoiceLevel.setVisibility(View.GONE);
        fancyButton.setBackgroundColor(mContext.getResources().getColor(android.R.color.holo_red_light));
    }

    private void setRecording() {
        imageView.setImageResource(R.mipmap.record_voice);
        fancyButton.setText(mContext.getString(R.string.move_up_cancel));
        // Only the recording state shows the voice-level image; the other three hide it, so
        // updateVoiceLevel has no visible effect until recording resumes.
        ivVoiceLevel.setVisibility(View.VISIBLE);
        fancyButton.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    /**
     * 静态录音布局
     */
    public void setStaticDisplay() {
        // Changes the icon, text and background without touching mState or ivVoiceLevel. A later
        // setState with the already stored state therefore returns early and keeps this text.
        imageView.setImageResource(R.mipmap.record_voice);
        fancyButton.setText(mContext.getString(R.string.recording));
        fancyButton.setBackgroundColor(mContext.getResources().getColor(android.R.color.transparent));
    }

    public boolean isRecording() {
        return STATE_RECORDING == mState;
    }

    public boolean isToEnd() {
        return STATE_TO_END == mState;
    }

    public boolean isTooShort() {
        return STATE_TOO_SHORT == mState;
    }

    public boolean isCancel() {
        return STATE_CANCEL == mState;
    }

    @Override
    public void dismiss() {
        if (canDismiss) {
            dismiss2();
        } else {
            // 只允许返回键触发的关闭
            Exception exception = new Exception();
            StackTraceElement[] elements = exception.getStackTrace();
            // elements[0] is this dismiss frame and elements[1] is its caller. The popup closes
            // only if that caller's method name is dispatchKeyEvent; any other call while
            // canDismiss is false leaves it open.
            if (elements.length >= 2 && "dispatchKeyEvent".equals(elements[1].getMethodName())) {
                dismiss2();
            }
        }
    }

    /**
     * Closes through PopupWindow directly and skips the caller check in dismiss.
     */
    public void dismiss2() {
        super.dismiss();
    }

    /**
     * 更新音量图标
     *
     * @param voiceLevel 音量等级，小于1时按1处理
     */
    public void updateVoiceLevel(int voiceLevel) {
        // 按名称 "v" + 数字 查找 drawable 资源
        int resId = mContext.getResources().getIdentifier("v" + (voiceLevel < 1 ? 1 : voiceLevel), "drawable", mContext.getPackageName());
        // Levels below 1 map to the resource named v1, so 0 or -3 both give v1 and 4 gives v4.
        // getIdentifier returns 0 when no drawable has that name.
        ivVoiceLevel.setImageResource(resId);
    }
}
