/*
 * Wraps the generated WalletEntity DAO in a lazily created singleton that reads and writes wallet
 * rows; queries and writes reach the DAO through getDao. Wallets are told apart by their coins
 * name: rows whose coins name is "ETH", and rows with no coins name at all. Except for the address
 * lookup and the "ETH" branch, queries load the whole table and filter it in memory. Results come
 * back as new lists, as one comma-joined address string, or as display lines of token name, three
 * spaces and address.
 */
package com.ixvitro.db.handle;

import android.util.Log;

import com.ixvitro.db.compile.WalletEntityDao;
import com.ixvitro.db.entity.WalletEntity;
import com.ixvitro.paperplane.BaseApplication;

import java.util.ArrayList;
import java.util.LinkedList;
import java.util.List;

/**
 * 钱包相关数据库操作
 */

public class WalletHandle implements IDaoHandle<WalletEntity> {

    private static WalletHandle instance;

    private WalletHandle() {
    }

    public static WalletHandle getImpl() {

        if (instance == null) {
            synchronized (WalletHandle.class) {
                // Checks again inside the lock, so a thread that waited while another one created
                // the instance keeps that instance instead of making a second.
                instance = (instance == null) ? new WalletHandle() : instance;
            }
        }
        return instance;

    }

    /**
     * Copies the listed fields of each row whose address equals the argument into one new entity.
     * With several matches the last row read wins, and with none an empty WalletEntity comes back
     * rather than null.
     */
    public WalletEntity where(String address) {
        List<WalletEntity> list;
        list = getDao().queryBuilder().where(WalletEntityDao.Properties.Address.eq(address)).build().list();
        WalletEntity result;
        result = new WalletEntity();
        for (WalletEntity walletEntity:list){
            result.setPassword(walletEntity.getPassword());
            result.setStringTokenName(walletEntity.getStringTokenName());
            result.setPublicKey(walletEntity.getPublicKey());
            result.setAddress(walletEntity.getAddress());
            result.setAmount(walletEntity.getAmount());
            result.setCreateTime(walletEntity.getCreateTime());
            result.setType(walletEntity.getType());
            result.setPrivateKey(walletEntity.getPrivateKey());
            result.setId(walletEntity.getId());
            result.setCoinsName(walletEntity.getCoinsName());
            result.setKeystore(walletEntity.getKeystore());
            result.setMnemonic(walletEntity.getMnemonic());
            result.setMnemonicPath(walletEntity.getMnemonicPath());
            result.setSpare(walletEntity.getSpare());
        }
        return result;
    }

    //查询ETH钱包列表，否则查询未设币种的钱包列表
    public List<WalletEntity> queryWhiceCoinsListCoinsName(String CoinsName) {
        // CoinsName must not be null, since equals is called on it. "ETH" runs a separate query
        // for rows with that coins name; any other value, such as "BTC", returns the rows whose
        // coins name is null, not rows named "BTC".
        List<WalletEntity> list = new ArrayList();
        List<WalletEntity> walletEntities = getDao().queryBuilder().list();
        for (WalletEntity walletEntity:walletEntities){
            Log.d("钱包数据是什么","地址:"+walletEntity.getAddress()+"CoinsName:"+walletEntity.getCoinsName());
        }
        if(CoinsName.equals("ETH")) {
            list.addAll(getDao().queryBuilder().where(WalletEntityDao.Properties.CoinsName.eq("ETH")).build().list());
        }else {
            for (WalletEntity walletEntity:walletEntities){
                if(walletEntity.getCoinsName()==null){
                    list.add(walletEntity);
                }
            }
        }
        return list;
    }

    //查询自定义代币列表
    public List<WalletEntity> queryTOKCoinsList() {
        // Gives the same rows as queryWhiceCoinsListCoinsName with a non-"ETH" argument: the rows
        // with a null coins name, filtered in memory.
        List<WalletEntity> list = new ArrayList();
        list.clear();
        List<WalletEntity> walletEntities = getDao().queryBuilder().list();
            for (WalletEntity walletEntity:walletEntities){
                if(walletEntity.getCoinsName()==null){
                    list.add(walletEntity);
                }
            }
        return list;
    }


    //查询ETH代币列表
    public List<WalletEntity> queryETHCoinsList() {
        List<WalletEntity> list = new ArrayList();
        list.clear();
        List<WalletEntity> walletEntities = getDao().queryBuilder().list();
        for (WalletEntity walletEntity:walletEntities){
            // Null is skipped first because calling equals on a null coins name would throw.
            if(walletEntity.getCoinsName()==null){
                continue;
            }else if(walletEntity.getCoinsName().equals("ETH")) {
                list.add(walletEntity);
            }
        }
        return list;
    }

    //查询时光银行钱包
    public String queryTimeBankWallet(){
        // Addresses are prepended, so the joined string runs in reverse table order: rows A then B
        // give "B,A,", and the final substring drops the trailing comma to leave "B,A".
        String listString = "";
        List<WalletEntity> list =   getDao().queryBuilder().list();
        if(list.size()>0) {
            for (WalletEntity walletEntity : list) {
                if (walletEntity.getCoinsName() == null) {
                    listString = walletEntity.getAddress() + "," + listString;
                }
            }
            // Without this check, substring(0, -1) would throw when no row lacks a coins name.
            if (listString.isEmpty()) {
                return "";
            }
            Log.d("listString",listString.substring(0,listString.length()-1));
            return listString.substring(0,listString.length()-1);
        }else {
            return "";
        }

    }

    //查询自定义代币
    public List<String> queryExchangeTOK() {
    List<String> strlist = new LinkedList<>();
    List<WalletEntity> list =   getDao().queryBuilder().list();
        for (WalletEntity walletEntity:list){
            if(walletEntity.getCoinsName()==null){
                // A null token name shows up as the text "null" through string concatenation.
                strlist.add(walletEntity.getStringTokenName()+"   "+walletEntity.getAddress());
            }
        }

        Log.d("listString",strlist.toString());
        return strlist;
    }
    //查询ETH代币
    public List<String> queryExchangeETH() {
        List<String> strlist = new LinkedList<>();
        List<WalletEntity> list =   getDao().queryBuilder().list();
        for (WalletEntity walletEntity:list){
            if(walletEntity.getCoinsName()==null){
                    continue;
            }else if(walletEntity.getCoinsName().equals("ETH")) {
                strlist.add(walletEntity.getStringTokenName() + "   " + walletEntity.getAddress());
            }
        }

        Log.d("listString",strlist.toString());
        return strlist;
    }



    @Override
    public void insert(WalletEntity entity) {
        // Goes through insertOrReplace, so a row with the same key is overwritten instead of
        // making the insert fail.
        getDao().insertOrReplace(entity);
    }

    @Override
    public void insertOrReplace(WalletEntity entity) {

    }

    @Override
    public void update(WalletEntity entity) {
        getDao().update(entity);
    }

    @Override
    public List<WalletEntity> query() {
        return getDao().queryBuilder().list();
    }

    @Override
    public void deleteAll() {
        getDao().deleteAll();
    }

    @Override
    public void delete(WalletEntity entity) {
        getDao().delete(entity);
    }

    @Override
    public void inspectDirtyData() {

    }

    public WalletEntityDao getDao() {
        // Looked up on every call rather than cached, so it follows whatever DaoSession the
        // application holds at that moment.
        return BaseApplication.getInstance().getDaoSession().getWalletEntityDao();
    }
}
