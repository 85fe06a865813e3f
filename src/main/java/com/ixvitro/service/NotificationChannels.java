/*
 * Registers the app's three notification channels, chat, notification and article, each pairing a
 * constant id with a display name. The one method builds all three at default importance with
 * sound and vibration cleared and registers them in a single call. It needs API 26 or later, which
 * PollingService checks before calling it.
 */
package com.ixvitro.service;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.os.Build;
import android.support.annotation.RequiresApi;

import java.util.Arrays;

public class NotificationChannels {

    public static final String CHAT_ID = "CHAT";
    public static final String CHAT = "聊天信息aa";
    public static final String NOTIFICATION_ID = "NOTIFICATION";
    public static final String NOTIFICATION = "消息通知";
    public static final String ARTICLE_ID = "ARTICLE";
    public static final String ARTICLE = "文章推送";

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static void createAllNotificationChannels(Context mContext) {
        NotificationManager nm = (NotificationManager) mContext.getSystemService(Context.NOTIFICATION_SERVICE);
        // Without a NotificationManager no channel is created and the method simply returns.
        if (nm == null)
            return;
        NotificationChannel chat = new NotificationChannel(CHAT_ID, CHAT, NotificationManager.IMPORTANCE_DEFAULT);
        // Passing null for sound and vibration pattern makes these channels silent and without
        // vibration.
        chat.setSound(null, null);
        chat.setVibrationPattern(null);
        NotificationChannel notification = new NotificationChannel(NOTIFICATION_ID, NOTIFICATION, NotificationManager.IMPORTANCE_DEFAULT);
        notification.setSound(null, null);
        notification.setVibrationPattern(null);
        NotificationChannel article = new NotificationChannel(ARTICLE_ID, ARTICLE, NotificationManager.IMPORTANCE_DEFAULT);
        article.setSound(null, null);
        article.setVibrationPattern(null);
        nm.createNotificationChannels(Arrays.asList(chat, notification, article));
    }

}
