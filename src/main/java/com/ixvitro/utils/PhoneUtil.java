/*
 * Gives the device's ANDROID_ID and looks up the name of the running process by matching its pid
 * among the app's running processes.
 */
package com.ixvitro.utils;

import android.app.ActivityManager;
import android.content.Context;
import android.os.Process;

import com.blankj.utilcode.util.DeviceUtils;

public class PhoneUtil {

    private static Context context;

    public static void initContext(Context context1) {
        // Stores the application context, so a passed activity is not held.
        context = context1.getApplicationContext();
    }

    /**
     * 设备标识（ANDROID_ID）
     */
    public static String getDeviceId() {
        // Reads ANDROID_ID through DeviceUtils.
        return DeviceUtils.getAndroidID();
    }

    /**
     * 当前进程名，找不到时为 null
     */
    public static String getProcessName(Context context) {
        ActivityManager am = (ActivityManager) context.getSystemService(Context.ACTIVITY_SERVICE);
        // ActivityManager or its process list can be null, and either case returns null.
        if (am == null || am.getRunningAppProcesses() == null) {
            return null;
        }
        // Compares each running process with this process's pid and returns the first match's
        // name.
        int pid = Process.myPid();
        for (ActivityManager.RunningAppProcessInfo info : am.getRunningAppProcesses()) {
            if (info.pid == pid) {
                return info.processName;
            }
        }
        return null;
    }
}
