package com.ixvitro.paperplane.popular.util;

import android.text.SpannableString;
import android.text.Spanned;
import android.text.TextPaint;
import android.text.style.ClickableSpan;
import android.view.View;

/**
 * Helpers for coloured, tappable parts of a text.
 */
public class RichTextUtil {

    /**
     * True when the text holds an emoji or another character outside the basic plane, e.g. "@amy😀".
     */
    public static boolean containsEmoji(String text) {
        if (text == null) {
            return false;
        }
        for (int i = 0; i < text.length(); i++) {
            char c = text.charAt(i);
            if (Character.isHighSurrogate(c) || Character.isLowSurrogate(c) || (c >= 0x2600 && c <= 0x27BF)) {
                return true;
            }
        }
        return false;
    }

    /**
     * Colours the first occurrence of key in text, without underline, and makes it call listener
     * when tapped. The TextView needs a movement method such as LinkMovementMethod for the tap.
     * When key is not found the text comes back plain.
     */
    public static SpannableString getColorString(String text, String key, final int color, final View.OnClickListener listener) {
        SpannableString spannable = new SpannableString(text);
        int start = text.indexOf(key);
        if (start < 0 || key.isEmpty()) {
            return spannable;
        }
        spannable.setSpan(new ClickableSpan() {
            @Override
            public void onClick(View widget) {
                if (listener != null) {
                    listener.onClick(widget);
                }
            }

            @Override
            public void updateDrawState(TextPaint ds) {
                ds.setColor(color);
                ds.setUnderlineText(false);
            }
        }, start, start + key.length(), Spanned.SPAN_EXCLUSIVE_EXCLUSIVE);
        return spannable;
    }
}
