/*
 * Keeps the uid and a JSON copy of the User in the shared default store.
 */
package com.ixvitro.config.sp;

import android.text.TextUtils;

import com.blankj.utilcode.util.GsonUtils;
import com.google.gson.Gson;
import com.ixvitro.paperplane.mine.entity.User;

public class SPDefault extends SP {
    private static String USER_UID = "USER_UID";
    private static String USER_INFO = "USER_INFO";

    public static int getUid() {
        return getSP().getInt(USER_UID);
    }

    public static void putUid(int uid) {
        getSP().put(USER_UID, uid);
    }

    public static User getUser() {
        final String user = getSP().getString(USER_INFO);
        if (!TextUtils.isEmpty(user)) {
            // Reads the stored JSON back into a User; an empty or missing value makes the method
            // return null.
            return GsonUtils.fromJson(user, User.class);
        }
        return null;
    }

    public static void putUser(User user) {
        // A null user is ignored, so this method cannot clear a User that is already stored.
        if (user != null) {
            getSP().put(USER_INFO, new Gson().toJson(user));
        }
    }
}
