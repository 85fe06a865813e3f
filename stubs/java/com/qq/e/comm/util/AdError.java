// Stand-in for com.qq.e.comm.util.AdError (Tencent GDT ad SDK, not served by any registry):
// why no ad was delivered.
package com.qq.e.comm.util;

public class AdError {
    /** The code every stand-in ad answers with: this build serves no ads. */
    public static final int NO_AD = 1;
    static final String NO_AD_MSG = "no ad: this build has no ad service";

    private final int errorCode;
    private final String errorMsg;

    public AdError(int errorCode, String errorMsg) {
        this.errorCode = errorCode;
        this.errorMsg = errorMsg;
    }

    /** The answer of every stand-in ad load. */
    public static AdError noAd() {
        return new AdError(NO_AD, NO_AD_MSG);
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getErrorMsg() {
        return errorMsg;
    }
}
