/*
 * Builds chat storage paths under the app's data directories.
 */
package com.ixvitro.config;

import com.blankj.utilcode.util.LogUtils;
import com.blankj.utilcode.util.PathUtils;

public class PathManager {

    public String chatPath() {
        return PathUtils.getInternalAppDataPath() + "/chat";
    }

    public String chatImgPath() {
        LogUtils.d(PathUtils.getInternalAppDataPath() + "/chat");
        // Uses the external directory with a millisecond timestamp, so each call yields a fresh
        // .png name.
        return PathUtils.getExternalAppDataPath() + "/chat/" + System.currentTimeMillis() + ".png";
    }
}
