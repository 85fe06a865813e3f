package com.ixvitro.base.data;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.message.chat.chatutils.ChatRule;
import com.ixvitro.paperplane.message.entity.LeaveMessageEntity;
import com.ixvitro.paperplane.message.event.ChatListUpdateEvent;
import com.ixvitro.paperplane.message.event.ChatNowEvent;
import com.ixvitro.paperplane.message.event.NotificationChatEvent;
import com.ixvitro.paperplane.message.event.UnreadChatEvent;
import com.ixvitro.paperplane.mine.entity.User;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Date;
import java.util.HashMap;
import java.util.LinkedHashSet;
import java.util.LinkedList;
import java.util.List;
import java.util.Map;
import java.util.Set;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * One-to-one chats of one page type (0 private, 3 anonymous): the list of conversations with
 * their unread numbers, the open room, and the messages of a polling cycle.
 */
public class PersonChatData {

    private static final Map<Integer, PersonChatData> instances = new HashMap<>();

    private final int pageType;
    private final Long differenceUid;
    private final ChatHelper mChatHelper;
    private final GetAPIManager manager;

    /**
     * Newest conversation first.
     */
    private final LinkedList<ChatUnreadListEntity> unreadList;

    private boolean isOpen;
    private Long openUid;

    private final List<ChatDetailEntity> chatDetailList = new ArrayList<>();
    private final List<ChatDetailEntity> chatNowList = new ArrayList<>();
    private final List<UserEntity> userList = new ArrayList<>();
    private final Set<ChatUnreadListEntity> changedList = new LinkedHashSet<>();

    private PersonChatData(int pageType) {
        this.pageType = pageType;
        differenceUid = (long) UserData.getInstance().getUid();
        mChatHelper = ChatHelper.getIntance();
        manager = GetAPIManager.getInstance();
        unreadList = mChatHelper.queryUnreadList(pageType);
    }

    public static PersonChatData getInstance(int pageType) {
        UserData.getInstance().checkLogin();
        synchronized (PersonChatData.class) {
            PersonChatData data = instances.get(pageType);
            if (data == null) {
                data = new PersonChatData(pageType);
                instances.put(pageType, data);
            }
            return data;
        }
    }

    public static synchronized void clear() {
        instances.clear();
    }

    /**
     * 打开与 user 的聊天：其消息全部已读，返回最新一页
     */
    public List<ChatDetailEntity> openRoom(UserEntity user) {
        isOpen = true;
        openUid = user.getId();
        mChatHelper.setReaded(openUid);
        if (mChatHelper.setUnreadZero(openUid) > 0) {
            ChatUnreadListEntity item = find(openUid);
            if (item != null) {
                item.setUnreadNumber(0);
            }
            updateUnread();
        }
        return mChatHelper.queryAll(openUid, pageType, 0);
    }

    public List<ChatDetailEntity> queryMore(int page) {
        return mChatHelper.queryAll(openUid, pageType, page);
    }

    public void exitRoom() {
        isOpen = false;
        openUid = null;
    }

    public boolean isHaveUnread() {
        return getUnreadNumber() > 0;
    }

    /**
     * A copy of the conversation list, newest first.
     */
    public List<ChatUnreadListEntity> getCacheUnreadList() {
        return new ArrayList<>(unreadList);
    }

    /**
     * 删除一条会话
     */
    public void delItem(ChatUnreadListEntity item) {
        mChatHelper.deleteChatListItem(item);
        unreadList.remove(item);
        updateUnread();
    }

    /**
     * 删除一条会话及其聊天记录
     */
    public void clearChatLogAndDelItem(ChatUnreadListEntity item) {
        mChatHelper.clearChatLog(item.getUid());
        delItem(item);
    }

    /**
     * 清空会话列表
     */
    public void clearChatList() {
        mChatHelper.clearChatList(pageType);
        unreadList.clear();
        updateUnread();
    }

    /**
     * 清空此类的全部聊天记录
     */
    public void clearChatLogAll() {
        mChatHelper.clearChatLogAll(pageType);
    }

    /**
     * Buffers one incoming message of a polling cycle; cycleEnd() stores them. A message from the
     * user whose room is open is read at once.
     */
    public void cycleData(LeaveMessageEntity leaveMessage, UserEntity user) {
        Long fromId = user.getId();
        boolean isRead = isOpen && fromId.equals(openUid);
        Date leavingTime = TimeUtils.string2Date(leaveMessage.getLeavingTime(), "yyyy-MM-dd HH:mm:ss");
        ChatRule.MessageEntity messageEntity = ChatRule.getMessageEntity(leaveMessage.getContent());

        ChatDetailEntity chatDetailEntity = new ChatDetailEntity(
                differenceUid, fromId, fromId, 0L,
                leavingTime,
                messageEntity.getContent(), false, isRead, false,
                messageEntity.getType(), messageEntity.getSize(), pageType);
        chatDetailEntity.setUserNoDB(user);
        chatDetailList.add(chatDetailEntity);
        userList.add(user);
        if (isRead) {
            chatNowList.add(chatDetailEntity);
        }

        // The batch comes newest first: a conversation's first message in it is its last one, and
        // the conversation goes below those the batch brought up before it.
        ChatUnreadListEntity item = find(fromId);
        if (item == null || !changedList.contains(item)) {
            item = touch(user, leavingTime, messageEntity.getType(), messageEntity.getContent(), changedList.size());
        }
        changedList.add(item);
        if (!isRead) {
            item.setUnreadNumber(item.getUnreadNumber() + 1);
        }
    }

    /**
     * Stores the cycle's messages, shows those of the open room, and announces the new unread
     * ones (red dots and a notification per conversation).
     */
    public void cycleEnd() {
        if (chatDetailList.isEmpty()) {
            return;
        }
        mChatHelper.insert(new ArrayList<>(changedList), userList, chatDetailList);

        if (!chatNowList.isEmpty()) {
            EventBus.getDefault().post(new ChatNowEvent(new ArrayList<>(chatNowList), pageType));
        }
        if (chatNowList.size() == chatDetailList.size()) {
            EventBus.getDefault().post(new ChatListUpdateEvent(pageType));
        } else {
            updateUnread();
            if (pageType == 0) {
                for (ChatUnreadListEntity item : changedList) {
                    if (item.getUnreadNumber() > 0) {
                        EventBus.getDefault().post(new NotificationChatEvent(item));
                    }
                }
            }
        }
        chatDetailList.clear();
        chatNowList.clear();
        userList.clear();
        changedList.clear();
    }

    /**
     * 发送消息给 id；成功后存入本地并更新会话列表
     */
    public Observable<ChatDetailEntity> send(final String id, final UserEntity user, final String content, final String pathOrKey, final int contentType, final int size) {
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
                        ChatDetailEntity entity = sended(Long.valueOf(id), content, pathOrKey, contentType, size, pageType, differenceUid);
                        UserEntity me = me();
                        List<UserEntity> users = new ArrayList<>(Arrays.asList(me));
                        List<ChatUnreadListEntity> items = new ArrayList<>();
                        if (user != null) {
                            users.add(user);
                            items.add(touch(user, entity.getLeavingTime(), contentType, entity.getContent(), 0));
                        }
                        mChatHelper.insert(items, users, Arrays.asList(entity));
                        EventBus.getDefault().post(new ChatListUpdateEvent(pageType));
                        return Observable.just(entity);
                    }
                });
    }

    /**
     * The local copy of a message the user sent: texts and red envelopes keep their text, images
     * and voices the local path or key.
     */
    static ChatDetailEntity sended(Long targetId, String content, String pathOrKey, int contentType, int size, int pageType, Long differenceUid) {
        String message;
        switch (contentType) {
            case ChatRule.TYPE_TEXT:
            case ChatRule.TYPE_RED_ENVELOPE:
                message = ChatRule.getTextContent(content);
                break;
            case ChatRule.TYPE_IMG:
            case ChatRule.TYPE_VOICE:
            case ChatRule.TYPE_VIDEO:
                message = pathOrKey;
                break;
            default:
                message = "";
                break;
        }
        Long fromId = (long) UserData.getInstance().getUid();
        Long chatUid = pageType == 1 ? 0L : targetId;
        Long quanId = pageType == 1 ? targetId : 0L;
        return new ChatDetailEntity(differenceUid, fromId, chatUid, quanId, new Date(),
                message, true, true, true, contentType, size, pageType);
    }

    /**
     * The logged-in user as the chat store keeps users.
     */
    static UserEntity me() {
        User user = UserData.getInstance().getUser();
        UserEntity me = new UserEntity();
        me.setId((long) UserData.getInstance().getUid());
        if (user != null) {
            me.setNickName(user.getNickName());
            me.setHeadImg(user.getHeadImg());
        }
        return me;
    }

    /**
     * The conversation with user, created when missing, moved to position (0 the top) with the
     * given last message.
     */
    private ChatUnreadListEntity touch(UserEntity user, Date time, int type, String content, int position) {
        ChatUnreadListEntity item = find(user.getId());
        if (item == null) {
            item = new ChatUnreadListEntity();
            item.setDifferenceUid(differenceUid);
            item.setUid(user.getId());
            item.setPageType(pageType);
        } else {
            unreadList.remove(item);
        }
        unreadList.add(position, item);
        item.setUserNoDB(user);
        item.setUpdataTime(time);
        item.setLastMessage(lastMessage(type, content));
        return item;
    }

    private ChatUnreadListEntity find(Long uid) {
        for (ChatUnreadListEntity item : unreadList) {
            if (item.getUid().equals(uid)) {
                return item;
            }
        }
        return null;
    }

    private static String lastMessage(int type, String content) {
        switch (type) {
            case ChatRule.TYPE_TEXT:
                return content;
            case ChatRule.TYPE_IMG:
                return "[图片]";
            case ChatRule.TYPE_VOICE:
                return "[语音]";
            case ChatRule.TYPE_RED_ENVELOPE:
                return "[红包]";
            default:
                return "";
        }
    }

    private int getUnreadNumber() {
        int number = 0;
        for (ChatUnreadListEntity item : unreadList) {
            number += item.getUnreadNumber();
        }
        return number;
    }

    /**
     * 更新红点与会话列表
     */
    private void updateUnread() {
        EventBus.getDefault().post(new UnreadChatEvent(pageType, getUnreadNumber()));
        EventBus.getDefault().post(new ChatListUpdateEvent(pageType));
    }
}
