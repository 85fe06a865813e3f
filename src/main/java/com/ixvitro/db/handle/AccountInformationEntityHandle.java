/*
 * Reads and writes account rows in the greenDAO table reached through the application's
 * DaoSession, behind a lazily created single instance. The lookup methods query by uid, by address
 * or over the whole table. Each one collapses its matches into one new entity that carries only
 * the Prk, Puk, Sbm and UId values of the last row seen, so it never returns null. The IDaoHandle
 * methods pass straight through to the DAO.
 */
package com.ixvitro.db.handle;

import android.util.Log;

import com.google.gson.Gson;
import com.ixvitro.db.compile.AccountInformationEntityDao;
import com.ixvitro.db.entity.AccountInformationEntity;
import com.ixvitro.paperplane.BaseApplication;

import java.util.List;

public class AccountInformationEntityHandle implements IDaoHandle <AccountInformationEntity> {

    private static AccountInformationEntityHandle instance;

    private AccountInformationEntityHandle() {

    }

    /**
     * Creates the instance on the first call; the null check is repeated inside the class lock so
     * a thread that waited on the lock keeps the instance another thread already built.
     */
    public static AccountInformationEntityHandle getImpl() {
        if (instance == null) {
            synchronized (AccountInformationEntityHandle.class) {
                instance = (instance == null ? new AccountInformationEntityHandle() : instance);
            }
        }
        return instance;
    }

    /**
     * Each matching row overwrites the same four fields, so with rows A then B the result holds
     * B's values. With no match it is a fresh entity whose fields stay as its constructor sets
     * them. Other fields, such as the key, are not copied.
     */
    public AccountInformationEntity where(String str){
        List<AccountInformationEntity> list = getDao().queryBuilder().where(AccountInformationEntityDao.Properties.UId.eq(str)).build().list();
        AccountInformationEntity accountInformationEntity = new AccountInformationEntity();
        for (AccountInformationEntity entity : list) {
            accountInformationEntity.setPrk(entity.getPrk());
            accountInformationEntity.setPuk(entity.getPuk());
            accountInformationEntity.setSbm(entity.getSbm());
            accountInformationEntity.setUId(entity.getUId());
        }
        return accountInformationEntity;
    }


    /**
     * Copies the same way as where, but over every row with no filter, so with several accounts
     * stored the result is whichever comes last in the query's order.
     */
    public AccountInformationEntity queryCurrent(){
        List<AccountInformationEntity> list = getDao().queryBuilder().list();
        AccountInformationEntity accountInformationEntity = new AccountInformationEntity();
        for (AccountInformationEntity entity : list) {
            accountInformationEntity.setPrk(entity.getPrk());
            accountInformationEntity.setPuk(entity.getPuk());
            accountInformationEntity.setSbm(entity.getSbm());
            accountInformationEntity.setUId(entity.getUId());
        }


        // 只记录用户ID，不输出密钥
        Log.d("数据是多少", new Gson().toJson(String.valueOf(accountInformationEntity.getUId())));

        return accountInformationEntity;
    }


    /**
     * Matches on the address column but copies only the same four fields, so the address itself is
     * not carried into the result.
     */
    public AccountInformationEntity whereAddress(String str){
        List<AccountInformationEntity> list = getDao().queryBuilder().where(AccountInformationEntityDao.Properties.Address.eq(str)).build().list();
        AccountInformationEntity accountInformationEntity = new AccountInformationEntity();
        for (AccountInformationEntity entity : list) {
            accountInformationEntity.setPrk(entity.getPrk());
            accountInformationEntity.setPuk(entity.getPuk());
            accountInformationEntity.setSbm(entity.getSbm());
            accountInformationEntity.setUId(entity.getUId());
        }
        return accountInformationEntity;
    }



    @Override
    public void insert(AccountInformationEntity entity) {
        // insertOrReplace lets a row with an existing key be overwritten instead of failing the
        // insert.
        getDao().insertOrReplace(entity);
    }

    @Override
    public void insertOrReplace(AccountInformationEntity entity) {

    }

    @Override
    public void update(AccountInformationEntity entity) {
        getDao().update(entity);
    }

    @Override
    public List<AccountInformationEntity> query() {
        return getDao().queryBuilder().list();
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    @Override
    public void delete(AccountInformationEntity entity) {
        getDao().delete(entity);
    }

    @Override
    public void inspectDirtyData() {

    }

    /**
     * Looked up from the application's session on every call rather than held in a field.
     */
    public AccountInformationEntityDao getDao() {
        return BaseApplication.getInstance().getDaoSession().getAccountInformationEntityDao();
    }

}
