/*
 * Stores and reads notifications for the user whose uid UserData currently reports, keeping each
 * user's rows apart through the DifferenceUid column. Inserts stamp that uid, and the listing
 * queries filter on it with raw WHERE clauses passed to queryDeep, where T is the notification
 * table. Most listing queries mark every returned row read and then write the rows back in one
 * transaction. Because of this, getUnreadNumber for a type drops to zero once that type has been
 * listed. The DAO and session are fetched from the application on each call.
 */
package com.ixvitro.db.handle;

import com.ixvitro.base.data.UserData;
import com.ixvitro.constant.NotificationType;
import com.ixvitro.db.compile.DaoSession;
import com.ixvitro.db.compile.NotificationEntityDao;
import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.paperplane.BaseApplication;

import java.util.List;

/**
 * 处理公告信息
 *
 */

public class NotificationHelper  {

    public static final int NOTIFY_LIMIT = 30;
    private static NotificationHelper instance;

    private NotificationHelper() {

    }

    /**
     * Built lazily; the second null check under the lock stops a thread that waited from replacing
     * an instance that was already made.
     */
    public static NotificationHelper getImpl() {
        if (instance == null) {
            synchronized (NotificationHelper.class) {
                instance = instance == null ? new NotificationHelper() : instance;
            }
        }
        return instance;
    }

    /**
     * Stores each attached article (except for SimpleFollow) and user through the session first. Then
     * it stamps the current uid and inserts all notifications in one transaction. An existing key
     * makes the batch insert fail.
     */
    public void insert(List<NotificationEntity> notificationEntities) {
        // Read once before the loop so the whole batch carries a single uid.
        int uid = UserData.getInstance().getUid();
        for (NotificationEntity entity : notificationEntities) {
            if (entity.getType() != NotificationType.SimpleFollow && entity.getArticleNoDB() != null) {
                getDaoSession().insertOrReplace(entity.getArticleNoDB());
            }
            if (entity.getUserNoDB() != null) {
                getDaoSession().insertOrReplace(entity.getUserNoDB());
            }
            entity.setDifferenceUid(uid);
        }


        getDao().insertInTx(notificationEntities);
    }

    public List<NotificationEntity> queryAllByType(int type){
        int uid = UserData.getInstance().getUid();
        // The uid and type are bound as strings into the ? placeholders. The rows found are
        // flagged read and written back together, so the unread count for this type becomes zero.
        List<NotificationEntity> list = getDao().queryDeep("WHERE T."+NotificationEntityDao.Properties.DifferenceUid.columnName+"= ? AND T."+NotificationEntityDao.Properties.Type.columnName+"= ? " , "" + uid, "" + type);
        for (NotificationEntity entity : list) {
            entity.setIsRead(true);
        }
        getDao().updateInTx(list);
        return list;
    }




    public void delete(NotificationEntity notification) {

    }



    public List<NotificationEntity> queryAll() {
        int uid = UserData.getInstance().getUid();
        // Returns all of the current user's notifications and leaves their read flags as they
        // were.
        List<NotificationEntity> list = getDao().queryDeep("WHERE T."+NotificationEntityDao.Properties.DifferenceUid.columnName+"= ? " , "" + uid);
        getDao().updateInTx(list);
        return list;
    }

    public List<NotificationEntity> queryComment() {
        int uid = UserData.getInstance().getUid();
        // Covers types 6 and 7 together in one query, with the same mark-read step as
        // queryAllByType.
        List<NotificationEntity> list = getDao().queryDeep(

                "WHERE T."+NotificationEntityDao.Properties.DifferenceUid.columnName
                        +"= ? AND (T."
                        +NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? )" ,
                "" + uid, "6", "7");
        for (NotificationEntity entity : list) {
            entity.setIsRead(true);
        }
        getDao().updateInTx(list);
        return list;
    }

    /**
     * Loads every unread row of this user and type and returns the list size; for example, three
     * such rows give 3. Rows already returned by a mark-read query are no longer counted.
     */
    public int getUnreadNumber(int type){
        int uid = UserData.getInstance().getUid();

        List<NotificationEntity> list = getDao().queryBuilder().where(
                NotificationEntityDao.Properties.DifferenceUid.eq(uid),
                NotificationEntityDao.Properties.Type.eq(type),
                NotificationEntityDao.Properties.IsRead.eq(false)
        ).list();
        return list.size();
    }

    public void deleteAll() {
        // Removes the notifications of every user, not only those of the current uid.
        getDao().deleteAll();
    }

    public NotificationEntityDao getDao() {
        return BaseApplication.getInstance().getDaoSession().getNotificationEntityDao();
    }

    public DaoSession getDaoSession() {
        return BaseApplication.getInstance().getDaoSession();
    }


    public List<NotificationEntity> queryNotice() {
        int uid = UserData.getInstance().getUid();
        // Fetches the current user's rows whose type is among the values bound after the uid, then
        // marks them read like the other listing queries.
        List<NotificationEntity> list = getDao().queryDeep(

                "WHERE T."+NotificationEntityDao.Properties.DifferenceUid.columnName
                         +"= ? AND (T."
                        +NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? OR " +
                        "T."+NotificationEntityDao.Properties.Type.columnName+ "= ? )" ,

                        "" + uid, "8", "9",
                "1", "2",
                "3", "4",
                "5", "10");
        for (NotificationEntity entity : list) {
            entity.setIsRead(true);
        }
        getDao().updateInTx(list);
        return list;
    }

    /**
     * 一键已读
     */
    public void setAllRead(){
        // Marks every notification of the current user read in one transaction without returning
        // them. After this, getUnreadNumber reports 0 for every type until unread rows are
        // inserted.
        int uid = UserData.getInstance().getUid();
        List<NotificationEntity> list = getDao().queryDeep(
                "WHERE T."+NotificationEntityDao.Properties.DifferenceUid.columnName+ "= ? ", "" + uid);
        for (NotificationEntity entity : list) {
            entity.setIsRead(true);
        }
        getDao().updateInTx(list);
    }
}
