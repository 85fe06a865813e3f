package com.ixvitro.base.data;

import com.blankj.utilcode.util.SPUtils;
import com.ixvitro.constant.SPkey;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.paperplane.message.entity.LeaveMessageEntity;

import io.reactivex.Observable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * Entry point of the chat data: PollingService hands it each polled batch, which it passes on to
 * the room of each message's type (0 person, 1 circle, 2 world, 3 anonymous); the chat pages send
 * through it.
 */
public class ChatData {

    private static final String KEY_LAST_TIME = "LAST_TIME";

    private static ChatData instance;

    /**
     * The messages already taken that were sent in the second of the last query time, which the
     * next poll may bring again.
     */
    private final Set<Integer> lastSecond = new HashSet<>();

    private ChatData() {
    }

    public static synchronized ChatData getInstance() {
        if (instance == null) {
            instance = new ChatData();
        }
        return instance;
    }

    public void clear() {
        instance = null;
    }

    /**
     * The leaving time ("yyyy-MM-dd HH:mm:ss") of the newest message received by this user, or ""
     * before the first one.
     */
    public static String getLastTime() {
        return SPUtils.getInstance(SPkey.getChatGroup()).getString(KEY_LAST_TIME, "");
    }

    /**
     * 分发收到的消息。The user's own messages are stored when sent, so they are skipped here.
     */
    public void distributeData(List<LeaveMessageEntity> list) {
        String lastTime = getLastTime();
        String newest = lastTime;
        Set<Integer> newestSecond = new HashSet<>();
        int myUid = UserData.getInstance().getUid();
        boolean person = false, anonymous = false, quan = false;
        List<UserEntity> worldUsers = new ArrayList<>();
        for (LeaveMessageEntity message : list) {
            String time = message.getLeavingTime();
            int cmp = time.compareTo(lastTime);
            if (cmp < 0 || (cmp == 0 && lastSecond.contains(message.hashCode()))) {
                continue;
            }
            int n = time.compareTo(newest);
            if (n > 0) {
                newest = time;
                newestSecond.clear();
            }
            if (n >= 0) {
                newestSecond.add(message.hashCode());
            }
            if (message.getUId() == myUid) {
                continue;
            }
            UserEntity user = new UserEntity();
            user.setId((long) message.getUId());
            user.setNickName(message.getNickName());
            user.setHeadImg(message.getHeadImg());
            switch (message.getC()) {
                case LeaveMessageEntity.TYPE_PERSONAL:
                    PersonChatData.getInstance(LeaveMessageEntity.TYPE_PERSONAL).cycleData(message, user);
                    person = true;
                    break;
                case LeaveMessageEntity.TYPE_QUAN:
                    QuanChatData.getInstance().cycleData(message, user);
                    quan = true;
                    break;
                case LeaveMessageEntity.TYPE_WORLD:
                    WorldChatData.getInstance().cycleData(message, user);
                    worldUsers.add(user);
                    break;
                case LeaveMessageEntity.TYPE_ANONYMOUS:
                    PersonChatData.getInstance(LeaveMessageEntity.TYPE_ANONYMOUS).cycleData(message, user);
                    anonymous = true;
                    break;
            }
        }
        if (!newest.equals(lastTime)) {
            lastSecond.clear();
            SPUtils.getInstance(SPkey.getChatGroup()).put(KEY_LAST_TIME, newest);
        }
        lastSecond.addAll(newestSecond);
        if (person) PersonChatData.getInstance(LeaveMessageEntity.TYPE_PERSONAL).cycleEnd();
        if (anonymous) PersonChatData.getInstance(LeaveMessageEntity.TYPE_ANONYMOUS).cycleEnd();
        if (quan) QuanChatData.getInstance().cycleEnd();
        if (!worldUsers.isEmpty()) {
            // The world room stores its messages without their senders, whom its page reads.
            ChatHelper.getIntance().insertUser(worldUsers);
            WorldChatData.getInstance().cycleEnd();
        }
    }

    /**
     * 发送消息到 id（对方用户、圈子或世界的 0）
     */
    public Observable<ChatDetailEntity> send(String id, UserEntity user, String content, String pathOrKey, int pageType, int contentType, int size) {
        return send(id, user, content, pathOrKey, pageType, contentType, size, false);
    }

    /**
     * 确认购买后发送（世界聊天喇叭不足时用 PP 支付）
     */
    public Observable<ChatDetailEntity> send(String id, String content, String pathOrKey, int pageType, int contentType, int size, boolean needBuy) {
        return send(id, null, content, pathOrKey, pageType, contentType, size, needBuy);
    }

    private Observable<ChatDetailEntity> send(String id, UserEntity user, String content, String pathOrKey, int pageType, int contentType, int size, boolean needBuy) {
        switch (pageType) {
            case LeaveMessageEntity.TYPE_QUAN:
                return QuanChatData.getInstance().send(id, content, pathOrKey, contentType, size);
            case LeaveMessageEntity.TYPE_WORLD:
                return WorldChatData.getInstance().send(id, content, pathOrKey, contentType, size, needBuy);
            default:
                return PersonChatData.getInstance(pageType).send(id, user, content, pathOrKey, contentType, size);
        }
    }
}
