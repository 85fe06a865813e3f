/*
 * Gives per-user storage: one SPUtils store named after the logged-in uid, created lazily and then
 * cached.
 */
package com.ixvitro.config.spu;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.base.data.UserData;

/**
 * 按当前登录用户的uid分组存储的SharedPreferences
 */
public abstract class SPU {

    private static SPUtils mUserSP;

    public static SPUtils getSP() {
        return mUserSP != null ? mUserSP : getUserSP();
    }

    /**
     * Drops the cached store. Without this call, a later user would keep reading the previous
     * uid's store.
     */
    public static void clearSP() {
        mUserSP = null;
    }

    private static SPUtils getUserSP() {
        UserData.getInstance().checkLogin();
        mUserSP = SPUtils.getInstance(UserData.getInstance().getUid() + "");
        return mUserSP;
    }
}
