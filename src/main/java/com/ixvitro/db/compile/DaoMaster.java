/*
 * Sets up the SQLite schema of nineteen entity tables and opens sessions over it. The constructor
 * registers each DAO class with the base master, which fills the configuration map that every
 * DaoSession reads, so a DAO must be registered here before a session can use it. OpenHelper
 * creates every table on a new database file, and DevOpenHelper answers a version increase by
 * dropping all tables and creating them again. newDevSession chains these steps: open a writable
 * database through DevOpenHelper, wrap it in a DaoMaster, then open a session.
 */
package com.ixvitro.db.compile;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.util.Log;

import org.greenrobot.greendao.AbstractDaoMaster;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseOpenHelper;
import org.greenrobot.greendao.database.StandardDatabase;
import org.greenrobot.greendao.identityscope.IdentityScopeType;

/**
 * 数据库入口：注册所有实体DAO，并通过{@link #newSession()}创建{@link DaoSession}。
 */
public class DaoMaster extends AbstractDaoMaster {
    /** 在这里修改该常量进行数据库升级 */
    public static final int SCHEMA_VERSION = 4;

    /** 创建所有表 */
    public static void createAllTables(Database db, boolean ifNotExists) {
        // The flag is handed unchanged to every DAO; a new entity needs a matching line here, in
        // dropAllTables and in the constructor's registration list, so the three lists stay in
        // step.
        AccountInformationEntityDao.createTable(db, ifNotExists);
        AnonymousChatDetailEntityDao.createTable(db, ifNotExists);
        AnonymousUnreadListEntityDao.createTable(db, ifNotExists);
        ArticleEntityDao.createTable(db, ifNotExists);
        ChatDetailEntityDao.createTable(db, ifNotExists);
        ChatUnreadListEntityDao.createTable(db, ifNotExists);
        NotificationEntityDao.createTable(db, ifNotExists);
        QuanChatDetailEntityDao.createTable(db, ifNotExists);
        QuanUnreadEntityDao.createTable(db, ifNotExists);
        QuanuUnreadEntityDao.createTable(db, ifNotExists);
        SpareDao.createTable(db, ifNotExists);
        Spare1Dao.createTable(db, ifNotExists);
        Spare2Dao.createTable(db, ifNotExists);
        Spare3Dao.createTable(db, ifNotExists);
        Spare4Dao.createTable(db, ifNotExists);
        Spare5Dao.createTable(db, ifNotExists);
        UserEntityDao.createTable(db, ifNotExists);
        WalletEntityDao.createTable(db, ifNotExists);
        WordChatDetailEntityDao.createTable(db, ifNotExists);
    }

    /** 删除所有表 */
    public static void dropAllTables(Database db, boolean ifExists) {
        // DevOpenHelper.onUpgrade calls this with ifExists true, asking each DAO to tolerate a
        // table that the old schema never had.
        AccountInformationEntityDao.dropTable(db, ifExists);
        AnonymousChatDetailEntityDao.dropTable(db, ifExists);
        AnonymousUnreadListEntityDao.dropTable(db, ifExists);
        ArticleEntityDao.dropTable(db, ifExists);
        ChatDetailEntityDao.dropTable(db, ifExists);
        ChatUnreadListEntityDao.dropTable(db, ifExists);
        NotificationEntityDao.dropTable(db, ifExists);
        QuanChatDetailEntityDao.dropTable(db, ifExists);
        QuanUnreadEntityDao.dropTable(db, ifExists);
        QuanuUnreadEntityDao.dropTable(db, ifExists);
        SpareDao.dropTable(db, ifExists);
        Spare1Dao.dropTable(db, ifExists);
        Spare2Dao.dropTable(db, ifExists);
        Spare3Dao.dropTable(db, ifExists);
        Spare4Dao.dropTable(db, ifExists);
        Spare5Dao.dropTable(db, ifExists);
        UserEntityDao.dropTable(db, ifExists);
        WalletEntityDao.dropTable(db, ifExists);
        WordChatDetailEntityDao.dropTable(db, ifExists);
    }

    /** 首次创建数据库时调用{@link #createAllTables(Database, boolean)}建表 */
    public abstract static class OpenHelper extends DatabaseOpenHelper {
        /**
         * Both constructors pin the helper to SCHEMA_VERSION, so on open the platform compares the
         * file's stored version with it; raising the constant from 4 to 5 makes existing installs
         * run onUpgrade(db, 4, 5).
         */
        public OpenHelper(Context context, String name) {
            super(context, name, SCHEMA_VERSION);
        }

        public OpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(Database db) {
            Log.i("greenDAO", "Creating tables for schema version " + SCHEMA_VERSION);
            // Runs only when the database file is new, so no existence guard is requested.
            createAllTables(db, false);
        }
    }

    /** 升级时删除所有表并重新创建 */
    public static class DevOpenHelper extends OpenHelper {
        public DevOpenHelper(Context context, String name) {
            super(context, name);
        }

        public DevOpenHelper(Context context, String name, SQLiteDatabase.CursorFactory factory) {
            super(context, name, factory);
        }

        @Override
        public void onUpgrade(Database db, int oldVersion, int newVersion) {
            Log.i("greenDAO", "Upgrading schema from version " + oldVersion + " to " + newVersion + " by dropping all tables");
            // Every row in every table is lost on any upgrade, for example from 3 to 4; rebuilding
            // through onCreate makes the new schema match a fresh install exactly.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public static DaoSession newDevSession(Context context, String name) {
        // Each call builds a new DevOpenHelper and asks it for a writable database, which runs
        // onCreate or onUpgrade first if needed; nothing is cached between calls.
        Database db = new DevOpenHelper(context, name).getWritableDb();
        DaoMaster daoMaster = new DaoMaster(db);
        return daoMaster.newSession();
    }

    public DaoMaster(SQLiteDatabase db) {
        // Wraps the platform database in the library's Database interface so both constructors
        // share the registration code below.
        this(new StandardDatabase(db));
    }

    public DaoMaster(Database db) {
        // The base class keeps the database and version; each registerDaoClass call then adds one
        // DAO's configuration to daoConfigMap, which both newSession methods hand to DaoSession.
        super(db, SCHEMA_VERSION);
        registerDaoClass(AccountInformationEntityDao.class);
        registerDaoClass(AnonymousChatDetailEntityDao.class);
        registerDaoClass(AnonymousUnreadListEntityDao.class);
        registerDaoClass(ArticleEntityDao.class);
        registerDaoClass(ChatDetailEntityDao.class);
        registerDaoClass(ChatUnreadListEntityDao.class);
        registerDaoClass(NotificationEntityDao.class);
        registerDaoClass(QuanChatDetailEntityDao.class);
        registerDaoClass(QuanUnreadEntityDao.class);
        registerDaoClass(QuanuUnreadEntityDao.class);
        registerDaoClass(SpareDao.class);
        registerDaoClass(Spare1Dao.class);
        registerDaoClass(Spare2Dao.class);
        registerDaoClass(Spare3Dao.class);
        registerDaoClass(Spare4Dao.class);
        registerDaoClass(Spare5Dao.class);
        registerDaoClass(UserEntityDao.class);
        registerDaoClass(WalletEntityDao.class);
        registerDaoClass(WordChatDetailEntityDao.class);
    }

    @Override
    public DaoSession newSession() {
        // Uses the Session identity scope, so within one session loading the same key twice
        // returns the same entity object until clear() is called.
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }

    @Override
    public DaoSession newSession(IdentityScopeType type) {
        // Lets callers pick another scope, such as None to skip the entity cache; each call builds
        // a new session with its own DAO instances over the same database.
        return new DaoSession(db, type, daoConfigMap);
    }

}
