/*
 * Shows a date picker, and a time picker when the Builder asks for one, above Cancel and OK
 * buttons, all built in code inside a scroll view. The Builder gathers the options and build()
 * passes it to the private constructor. OK turns the pickers' values into epoch milliseconds in
 * the default time zone, hands them to the listener when one is set, then dismisses; Cancel only
 * dismisses.
 */
package com.ixvitro.utils.datapicker;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.Button;
import android.widget.DatePicker;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TimePicker;

import java.util.Calendar;

/**
 * 日期（可选时间）选择弹框，用 Builder 配置；确定时把所选时刻的毫秒值交给 OnDateResultListener
 */
public class MDatePickerDialog extends Dialog {

    private final DatePicker datePicker;
    /**
     * Null without time support; selectedMillis then uses hour and minute 0.
     */
    private final TimePicker timePicker;
    private final OnDateResultListener listener;

    private MDatePickerDialog(Builder builder) {
        super(builder.context);
        // Must come before setContentView, since window features cannot be requested once content
        // is set.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        listener = builder.listener;
        Context context = builder.context;

        LinearLayout root = new LinearLayout(context);
        root.setOrientation(LinearLayout.VERTICAL);
        datePicker = new DatePicker(context);
        root.addView(datePicker);
        if (builder.supportTime) {
            timePicker = new TimePicker(context);
            // The builder's default false gives a 24-hour picker.
            timePicker.setIs24HourView(!builder.twelveHour);
            root.addView(timePicker);
        } else {
            timePicker = null;
        }

        LinearLayout buttons = new LinearLayout(context);
        buttons.setGravity(Gravity.END);
        Button btnCancel = new Button(context);
        btnCancel.setText("取消");
        btnCancel.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                dismiss();
            }
        });
        Button btnOk = new Button(context);
        btnOk.setText("确定");
        btnOk.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (listener != null) {
                    listener.onDateResult(selectedMillis());
                }
                dismiss();
            }
        });
        buttons.addView(btnCancel);
        buttons.addView(btnOk);
        root.addView(buttons);

        // The scroll view keeps the buttons reachable when both pickers are taller than the
        // window.
        ScrollView scrollView = new ScrollView(context);
        scrollView.addView(root);
        setContentView(scrollView, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // True unless the builder turned it off.
        setCanceledOnTouchOutside(builder.canceledTouchOutside);
    }

    /**
     * 所选日期和时间（不选时间时为当天 0 点），秒和毫秒为 0
     */
    private long selectedMillis() {
        Calendar calendar = Calendar.getInstance();
        // clear() zeroes every field, including milliseconds, which set() below leaves untouched.
        calendar.clear();
        int hour = 0;
        int minute = 0;
        if (timePicker != null) {
            // getCurrentHour is 0 to 23 even in the 12-hour view, so no AM/PM step is needed.
            hour = timePicker.getCurrentHour();
            minute = timePicker.getCurrentMinute();
        }
        // DatePicker and Calendar both count months from 0, so getMonth() passes through
        // unchanged; the third month is 2.
        calendar.set(datePicker.getYear(), datePicker.getMonth(), datePicker.getDayOfMonth(), hour, minute, 0);
        return calendar.getTimeInMillis();
    }

    /**
     * Defaults: outside taps cancel, no time picker, 24-hour, no listener.
     */
    public static class Builder {
        private final Context context;
        private boolean canceledTouchOutside = true;
        private boolean supportTime;
        private boolean twelveHour;
        private OnDateResultListener listener;

        public Builder(Context context) {
            this.context = context;
        }

        public Builder setCanceledTouchOutside(boolean canceledTouchOutside) {
            this.canceledTouchOutside = canceledTouchOutside;
            return this;
        }

        /**
         * 是否同时选择时间（时、分）
         */
        public Builder setSupportTime(boolean supportTime) {
            this.supportTime = supportTime;
            return this;
        }

        /**
         * 是否 12 小时制
         */
        public Builder setTwelveHour(boolean twelveHour) {
            this.twelveHour = twelveHour;
            return this;
        }

        public Builder setOnDateResultListener(OnDateResultListener listener) {
            this.listener = listener;
            return this;
        }

        public MDatePickerDialog build() {
            return new MDatePickerDialog(this);
        }
    }

    /**
     * mill is the chosen moment in epoch milliseconds.
     */
    public interface OnDateResultListener {
        void onDateResult(long mill);
    }
}
