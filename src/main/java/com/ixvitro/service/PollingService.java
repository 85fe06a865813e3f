/*
 * Keeps a logged-in user's messages and notices current by polling the server in the background
 * and turning the results into system notifications. onStartCommand starts two RxJava loops: chat
 * every 10 seconds with the last query time, and status every 30 seconds with the user id. Each
 * loop hands its results, on the main thread, to the ChatData or NotificationData singleton. The
 * service is also an EventBus subscriber: NotificationEvent and NotificationChatEvent become
 * notifications, and PollingStopEvent stops the service. Each loop's Disposable is kept so that
 * stop() can cancel both; stop() runs before every restart and in onDestroy.
 */
package com.ixvitro.service;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;

import com.blankj.utilcode.util.LogUtils;
import com.google.gson.Gson;
import com.ixvitro.base.data.ChatData;
import com.ixvitro.base.data.NotificationData;
import com.ixvitro.base.data.PersonChatData;
import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.NotificationId;
import com.ixvitro.constant.NotificationType;
import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.R;
import com.ixvitro.paperplane.message.activity.MessageActivity;
import com.ixvitro.paperplane.message.chat.activity.ChatActivity;
import com.ixvitro.paperplane.message.entity.LeaveMessageEntity;
import com.ixvitro.paperplane.message.entity.QueryStatusVo;
import com.ixvitro.paperplane.message.entity.notify.YelpVo;
import com.ixvitro.paperplane.message.event.NotificationChatEvent;
import com.ixvitro.paperplane.message.event.NotificationEvent;
import com.ixvitro.paperplane.message.event.PollingStopEvent;
import com.ixvitro.paperplane.mine.activity.GamingPlatformActivity;

import io.reactivex.Observable;
import io.reactivex.Observer;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

import java.text.SimpleDateFormat;
import java.util.List;
import java.util.concurrent.TimeUnit;

import me.jessyan.rxerrorhandler.handler.RetryWithDelay;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import org.jetbrains.annotations.NotNull;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 消息轮询服务：定时拉取聊天消息和通知状态
 */

public class PollingService extends Service {

    private Context mContext;
    private GetAPIManager manager;
    private ChatHelper mChatHelper;
    /**
     * Set from onSubscribe when the chat loop starts; disposing it cancels the interval, any
     * pending request and the retries together.
     */
    private Disposable mChatSubscription;
    /**
     * Same role for the status loop; both stay null until the first logged-in start, which stop()
     * allows for.
     */
    private Disposable mNotificationSubscription;
    private NotificationManager nm;
    private PersonChatData mChatData;
    /**
     * Assigned in onStartCommand before the status loop starts, because that loop's onNext reads
     * it.
     */
    private NotificationData mNotificationData;
    private Long differenceUid;

    @Override
    public void onCreate() {
        // Registering here pairs with the unregister in onDestroy; the @Subscribe methods below
        // then receive events on the main thread.
        EventBus.getDefault().register(this);
        mContext = this;
        manager = GetAPIManager.getInstance();
        mChatHelper = ChatHelper.getIntance();
        nm = (NotificationManager) getSystemService(NOTIFICATION_SERVICE);
        // Channels only exist from API 26, and the builders in this class pass NOTIFICATION_ID or
        // CHAT_ID there, so the channels are created before any notification is built.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannels.createAllNotificationChannels(mContext);
        }
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    @Override
    public void onDestroy() {
        stop();
        EventBus.getDefault().unregister(this);
        super.onDestroy();
    }

    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        // Polling and the foreground start happen only for a logged-in user; otherwise the method
        // returns 0 without starting anything.
        if (UserData.getInstance().isLogin()) {
            differenceUid = (long) UserData.getInstance().getUid();
            mNotificationData = NotificationData.getInstance();
            // Cancelling the old loops first means repeated start commands never leave two copies
            // of a loop running.
            stop();
            startPollingMessage();
            startPollingNotification();
            Notification.Builder mBuild;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                mBuild = new Notification.Builder(this, NotificationChannels.NOTIFICATION_ID);
            } else {
                mBuild = new Notification.Builder(this);
            }
            mBuild.setAutoCancel(true)
                    .setContentTitle(getResources().getString(com.qq.e.R.string.app_name))
                    .setSmallIcon(R.mipmap.logo_pp);
            // startId doubles as the id of the foreground notification, which shows only the app
            // name.
            startForeground(startId, mBuild.build());
            return super.onStartCommand(intent, flags, startId);
        }
        return 0;
    }

    private void startPollingNotification() {

        // The body is built once from the uid at start, so a changed login takes effect only with
        // a new start command.
        int uid = UserData.getInstance().getUid();
        QueryStatusVo vo = new QueryStatusVo();
        vo.setId(uid);
        Gson gson = new Gson();

        final String body = gson.toJson(vo);


        // The first status query fires at once, then every 30 seconds, and flatMap lets a slow
        // reply overlap the next tick. After an error, retryWhen resubscribes after a delay, up to
        // Integer.MAX_VALUE times, which restarts the interval; onError is reached only if the
        // retry handler gives up.
        Observable.interval(0, 30, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<YelpVo>>() {
                    @Override
                    public Observable<YelpVo> apply(Long along) throws Exception {
                        return manager.queryAllStatus(body);
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Integer.MAX_VALUE, 30))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<YelpVo>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mNotificationSubscription = d;
                    }

                    @Override
                    public void onNext(YelpVo data) {
                        // Runs on the main thread because of the observeOn in the chain.
                        mNotificationData.deelData(data);
                    }

                    @Override
                    public void onError(Throwable e) {
                        LogUtils.d("---onError---");
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 开启消息轮询
     */
    public void startPollingMessage() {
        LogUtils.d("polling start");
        final SimpleDateFormat sdf = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss");
        // One JSONObject is reused for every tick; its queryTime is overwritten each time, so each
        // request carries the latest time from ChatData.
        final JSONObject request = new JSONObject();
        // Polls at once and then every 10 seconds; as in the status loop, errors resubscribe after
        // a delay, so a failing request does not end polling.
        Observable.interval(0, 10, TimeUnit.SECONDS)
                .flatMap(new Function<Long, Observable<JSONResult<List<LeaveMessageEntity>>>>() {
                    @Override
                    public Observable<JSONResult<List<LeaveMessageEntity>>> apply(Long aLong) throws Exception {
                        try {
                            request.put("queryTime", ChatData.getLastTime());
                        } catch (JSONException e) {
                            e.printStackTrace();
                        }
                        // 10 * 1000 - 200 passes 9,800, which is 200 below the 10,000 ms tick.
                        return manager.chatReciver(request.toString(), 10 * 1000 - 200);
                    }
                })
                .subscribeOn(Schedulers.io())
                .retryWhen(new RetryWithDelay(Integer.MAX_VALUE, 10))
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Observer<JSONResult<List<LeaveMessageEntity>>>() {
                    @Override
                    public void onSubscribe(Disposable d) {
                        mChatSubscription = d;
                    }

                    @Override
                    public void onNext(JSONResult<List<LeaveMessageEntity>> data) {
                        // An unsuccessful result, a null list or an empty list is dropped without
                        // touching the stored hash.
                        if (data.isSuccess()) {
                            if (data.getContent() == null || data.getContent().size() == 0) {
                                return;
                            }
                            // Duplicate check: only the first entity's hash is compared with the
                            // one kept from the last delivered batch. If poll A returns [m1, m2]
                            // and poll B returns [m1, m3], B is dropped entirely because both
                            // start with m1.
                            int hc = data.getContent().get(0).hashCode();
                            if (hc == hashCode) {
                                LogUtils.e("消息重复过滤");
                                LogUtils.e("请求：" + request.toString());
                                LogUtils.e("响应：" + data.getContent().get(0));
                                return;
                            } else {
                                // The hash is stored only for batches that pass the check, so a
                                // repeat of the previous first entity is caught on the next tick.
                                hashCode = hc;
                            }
                            //分发收到的消息
                            ChatData.getInstance().distributeData(data.getContent());
                        }
                    }

                    @Override
                    public void onError(Throwable e) {
                        e.printStackTrace();
                    }

                    @Override
                    public void onComplete() {

                    }
                });
    }

    /**
     * 关闭当前轮询
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onEvent(PollingStopEvent event) {
        // stopSelf leads to onDestroy, which disposes both loops and unregisters from EventBus.
        LogUtils.d("stop evnet");
        stopSelf();
    }

    /**
     * Hash of the first entity of the last distributed chat batch; it starts at 0 and is read and
     * written only by the chat loop's onNext.
     */
    private int hashCode;

    /**
     * 关闭所有轮询
     */
    private void stop() {
        // The null checks cover the first start, when no loop has subscribed yet; disposing an
        // already disposed Disposable does nothing.
        if (mChatSubscription != null) {
            mChatSubscription.dispose();
        }
        if (mNotificationSubscription != null) {
            mNotificationSubscription.dispose();
        }
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationEvent event) {
        LogUtils.d("get----------" + event.getType());
        // The unread count is forwarded as the number shown in the comment title.
        notificationMSG(event.getType(), event.getUnreadNumber());
    }

    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onNotificationEvent(NotificationChatEvent event) {
        chatNotification(event.getChatUnreadListEntity());
    }

    public void notificationMSG(int type, int number) {
        // Types other than COMMENT, MENTION_ME, QUAN_APPLY and SHOP_MSG keep this intent and get an
        // empty title. SHOP_MSG replaces the intent with the mall intent.
        Intent mIntent = MessageActivity.getIntent(mContext, type);
        String title = "";
        switch (type) {
            case NotificationType.COMMENT:
                title = String.format(getResources().getString(R.string.get_comment_a), number + "");
                break;
            case NotificationType.MENTION_ME:
                title = getResources().getString(R.string.get_mention_me);
                break;
            case NotificationType.QUAN_APPLY:
                title = getResources().getString(R.string.get_quan_apply);
                break;
            case NotificationType.SHOP_MSG:
                title = getResources().getString(R.string.get_shop_msg);
                mIntent = GamingPlatformActivity.getMallIntent(mContext);
                break;
        }
        // The type is the request code, so each type's notification keeps the extras that open
        // its own tab.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, type, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuild;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuild = new Notification.Builder(this, NotificationChannels.NOTIFICATION_ID);
        } else {
            mBuild = new Notification.Builder(this);
        }
        mBuild.setAutoCancel(true)
                .setContentTitle(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.logo_pp);
        Notification notification = mBuild.build();
        // The type is also the notification id, so a new event of the same type replaces the
        // earlier notification; for COMMENT with number 3 the title is get_comment_a formatted
        // with "3".
        nm.notify(type, notification);
    }

    public void commentCommentNotification(int type, int number) {
        Intent mIntent = new Intent();
        PendingIntent pendingIntent;
        // Only COMMENT gets a target. Other types keep an empty Intent.
        switch (type) {
            case NotificationType.COMMENT:
                mIntent = MessageActivity.getIntent(mContext, type);
                break;
        }
        // Request code 9 is shared by every call, so with FLAG_UPDATE_CURRENT the newest intent's
        // extras replace those of any earlier one.
        pendingIntent = PendingIntent.getActivity(this, 9, mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        // number + "" turns the count into a String before it is formatted into
        // get_comment_reply_a; the result becomes the content text, with the app name as the
        // title.
        String title = String.format(getResources().getString(R.string.get_comment_reply_a), number + "");
        Notification.Builder mBuild;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuild = new Notification.Builder(this, NotificationChannels.CHAT_ID);
        } else {
            mBuild = new Notification.Builder(this);
        }
        mBuild.setAutoCancel(true)
                .setContentTitle(getResources().getString(com.qq.e.R.string.app_name))
                .setContentText(title)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.mipmap.logo_pp);
        Notification notification = mBuild.build();
        // The fixed id means each reply notification replaces the previous one.
        nm.notify(NotificationId.CommentComment, notification);
    }

    public void chatNotification(@NotNull ChatUnreadListEntity chat) {
        // getUserNoDB supplies the partner whose nickname and id drive the title, the request code
        // and the notification id.
        UserEntity user = chat.getUserNoDB();
        Intent mIntent = ChatActivity.getIntent(mContext, 0, user);
        // One request code per chat partner, so each notification opens its own room.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, (int) (user.getId() * 10 + 1), mIntent, PendingIntent.FLAG_UPDATE_CURRENT);
        Notification.Builder mBuild;
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            mBuild = new Notification.Builder(this, NotificationChannels.CHAT_ID);
        } else {
            mBuild = new Notification.Builder(this);
        }
        mBuild.setAutoCancel(true)
                .setContentTitle(user.getNickName())
                .setContentText(chat.getLastMessage())
                .setContentIntent(pendingIntent)
                .setShowWhen(true)
                .setLargeIcon(BitmapFactory.decodeResource(getResources(), R.mipmap.logo_pp))
                .setSmallIcon(R.mipmap.logo_pp);
        Notification notification = mBuild.build();
        // The id matches the request code above: user id 7 gives 71, so a new message from the
        // same partner replaces that partner's notification while other partners keep theirs.
        int id = (int) (user.getId() * 10 + 1);
        nm.notify(id, notification);
    }
}
