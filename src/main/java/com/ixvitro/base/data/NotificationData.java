package com.ixvitro.base.data;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.constant.NotificationType;
import com.ixvitro.constant.SPkey;
import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.db.handle.NotificationHelper;
import com.ixvitro.paperplane.message.entity.notify.YelpVo;
import com.ixvitro.paperplane.message.event.FollowArticleUnreadEvent;
import com.ixvitro.paperplane.message.event.NotificationEvent;
import com.ixvitro.paperplane.message.event.QuanApplyRedDotEvent;
import com.ixvitro.paperplane.message.event.ShopEvent;
import com.ixvitro.paperplane.message.event.UnreadNotificationEvent;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import org.greenrobot.eventbus.EventBus;

/**
 * The notices of the logged-in user: those PollingService polls are stored by NotificationHelper
 * and shown in the message centre's tabs (11 comments: types 6 and 7; 12 @me; 13 notices: types
 * 1-5 and 8-10); the red dots of circle requests, followed articles and the shop are kept in the
 * notify group of SPkey.
 */
public class NotificationData {

    private static NotificationData instance;

    private final NotificationHelper mHelper;

    private NotificationData() {
        mHelper = NotificationHelper.getImpl();
    }

    public static NotificationData getInstance() {
        UserData.getInstance().checkLogin();
        if (instance == null) {
            synchronized (NotificationData.class) {
                instance = instance == null ? new NotificationData() : instance;
            }
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    /**
     * 处理轮询到的状态
     */
    public void deelData(YelpVo data) {
        List<NotificationEntity> list = new ArrayList<>();
        for (List<NotificationEntity> part : Arrays.asList(data.getC(), data.getR(), data.getK(),
                data.getB(), data.getG(), data.getCgs(), data.getCb(), data.getCa(), data.getArtCall())) {
            if (part != null) {
                list.addAll(part);
            }
        }
        if (!list.isEmpty()) {
            mHelper.insert(list);
            int comments = 0, mentions = 0;
            for (NotificationEntity entity : list) {
                if (entity.getType() == NotificationType.ArticleComment || entity.getType() == NotificationType.CommentComment) {
                    comments++;
                } else if (entity.getType() == NotificationType.MENTION_ME) {
                    mentions++;
                }
            }
            if (comments > 0) {
                EventBus.getDefault().post(new NotificationEvent(NotificationType.COMMENT, comments));
            }
            if (mentions > 0) {
                EventBus.getDefault().post(new NotificationEvent(NotificationType.MENTION_ME, mentions));
            }
            EventBus.getDefault().post(new UnreadNotificationEvent());
        }
        if (data.isApply() && !getQuanApplyUnread()) {
            setQuanApplyUnread(true);
            EventBus.getDefault().post(new NotificationEvent(NotificationType.QUAN_APPLY, 1));
        }
        if (data.getShopPays() != null && !data.getShopPays().isEmpty()) {
            setShopPayUnread(true);
            EventBus.getDefault().post(new NotificationEvent(NotificationType.SHOP_MSG, data.getShopPays().size()));
        }
        if (data.getFollowArt() != null && !data.getFollowArt().isEmpty()) {
            setFollowUnread(true);
        }
        if (data.getQqats() != null && !data.getQqats().isEmpty()) {
            QuanData.getInstance().addArticleUnread(data.getQqats());
        }
    }

    /**
     * 消息页是否有红点
     */
    public boolean isHaveUnread() {
        return isCommentUnread() || isMentionMeUnread() || isNoticeUnread() || isQuanApplyUnread();
    }

    public boolean isCommentUnread() {
        return unread(NotificationType.ArticleComment, NotificationType.CommentComment);
    }

    public boolean isMentionMeUnread() {
        return unread(NotificationType.MENTION_ME);
    }

    public boolean isNoticeUnread() {
        return unread(NotificationType.Good, NotificationType.Back, NotificationType.Cut, NotificationType.Kind,
                NotificationType.Reward, NotificationType.CommentGood, NotificationType.CommentBack, NotificationType.SimpleFollow);
    }

    public boolean isQuanApplyUnread() {
        return getQuanApplyUnread();
    }

    public boolean getQuanApplyUnread() {
        return getSP().getBoolean(SPkey.SP_KEY_QUAN_APPLY_UNREAD, false);
    }

    public void setQuanApplyUnread(boolean unread) {
        getSP().put(SPkey.SP_KEY_QUAN_APPLY_UNREAD, unread);
        EventBus.getDefault().post(new QuanApplyRedDotEvent(unread ? 1 : 0));
    }

    public boolean getFollowUnread() {
        return getSP().getBoolean(SPkey.SP_KEY_FOLLOW_ARTICLE_UNREAD, false);
    }

    public void setFollowUnread(boolean unread) {
        getSP().put(SPkey.SP_KEY_FOLLOW_ARTICLE_UNREAD, unread);
        EventBus.getDefault().post(new FollowArticleUnreadEvent());
    }

    public boolean getShopPayUnread() {
        return getSP().getBoolean(SPkey.SP_KEY_SHOP_UNREAD, false);
    }

    public void setShopPayUnread(boolean unread) {
        getSP().put(SPkey.SP_KEY_SHOP_UNREAD, unread);
        EventBus.getDefault().post(new ShopEvent());
    }

    /**
     * 一键已读
     */
    public static void setAllRead() {
        getInstance().mHelper.setAllRead();
        getInstance().setQuanApplyUnread(false);
        EventBus.getDefault().post(new UnreadNotificationEvent());
    }

    /**
     * 某个标签页的通知（11 评论，12 @我，13 通知）；读过即为已读
     */
    public List<NotificationEntity> getAllNotificationByTypeNew(int status, int pageNum) {
        List<NotificationEntity> list;
        switch (status) {
            case NotificationType.COMMENT:
                list = mHelper.queryComment();
                break;
            case NotificationType.MENTION_ME:
                list = mHelper.queryAllByType(NotificationType.MENTION_ME);
                break;
            case NotificationType.NOTICE:
                list = mHelper.queryNotice();
                break;
            default:
                return null;
        }
        EventBus.getDefault().post(new UnreadNotificationEvent());
        return list;
    }

    private boolean unread(int... types) {
        for (int type : types) {
            if (mHelper.getUnreadNumber(type) > 0) {
                return true;
            }
        }
        return false;
    }

    private static SPUtils getSP() {
        return SPUtils.getInstance(SPkey.getNotifyGroup());
    }
}
