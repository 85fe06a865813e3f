package com.ixvitro.base.data;

import com.blankj.utilcode.util.TimeUtils;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.db.handle.ChatHelper;
import com.ixvitro.http.GetAPIManager;
import com.ixvitro.http.entity.JSONResult;
import com.ixvitro.paperplane.message.chat.chatutils.ChatRule;
import com.ixvitro.paperplane.message.chat.event.ChatEvent;
import com.ixvitro.paperplane.message.entity.LeaveMessageEntity;
import com.ixvitro.paperplane.message.entity.SendMessageEntity;
import com.ixvitro.paperplane.message.event.ChatNowEvent;
import com.ixvitro.paperplane.message.event.UnreadChatEvent;
import com.ixvitro.utils.ToastUtil;
import com.sdsmdg.tastytoast.TastyToast;

import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Function;

import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import org.greenrobot.eventbus.EventBus;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Process-wide holder for the world chat room (pageType 2). It buffers incoming messages during a
 * sync cycle and stores them. It then tells listeners through EventBus either to show them now or
 * to show a red dot.
 */
public class WorldChatData {

    public static final String EXCEPTION_HORN_NOT_ENOUGH = "喇叭不足";

    private final int pageType = 2;
    private static WorldChatData instance;
    private ChatHelper mChatHelper;

    private GetAPIManager manager;

    private boolean isOpen, isUnread;

    private WorldChatData() {
        chatDetailList = new ArrayList<>();
        chatNowList = new ArrayList<>();
        // The owner id is read once, at construction. After clear() drops the instance, the next
        // getInstance() builds a new one for the user logged in at that time.
        differenceUid = (long) UserData.getInstance().getUid();
        mChatHelper = ChatHelper.getIntance();
        manager = GetAPIManager.getInstance();
        getAllUnreadNumber();
    }

    public static WorldChatData getInstance() {
        // The login check runs on every access, including before the first instance is built.
        UserData.getInstance().checkLogin();
        if (instance == null) {
            synchronized (QuanData.class) {
                instance = instance == null ? new WorldChatData() : instance;
            }
        }
        return instance;
    }

    public void clear() {
        instance = null;
    }

    /**
     * 获取聊天室中所有未读数量
     */
    private int getAllUnreadNumber() {
        int worldUnreadNumber = mChatHelper.worldUnreadNumber();
        if (worldUnreadNumber > 0) {
            isUnread = true;
        } else {
            isUnread = false;
        }
        return worldUnreadNumber;
    }

    final Long differenceUid;

    /**
     * 我打开了世界聊天室，此后直到关闭，所有消息均为“已读”，并修改选项信息，此后，页面积聚的消息直接刷新页面。
     */
    public List<ChatDetailEntity> openRoom() {
        isOpen = true;
        isUnread = false;
        mChatHelper.setWorldReaded();
        updateRedPoint();
        return mChatHelper.queryAll(0l, pageType, 0);
    }

    public List<ChatDetailEntity> queryMore(int page) {
      return mChatHelper.queryAll(0l, pageType, page);
    }

    /**
     * 退出世界聊天室，表示我的页面已消失，所有的未读信息将变成"未读"状态
     */
    public void exitRoom() {
        isOpen = false;
    }

    /**
     * Called once per incoming message of a cycle. The entity is only buffered here and written in
     * cycleEnd(). Its read flag takes isOpen at this moment, so messages that arrive while the
     * room is open are stored as read.
     */
    public void cycleData(LeaveMessageEntity leaveMessage, UserEntity user) {
        final Long fromId = user.getId();
        // Target id 0 matches the 0 used by the openRoom() and queryMore() queries.
        final Long targetId = 0l;

        // The leaving time must match the pattern "yyyy-MM-dd HH:mm:ss".
        Date leavingTime = TimeUtils.string2Date(leaveMessage.getLeavingTime(), "yyyy-MM-dd HH:mm:ss");

        ChatRule.MessageEntity messageEntity = ChatRule.getMessageEntity(leaveMessage.getContent());

        ChatDetailEntity chatDetailEntity = new ChatDetailEntity(
          differenceUid, fromId, fromId,
          targetId,
          leavingTime,
          messageEntity.getContent(), false, isOpen, false,
          messageEntity.getType(), messageEntity.getSize(), pageType);

        chatDetailEntity.setUserNoDB(user);

        chatDetailList.add(chatDetailEntity);
        if (isOpen) {
            chatNowList.add(chatDetailEntity);
        }
    }

    List<ChatDetailEntity> chatDetailList, chatNowList;

    /**
     * An empty cycle returns early, so no event is posted and the red dot is left as it is.
     * Otherwise every buffered message is inserted in one call, then either pushed to the open
     * page or flagged unread. Both lists are emptied only after the event is posted.
     */
    public void cycleEnd() {
        if (chatDetailList.size() == 0) {
            return;
        }
        ChatHelper.getIntance().insert(null, null, chatDetailList);

        if (isOpen) {//当前页面打开了世界聊天室
            EventBus.getDefault().post(new ChatNowEvent(chatNowList, pageType));
        } else {
            isUnread = true;
            //更新红点
            updateRedPoint();
        }

        clearHelpList();
    }

    private void clearHelpList() {
        chatDetailList.clear();
        chatNowList.clear();
    }

    /**
     * leavedId must parse as an int, or Integer.parseInt throws NumberFormatException before any
     * request is made. Only content and buy go into the request body. The local copy is stored
     * only after the server reports success.
     */
    public Observable<ChatDetailEntity> send(String leavedId, final String content, final String pathOrKey, final int contentType, final int size, boolean buy) {
        // If the room was not opened, this only prints a stack trace and the send still goes
        // ahead.
        checkOpenRoom();
        SendMessageEntity sendMessageEntity = new SendMessageEntity();
        sendMessageEntity.setContent(content);
        sendMessageEntity.setLeavedId(Integer.parseInt(leavedId));
        sendMessageEntity.setBuy(buy);

        JSONObject jsonObject = new JSONObject();
        try {
            jsonObject.put("content", content);
            jsonObject.put("buy", buy);
        } catch (JSONException e) {
            e.printStackTrace();
        }
        // The result is handled on the main thread, where the toast and the EventBus post happen.
        return manager.wlmsg(jsonObject.toString())
          .observeOn(AndroidSchedulers.mainThread())
          .flatMap(new Function<JSONResult<String>, ObservableSource<ChatDetailEntity>>() {
              @Override
              public ObservableSource<ChatDetailEntity> apply(JSONResult<String> result) throws Exception {

                  String message;
                  if (result.isSuccess()) {
                      Long fromId = (long) UserData.getInstance().getUid();
                      Long targetId = 0l;
                      Long quanId = 0l;
                      Date sendTime = new Date();
                      // Types 1 and 4 store the text taken from content. Types 2, 3 and 5 store
                      // pathOrKey. Any other type stores an empty message.
                      switch (contentType) {
                          case 1:
                              message = ChatRule.getTextContent(content);
                              break;
                          case 2:
                              message = pathOrKey;
                              break;
                          case 3:
                              message = pathOrKey;
                              break;
                          case 4:
                              message = ChatRule.getTextContent(content);
                              break;
                          case 5:
                              message = pathOrKey;
                              break;
                          default:
                              message = "";
                              break;
                      }

                      // Own messages are stored with all three flags true, unlike received ones
                      // built in cycleData().
                      ChatDetailEntity serviceChatEntity = new ChatDetailEntity(
                        differenceUid,
                        fromId, targetId, quanId, sendTime,
                        message,
                        true,
                        true,
                        true,
                        contentType,
                        size,
                        pageType);

                      UserEntity userEntity = new UserEntity();
                      userEntity.setId(((long) UserData.getInstance().getUid()));
                      mChatHelper.insert(null, userEntity, serviceChatEntity);

                      return Observable.just(serviceChatEntity);
                  } else { //有异常

                      // An error message containing "喇叭" is routed to ChatEvent(1) instead of a
                      // toast.
                      if (result.getMsg().contains("喇叭")) {
                          EventBus.getDefault().post(new ChatEvent(1));
                      } else {
                          ToastUtil.showRaw(result.getMsg(), TastyToast.CONFUSING);
                      }
                      return Observable.empty();
                  }
              }
          });
    }

    private void checkOpenRoom() {
        if (!isOpen) {
            try {
                throw new Exception("错误：没有预先执行openRoom方法");
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * 每个红点管理，在这里只是发送事件，却不在此进行处理，因为这不是我的直接操作页面
     */
    private void updateRedPoint() {
        if (isUnread) {
            EventBus.getDefault().post(new UnreadChatEvent(pageType, 1));
        } else {
            EventBus.getDefault().post(new UnreadChatEvent(pageType, 0));
        }
    }


    public boolean isHaveUnread() {
        return isUnread;
    }
}
