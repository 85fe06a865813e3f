/*
 * Does decimal arithmetic on amounts with BigDecimal built from decimal strings, so binary
 * rounding does not creep into the results.
 */
package com.ixvitro.utils;

import java.math.BigDecimal;

/**
 * Exact decimal arithmetic for PP amounts.
 */
public class DoubleUtil {

    private static final int DIVIDE_SCALE = 2;

    /**
     * 保留 scale 位小数（多余的舍去）
     */
    public static String formatDouble(String number, int scale) {
        // Building from the string keeps the exact decimal digits, and ROUND_DOWN truncates, so
        // "2.679" with scale 2 gives "2.67"; text that is not a number throws
        // NumberFormatException.
        return new BigDecimal(number).setScale(scale, BigDecimal.ROUND_DOWN).toPlainString();
    }

    public static String formatDouble(double number, int scale) {
        // String.valueOf gives the shortest decimal form of the double, so 0.1 becomes "0.1" and
        // not its long binary expansion.
        return formatDouble(String.valueOf(number), scale);
    }

    /**
     * 除法，保留两位小数（多余的舍去）
     */
    public static double divide(Double v1, Double v2) {
        // Result is cut to two places, so 1.0 / 3.0 gives 0.33; a zero divisor throws
        // ArithmeticException.
        return new BigDecimal(String.valueOf(v1)).divide(new BigDecimal(String.valueOf(v2)), DIVIDE_SCALE, BigDecimal.ROUND_DOWN).doubleValue();
    }

    public static double mul(Double v1, Double v2) {
        // The product is exact in BigDecimal and is turned back into a double only at the end.
        return new BigDecimal(String.valueOf(v1)).multiply(new BigDecimal(String.valueOf(v2))).doubleValue();
    }
}
