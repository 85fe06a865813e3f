package com.ixvitro.db.handle;

import com.ixvitro.base.data.UserData;
import com.ixvitro.db.compile.QuanUnreadEntityDao;
import com.ixvitro.db.entity.QuanUnreadEntity;
import com.ixvitro.paperplane.BaseApplication;

import java.util.List;

import org.greenrobot.greendao.query.Query;

public class QuanUnreadHelper {
    private static QuanUnreadHelper instance ;

    Query<QuanUnreadEntity> singleQueryBuilder;

    private QuanUnreadHelper(){
        UserData.getInstance().checkLogin();
        initQueryBuilder();
    }

    private void initQueryBuilder() {
        Long differenceUid = (long)UserData.getInstance().getUid();
        singleQueryBuilder = getDao()
            .queryBuilder()
            .where(
                QuanUnreadEntityDao.Properties.DifferenceUid.eq(differenceUid),
                QuanUnreadEntityDao.Properties.QuanId.eq(1)
            )
            .build();
    }


    public static QuanUnreadHelper getIntance(){
        if (instance == null){
            synchronized (QuanUnreadHelper.class){
                instance = (instance == null)? new QuanUnreadHelper():instance;
            }
        }
        return instance;
    }

    public int setZero(Long quanId){
        int unreadMsg = 0;
        Long differenceUid = (long)UserData.getInstance().getUid();
        QuanUnreadEntity quanUnreadEntity = getDao()
                .queryBuilder()
                .where(
                        QuanUnreadEntityDao.Properties.DifferenceUid.eq(differenceUid),
                        QuanUnreadEntityDao.Properties.QuanId.eq(quanId)
                )
                .build()
                .unique();
        if (quanUnreadEntity != null) {
            unreadMsg = quanUnreadEntity.getMessageUnread();
            quanUnreadEntity.setMessageUnread(0);
            getDao().update(quanUnreadEntity);
        }
        return unreadMsg;
    }

    public void insert (QuanUnreadEntity quanEntity){
        getDao().insertOrReplace(quanEntity);
    }

    private QuanUnreadEntityDao getDao() {
        return BaseApplication.getInstance().getDaoSession().getQuanUnreadEntityDao();
    }

    public List<QuanUnreadEntity> queryAll(){
        return getDao().queryBuilder()
            .where(
                QuanUnreadEntityDao.Properties.DifferenceUid.eq(UserData.getInstance().getUid())
            )
            .build()
            .list();
    }

    public List<QuanUnreadEntity> queryAllMyQuan(){
        return getDao().queryBuilder()
            .where(
                QuanUnreadEntityDao.Properties.DifferenceUid.eq(UserData.getInstance().getUid()),
                QuanUnreadEntityDao.Properties.IsMyQuan.eq(true)
            )
            .build()
            .list();
    }

    public void deleteAll() {
        getDao().deleteAll();
    }


    public List<QuanUnreadEntity> queryAllAddQuan(){
        return getDao().queryBuilder()
            .where(
                QuanUnreadEntityDao.Properties.DifferenceUid.eq(UserData.getInstance().getUid()),
                QuanUnreadEntityDao.Properties.IsMyQuan.eq(false)
            )
            .build()
            .list();
    }

    public void remove(QuanUnreadEntity entity) {
        getDao().delete(entity);
    }

    public QuanUnreadEntity getEntity(Long quanId){
        Long differenceUid = (long)UserData.getInstance().getUid();
        QuanUnreadEntity quanUnreadEntity = singleQueryBuilder.setParameter(1, quanId).unique();
        if (quanUnreadEntity == null){
            quanUnreadEntity = new QuanUnreadEntity();
            quanUnreadEntity.setQuanId(quanId);
            quanUnreadEntity.setDifferenceUid(differenceUid);
        }

        return quanUnreadEntity;
    }

    public boolean isUnread(Long quanId) {

        QuanUnreadEntity unreadEntity = getEntity(quanId);
        return null != unreadEntity && unreadEntity.getMessageUnread() > 0;
    }
}
