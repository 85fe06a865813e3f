/*
 * Gives subclasses one default SPUtils store that is created on the first getSP call and then
 * reused.
 */
package com.ixvitro.config.sp;

import com.blankj.utilcode.util.SPUtils;

public abstract class SP {
    private static SPUtils mSP;

    protected static final SPUtils getSP() {
        return mSP != null ? mSP : initSP();
    }

    private static SPUtils initSP() {
        mSP = SPUtils.getInstance();
        return mSP;
    }
}
