/*
 * Reads and writes Spare rows through the application's DaoSession, grouping them by the Spare4
 * column. The queries return the rows for one Spare4 value, the rows whose value is 3, 4 or 5, the
 * distinct Spare4 values in the order the rows come back, or one copied row for a given value. The
 * IDaoHandle methods pass through to the DAO.
 */
package com.ixvitro.db.handle;

import com.blankj.utilcode.util.LogUtils;
import com.ixvitro.db.compile.SpareDao;
import com.ixvitro.db.entity.Spare;
import com.ixvitro.paperplane.BaseApplication;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

public class PropPackageHandle implements IDaoHandle <Spare> {

    private static PropPackageHandle instance;

    private PropPackageHandle() {

    }

    /**
     * Uses the same lazy, lock-guarded creation as the other handles; the inner check keeps an
     * instance that another thread has already built.
     */
    public static PropPackageHandle getImpl() {
        if (instance == null) {
            synchronized (PropPackageHandle.class) {
                instance = (instance == null ? new PropPackageHandle() : instance);
            }
        }
        return instance;
    }

    public List<Spare> where(String str){
        return getDao().queryBuilder().where(SpareDao.Properties.Spare4.eq(str)).build().list();
    }

    /**
     * whereOr joins the three equality tests with OR, so a row matches if its Spare4 is 3, 4 or 5,
     * compared as strings.
     */
    public List<Spare> whereOldT() {
        return getDao().queryBuilder().whereOr(SpareDao.Properties.Spare4.eq("3"),SpareDao.Properties.Spare4.eq("4"),SpareDao.Properties.Spare4.eq("5")).build().list();
    }


    /**
     * HashSet.add returns false for a value already seen, so only first occurrences enter the
     * result; rows with Spare4 3, 1, 3, 4 give [3, 1, 4]. A null Spare4 is also kept once.
     */
    public List<String> wherePropType(){
        List<Spare> list = getDao().queryBuilder().list();
        List<String> propTypes = new ArrayList<>();
        for (Spare spare : list) {
            propTypes.add(spare.getSpare4());
        }

        // 去重并保持原有顺序
        List<String> distinctPropTypes = new ArrayList<>();
        Set set = new HashSet();
        for (String propType : propTypes) {
            if (set.add(propType)){
                distinctPropTypes.add(propType);
            }
        }

        LogUtils.d("数据多少",distinctPropTypes.toString());

        return distinctPropTypes;
    }


    /**
     * Copies every field, including the id, from each matching row onto one new Spare, so the last
     * match wins. With no match the result is a new Spare with default fields, never null.
     */
    public Spare whereName(String str){
        List<Spare> list = getDao().queryBuilder().where(SpareDao.Properties.Spare4.eq(str)).build().list();
        Spare spare = new Spare();
        for (Spare spare1 : list) {
            spare.setSpare1(spare1.getSpare1());
            spare.setSpare2(spare1.getSpare2());
            spare.setSpare3(spare1.getSpare3());
            spare.setSpare4(spare1.getSpare4());
            spare.setSpare5(spare1.getSpare5());
            spare.setSpare6(spare1.getSpare6());
            spare.setSpare7(spare1.getSpare7());
            spare.setSpare8(spare1.getSpare8());
            spare.setId(spare1.getId());//id
            spare.setSpare9(spare1.getSpare9());
            spare.setSpare10(spare1.getSpare10());
            spare.setSpare11(spare1.getSpare11());
            spare.setSpare12(spare1.getSpare12());
            spare.setSpare13(spare1.getSpare13());
            spare.setSpare14(spare1.getSpare14());
            spare.setSpare15(spare1.getSpare15());
            spare.setSpare16(spare1.getSpare16());
            spare.setSpare17(spare1.getSpare17());
            spare.setSpare18(spare1.getSpare18());
            spare.setSpare19(spare1.getSpare19());
        }
        return spare;
    }





    @Override
    public void insert(Spare entity) {
        // Uses insertOrReplace, so inserting a Spare whose key already exists overwrites that row.
        getDao().insertOrReplace(entity);
    }

    @Override
    public void insertOrReplace(Spare entity) {

    }

    @Override
    public void update(Spare entity) {
        getDao().update(entity);
    }

    @Override
    public List<Spare> query() {
        return getDao().queryBuilder().list();
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    @Override
    public void delete(Spare entity) {
        getDao().delete(entity);
    }

    @Override
    public void inspectDirtyData() {

    }

    public SpareDao getDao() {
        return BaseApplication.getInstance().getDaoSession().getSpareDao();
    }

}
