package com.ixvitro.db.handle;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.base.data.UserData;
import com.ixvitro.db.compile.ChatDetailEntityDao;
import com.ixvitro.db.compile.ChatUnreadListEntityDao;
import com.ixvitro.db.compile.DaoSession;
import com.ixvitro.db.compile.QuanUnreadEntityDao;
import com.ixvitro.db.compile.UserEntityDao;
import com.ixvitro.db.entity.ChatDetailEntity;
import com.ixvitro.db.entity.ChatUnreadListEntity;
import com.ixvitro.db.entity.QuanUnreadEntity;
import com.ixvitro.db.entity.UserEntity;
import com.ixvitro.paperplane.BaseApplication;

import java.util.LinkedList;
import java.util.List;

import org.greenrobot.greendao.query.QueryBuilder;

/**
 * 处理私信数据库
 *
 */

public class ChatHelper {



    private static ChatHelper instance;
    /**
     * Page size for queryAll(id, type, page). Page n covers rows n*20 through n*20+19.
     */
    public static final int CHAT_LIMIT = 20;
    public static final int WORD_CHAT_LIMIT = 20;
    public static final int PERSON_CHAT_LIMIT = 20;
    public static final int QUAN_CHAT_LIMIT = 20;
    public static final int ANONYMOUS_CHAT_LIMIT = 20;
    public static final int QUAN_CHAT_MAX = 1000;
    public static final int WORD_CHAT_MAX = 1000;


    /**
     * 单例
     */
    public static ChatHelper getIntance() {
        // Lazy singleton. The second null check inside the lock keeps racing threads from creating
        // two instances.
        if (instance == null) {
            synchronized (ChatHelper.class) {
                instance = instance == null ? new ChatHelper() : instance;
            }
        }
        return instance;
    }

    /**
     * 初始化未读列表
     *
     * @param type 页面类型
     */
    public LinkedList<ChatUnreadListEntity> queryUnreadList(int type) {
        // Every query here filters by DifferenceUid equal to the logged-in uid, so rows of
        // different accounts on one device stay apart. The int uid is widened to match the Long
        // column.
        Long selfId = (long) UserData.getInstance().getUid();
        QueryBuilder<ChatUnreadListEntity> builder = getUnreadDao().queryBuilder();
        builder.where(
                ChatUnreadListEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatUnreadListEntityDao.Properties.PageType.eq(type)
        );
        // Newest first by UpdataTime. The join on Uid to UserEntity returns only rows that have a
        // matching user row.
        builder.orderDesc(ChatUnreadListEntityDao.Properties.UpdataTime).join(ChatUnreadListEntityDao.Properties.Uid, UserEntity.class);
        List<ChatUnreadListEntity> list = builder.list();

        return new LinkedList<>(list);
    }

    /**
     * 插入单条私信
     *
     * @param chatListEntity 未读列表
     * @param userEntity     对方信息
     * @param detailEntity   详情
     */
    public void insert(ChatUnreadListEntity chatListEntity, UserEntity userEntity, ChatDetailEntity detailEntity) {
        // Any argument may be null and is then skipped. The detail uses plain insert, so a
        // duplicate key fails. The user and unread rows are inserted or replaced. The three writes
        // are separate, not one transaction.
        if (detailEntity != null) {
            getDetailDao().insert(detailEntity);
        }
        if (userEntity != null) {
            getUserDao().insertOrReplace(userEntity);
        }
        LogUtils.d(chatListEntity);
        if (chatListEntity != null) {
            getDaoSession().getChatUnreadListEntityDao().insertOrReplaceInTx(chatListEntity);
        }


    }

    /**
     * 添加一条聊天详情
     */
    public void insert(ChatDetailEntity newMessage) {
        // Plain insert: a detail whose key already exists fails instead of replacing.
        getDetailDao().insert(newMessage);

    }

    /**
     * 插入未读列表
     */
    public void insert(List<ChatUnreadListEntity> chatListEntity, List<UserEntity> userEntity, List<ChatDetailEntity> detailEntity) {
        // Details are inserted (a duplicate key fails) while unread rows and users are inserted or
        // replaced. Each list gets its own transaction, so a failure in a later step leaves
        // earlier lists written.
        if (detailEntity != null) {
            getDetailDao().insertInTx(detailEntity);
        }
        if (chatListEntity != null) {
            getDaoSession().getChatUnreadListEntityDao().insertOrReplaceInTx(chatListEntity);
        }
        if (userEntity != null) getDaoSession().getUserEntityDao().insertOrReplaceInTx(userEntity);

    }

    /**
     * 插入圈子消息
     */
    public void insertQuan(List<QuanUnreadEntity> quanUnreadEntities, List<UserEntity> userEntity, List<ChatDetailEntity> chatDetailEntities) {
        // Same order and rules as the unread-list insert, with quan unread rows in place of chat
        // unread rows.
        if (chatDetailEntities != null) {
            getDetailDao().insertInTx(chatDetailEntities);
        }
        if (quanUnreadEntities != null) {
            getDaoSession().getQuanUnreadEntityDao().insertOrReplaceInTx(quanUnreadEntities);
        }
        if (userEntity != null) getDaoSession().getUserEntityDao().insertOrReplaceInTx(userEntity);
    }

    /**
     * 获取聊天详情列表
     *
     * @param id       私信对象或圈子的ID
     * @param type     页面类型
     * @param page     页码
     */
    public List<ChatDetailEntity> queryAll(Long id, int type, int page) {
        // Page types 0 and 3 narrow by ChatUid and 1 by QuanId. Type 2 and any other value add no
        // filter beyond own uid and page type.
        Long selfId = (long) UserData.getInstance().getUid();
        QueryBuilder<ChatDetailEntity> builder = getDetailDao().queryBuilder();
        builder.where(ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.PageType.eq(type));
        switch (type) {
            case 0:
                builder.where(ChatDetailEntityDao.Properties.ChatUid.eq(id));
                break;
            case 3:
                builder.where(ChatDetailEntityDao.Properties.ChatUid.eq(id));
                break;
            case 2:
                break;
            case 1:
                builder.where(ChatDetailEntityDao.Properties.QuanId.eq(id));
                break;
        }

        builder.orderDesc(ChatDetailEntityDao.Properties.LeavingTime).join(ChatDetailEntityDao.Properties.SendUid, UserEntity.class);
        // page is zero-based. Page 2 skips 40 rows and returns up to 20, newest
        // first.
        return builder.offset(page * CHAT_LIMIT).limit(CHAT_LIMIT).list();
    }

    /**
     * 查询当前用户的全部聊天详情
     */
    public List<ChatDetailEntity> queryAll() {
        // No page type, order or limit: loads every stored detail of the current user.
        Long selfId = (long) UserData.getInstance().getUid();
        QueryBuilder<ChatDetailEntity> builder = getDetailDao().queryBuilder();
        builder.where(
                ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId)
        );
        List<ChatDetailEntity> list = builder.list();

        LogUtils.d(list);
        return list;

    }

    /**
     * 获取圈子消息详情
     */
    @Deprecated
    public List<ChatDetailEntity> queryQuanAll(long id) {

        // No DifferenceUid filter here. Returns the newest QUAN_CHAT_LIMIT rows of the quan for
        // any account.
        QueryBuilder<ChatDetailEntity> builder = getDetailDao().queryBuilder();
        builder.where(ChatDetailEntityDao.Properties.QuanId.eq(id)).orderDesc(ChatDetailEntityDao.Properties.LeavingTime).join(ChatDetailEntityDao.Properties.SendUid, UserEntity.class);
        List<ChatDetailEntity> list = builder.limit(QUAN_CHAT_LIMIT).list();

        LogUtils.d(list);
        return list;
    }

    /**
     * 获取世界聊天详情列表
     */
    @Deprecated
    public List<ChatDetailEntity> queryWordAll() {

        // Page type 2 only, no DifferenceUid filter, newest WORD_CHAT_LIMIT rows.
        QueryBuilder<ChatDetailEntity> builder = getDetailDao().queryBuilder();
        builder.where(ChatDetailEntityDao.Properties.PageType.eq(2)).orderDesc(ChatDetailEntityDao.Properties.LeavingTime).join(ChatDetailEntityDao.Properties.SendUid, UserEntity.class);
        return builder.limit(WORD_CHAT_LIMIT).list();
    }

        /**
     * 获取世界消息未读数量
     */
    public int worldUnreadNumber(){
        Long selfId = (long) UserData.getInstance().getUid();

        // Counts unread page type 2 details of the current user by loading them and taking the
        // list size.
        List<ChatDetailEntity> worldList = getDetailDao().queryBuilder().where(
                ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.PageType.eq(2),
                ChatDetailEntityDao.Properties.IsRead.eq(false)
        ).list();
        if (worldList == null) {
            return 0;
        }

        return worldList.size();
    }

    /**
     * 构建删除此圈子超过QUAN_CHAT_MAX条之后的私信详情的查询
     *
     * @param id 圈子ID
     */
    public void clearQuanMessage(long id) {

        Long selfId = (long) UserData.getInstance().getUid();

        QueryBuilder builder = getDetailDao().queryBuilder();
        builder.where(ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId), ChatDetailEntityDao.Properties.QuanId.eq(id)).offset(QUAN_CHAT_MAX).buildDelete().forCurrentThread();
    }

    /**
     * 设置私信列表已读
     */
    public void setReaded(Long chatId) {
        // Only unread rows of this chat are loaded. With none, it returns without a write.
        // Otherwise all rows are updated in one transaction.
        Long selfId = (long) UserData.getInstance().getUid();
        List<ChatDetailEntity> list = getDetailDao().queryBuilder().where(
                ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.ChatUid.eq(chatId),
                ChatDetailEntityDao.Properties.IsRead.eq(false)).build().list();
        if (list.size() == 0) {
            return;
        }
        for (ChatDetailEntity detail : list) {
            detail.setIsRead(true);
        }
        getDetailDao().updateInTx(list);
    }

    /**
     * 设置圈子已读
     */
    public void setQuanReaded(Long id) {
        // Same as setReaded, keyed by QuanId instead of ChatUid.
        Long selfId = (long) UserData.getInstance().getUid();
        List<ChatDetailEntity> list = getDetailDao().queryBuilder().where(
                ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.QuanId.eq(id),
                ChatDetailEntityDao.Properties.IsRead.eq(false)).build().list();
        if (list.size() == 0) {
            return;
        }
        for (ChatDetailEntity detail : list) {
            detail.setIsRead(true);
        }
        getDetailDao().updateInTx(list);
    }

    public void update(ChatDetailEntity detailEntity) {
        getDetailDao().updateInTx(detailEntity);
    }

    /**
     * 设置世界私信已读
     *
     */
    public void setWorldReaded() {
        // Unlike the other setters, this loads every page type 2 row, read or not, and marks them
        // all read.
        Long selfId = (long) UserData.getInstance().getUid();
        List<ChatDetailEntity> list = getDetailDao().queryBuilder().where(
                ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.PageType.eq(2)).build().list();
        if (list.size() == 0) {
            return;
        }
        for (ChatDetailEntity detail : list) {
            detail.setIsRead(true);
        }
        getDetailDao().updateInTx(list);
    }

    /**
     * 查询是否有未读私信并返回数量
     */
    public int getUnreadNumber(Long chatId) {
        Long selfId = (long) UserData.getInstance().getUid();
        // unique() gives null when no row matches, which yields 0, and throws when several rows
        // match the same uid pair.
        ChatUnreadListEntity unread = getDaoSession().getChatUnreadListEntityDao().queryBuilder()
                .where(ChatUnreadListEntityDao.Properties.DifferenceUid.eq(selfId), ChatUnreadListEntityDao.Properties.Uid.eq(chatId)).build().unique();

        if (unread == null) {
            return 0;
        }
        return unread.getUnreadNumber();
    }

    /**
     * 圈子未读数量
     */
    public int getQuanUnread(Long id) {
        Long selfId = (long) UserData.getInstance().getUid();
        // Same rule: no row gives 0, several matching rows make unique() throw.
        QuanUnreadEntity quanUnreadEntity = getDaoSession().getQuanUnreadEntityDao().queryBuilder()
                .where(QuanUnreadEntityDao.Properties.DifferenceUid.eq(selfId), QuanUnreadEntityDao.Properties.QuanId.eq(id)).build().unique();
        if (quanUnreadEntity == null) {
            return 0;
        }
        return quanUnreadEntity.getMessageUnread();
    }

    /**
     * 设置未读数量为0 并返回原来的数量
     *
     * @param chatId 未读对象的ID
     */
    public int setUnreadZero(Long chatId) {
        Long selfId = (long) UserData.getInstance().getUid();

        // Loaded as a list so duplicate rows do not throw. With duplicates the exception is only
        // printed, no row is reset and 0 is returned.
        List<ChatUnreadListEntity> unreads = getDaoSession().getChatUnreadListEntityDao().queryBuilder()
                .where(ChatUnreadListEntityDao.Properties.DifferenceUid.eq(selfId),
                        ChatUnreadListEntityDao.Properties.Uid.eq(chatId)).build().list();
        if (unreads.size() == 0) return 0;

        if (unreads.size() != 1) {
            try {
                throw new Exception("未读列表有重复数据");
            } catch (Exception e) {
                e.printStackTrace();
            }
        } else {
            ChatUnreadListEntity unread = unreads.get(0);
            int number = unread.getUnreadNumber();
            unread.setUnreadNumber(0);
            getDaoSession().getChatUnreadListEntityDao().update(unread);
            // Returns the count from before the reset: a row with 5 unread is set to 0 and 5 is
            // returned.
            return number;
        }

        return 0;
    }

    /**
     * 删除一条未读聊天
     */
    public void deleteChatListItem(ChatUnreadListEntity item) {
        getUnreadDao().delete(item);
    }

    /**
     * 清空一条私信的聊天记录
     */
    public void clearChatLog(Long id) {
        Long selfId = (long) UserData.getInstance().getUid();
        QueryBuilder<ChatDetailEntity> builder = getDetailDao().queryBuilder();
        // Deletes in the database only. Entities already loaded stay in the DAO's identity scope.
        builder.where(ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.ChatUid.eq(id))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * 清空一页的私信列表
     *
     * @param pageType 页面类型
     */
    public void clearChatList(int pageType) {
        Long selfId = (long) UserData.getInstance().getUid();
        QueryBuilder<ChatUnreadListEntity> builder = getUnreadDao().queryBuilder();
        // Clears the unread list of one page type for the current user only.
        builder.where(ChatUnreadListEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatUnreadListEntityDao.Properties.PageType.eq(pageType))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    /**
     * Deletes all chat details of pageType for the current user, without detaching loaded
     * entities.
     */
    public void clearChatLogAll(int pageType) {
        Long selfId = (long) UserData.getInstance().getUid();
        QueryBuilder<ChatDetailEntity> builder = getDetailDao().queryBuilder();
        builder.where(ChatDetailEntityDao.Properties.DifferenceUid.eq(selfId),
                ChatDetailEntityDao.Properties.PageType.eq(pageType))
                .buildDelete().executeDeleteWithoutDetachingEntities();
    }

    public void deleteChatDetailItem(ChatDetailEntity item) {
        getDetailDao().delete(item);
    }

    private ChatDetailEntityDao getDetailDao() {
        return BaseApplication.getInstance().getDaoSession().getChatDetailEntityDao();
    }

    private ChatUnreadListEntityDao getUnreadDao() {
        return BaseApplication.getInstance().getDaoSession().getChatUnreadListEntityDao();
    }

    private QuanUnreadEntityDao getQuanUnreadDao() {
        return BaseApplication.getInstance().getDaoSession().getQuanUnreadEntityDao();
    }

    private UserEntityDao getUserDao() {
        return BaseApplication.getInstance().getDaoSession().getUserEntityDao();
    }

    private DaoSession getDaoSession() {
        return BaseApplication.getInstance().getDaoSession();
    }

    public void setPlayed(Long id){
        // id must be the key of an existing detail. load returns null otherwise, and setIsPlay
        // would then throw.
        ChatDetailEntity entity = getDetailDao().load(id);
        entity.setIsPlay(true);
        LogUtils.d(entity.toString());
        getDetailDao().update(entity);
    }



    public void insertUser(List<UserEntity> userEntities) {
        // Users are inserted or replaced in one transaction.
        getUserDao().insertOrReplaceInTx(userEntities);
    }
}
