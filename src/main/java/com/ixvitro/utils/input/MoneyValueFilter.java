package com.ixvitro.utils.input;

import android.text.InputFilter;
import android.text.Spanned;

import java.util.regex.Pattern;

/**
 * Keeps an amount field a plain decimal with at most two places, such as "12" or "12.50". An edit
 * that would break this is refused, and a leading point becomes "0.", so the text always parses
 * as a number or is empty.
 */
public class MoneyValueFilter implements InputFilter {

    private static final Pattern MONEY = Pattern.compile("\\d*(\\.\\d{0,2})?");

    @Override
    public CharSequence filter(CharSequence source, int start, int end, Spanned dest, int dstart, int dend) {
        String input = source.subSequence(start, end).toString();
        String result = dest.subSequence(0, dstart) + input + dest.subSequence(dend, dest.length());
        if (!MONEY.matcher(result).matches()) {
            // Keeps whatever the edit would have replaced.
            return dest.subSequence(dstart, dend);
        }
        if (result.startsWith(".")) {
            return "0" + input;
        }
        return null;
    }
}
