package com.ixvitro.base.data;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.QuanUnreadEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.db.handle.QuanUnreadHelper;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.message.chat.chatutils.ChatRule;
import com.ixvitro.paperplane.message.entity.LeaveMessageEntity;
import com.ixvitro.paperplane.message.event.ChatNowEvent;
import com.ixvitro.paperplane.message.event.QuanChatEvent;
import com.ixvitro.paperplane.message.event.UnreadChatEvent;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Circle group chats (pageType 1): the open circle room, the unread count of each circle (kept
 * by QuanUnreadHelper) and the messages of a polling cycle.
 */
public class QuanChatData {

    private final int pageType = 1;
    private static QuanChatData instance;

    private final Long differenceUid;
    private final ChatHelper mChatHelper;
    private final GetAPIManager manager;

    private boolean isOpen;
    private Long openQuanId;

    private final List<ChatDetailEntity> chatDetailList = new ArrayList<>();
    private final List<ChatDetailEntity> chatNowList = new ArrayList<>();
    private final List<UserEntity> userList = new ArrayList<>();
    /**
     * The circles that got unread messages in this cycle, with their rows.
     */
    private final Map<Long, QuanUnreadEntity> unreadMap = new LinkedHashMap<>();

    private QuanChatData() {
        differenceUid = (long) UserData.getInstance().getUid();
        mChatHelper = ChatHelper.getIntance();
        manager = GetAPIManager.getInstance();
    }

    public static QuanChatData getInstance() {
        UserData.getInstance().checkLogin();
        if (instance == null) {
            synchronized (QuanChatData.class) {
                instance = instance == null ? new QuanChatData() : instance;
            }
        }
        return instance;
    }

    public static void clear() {
        instance = null;
    }

    /**
     * 打开圈子聊天室：其消息全部已读，返回最新一页
     */
    public List<ChatDetailEntity> openRoom(int qqId) {
        isOpen = true;
        openQuanId = (long) qqId;
        mChatHelper.setQuanReaded(openQuanId);
        if (QuanUnreadHelper.getIntance().setZero(openQuanId) > 0) {
            QuanData.getInstance().setChatUnread(qqId, 0);
            updateRedPoint();
        }
        return mChatHelper.queryAll(openQuanId, pageType, 0);
    }

    public List<ChatDetailEntity> queryMore(int page) {
        return mChatHelper.queryAll(openQuanId, pageType, page);
    }

    public void exitRoom() {
        isOpen = false;
        openQuanId = null;
    }

    public boolean isHaveUnreadByQuanId(int qqId) {
        return mChatHelper.getQuanUnread((long) qqId) > 0;
    }

    /**
     * Buffers one incoming circle message (leavedId is the circle); cycleEnd() stores them.
     */
    public void cycleData(LeaveMessageEntity leaveMessage, UserEntity user) {
        Long quanId = (long) leaveMessage.getLeavedId();
        boolean isRead = isOpen && quanId.equals(openQuanId);
        Date leavingTime = TimeUtils.string2Date(leaveMessage.getLeavingTime(), "yyyy-MM-dd HH:mm:ss");
        ChatRule.MessageEntity messageEntity = ChatRule.getMessageEntity(leaveMessage.getContent());

        ChatDetailEntity chatDetailEntity = new ChatDetailEntity(
                differenceUid, user.getId(), 0L, quanId,
                leavingTime,
                messageEntity.getContent(), false, isRead, false,
                messageEntity.getType(), messageEntity.getSize(), pageType);
        chatDetailEntity.setUserNoDB(user);
        chatDetailList.add(chatDetailEntity);
        userList.add(user);
        if (isRead) {
            chatNowList.add(chatDetailEntity);
        } else {
            QuanUnreadEntity unread = unreadMap.get(quanId);
            if (unread == null) {
                unread = QuanUnreadHelper.getIntance().getEntity(quanId);
                unreadMap.put(quanId, unread);
            }
            unread.setMessageUnread(unread.getMessageUnread() + 1);
        }
    }

    public void cycleEnd() {
        if (chatDetailList.isEmpty()) {
            return;
        }
        mChatHelper.insertQuan(new ArrayList<>(unreadMap.values()), userList, chatDetailList);
        if (!chatNowList.isEmpty()) {
            EventBus.getDefault().post(new ChatNowEvent(new ArrayList<>(chatNowList), pageType));
        }
        if (!unreadMap.isEmpty()) {
            for (QuanUnreadEntity unread : unreadMap.values()) {
                QuanData.getInstance().setChatUnread(unread.getQuanId().intValue(), unread.getMessageUnread());
            }
            updateRedPoint();
        }
        chatDetailList.clear();
        chatNowList.clear();
        userList.clear();
        unreadMap.clear();
    }

    /**
     * 发送消息到圈子 id；成功后存入本地
     */
    public Observable<ChatDetailEntity> send(final String id, final String content, final String pathOrKey, final int contentType, final int size) {
        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("leavedId", Integer.parseInt(id));
            jsonObject.put("content", content);
            jsonObject.put("c", pageType);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        return manager.lmsg(jsonObject.toString())
                .observeOn(AndroidSchedulers.mainThread())
                .flatMap(new Function<JSONResult<String>, ObservableSource<ChatDetailEntity>>() {
                    @Override
                    public ObservableSource<ChatDetailEntity> apply(JSONResult<String> result) throws Exception {
                        if (!result.isSuccess()) {
                            ToastUtil.showRaw(result.getMsg(), TastyToast.CONFUSING);
                            return Observable.empty();
                        }
                        ChatDetailEntity entity = PersonChatData.sended(Long.valueOf(id), content, pathOrKey, contentType, size, pageType, differenceUid);
                        mChatHelper.insertQuan(null, Arrays.asList(PersonChatData.me()), Arrays.asList(entity));
                        return Observable.just(entity);
                    }
                });
    }

    /**
     * 圈子红点：通知主页与圈子页刷新
     */
    private void updateRedPoint() {
        EventBus.getDefault().post(new QuanChatEvent());
        EventBus.getDefault().post(new UnreadChatEvent(pageType, QuanData.getInstance().isUnread() ? 1 : 0));
    }
}
