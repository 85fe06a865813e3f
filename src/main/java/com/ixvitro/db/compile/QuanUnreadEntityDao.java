package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.QuanUnreadEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUAN_UNREAD_ENTITY", keyed by a Long row id.
 */
public class QuanUnreadEntityDao extends AbstractDao<QuanUnreadEntity, Long> {

    public static final String TABLENAME = "QUAN_UNREAD_ENTITY";

    /**
     * Properties of entity QuanUnreadEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal is the cursor
     * offset and one below the bind index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DifferenceUid = new Property(1, Long.class, "differenceUid", false, "DIFFERENCE_UID");
        public final static Property QuanId = new Property(2, Long.class, "quanId", false, "QUAN_ID");
        public final static Property IsMyQuan = new Property(3, boolean.class, "isMyQuan", false, "IS_MY_QUAN");
        public final static Property MessageUnread = new Property(4, int.class, "messageUnread", false, "MESSAGE_UNREAD");
    }

    public QuanUnreadEntityDao(DaoConfig config) {
        super(config);
    }
    
    public QuanUnreadEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"QUAN_UNREAD_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DIFFERENCE_UID\" INTEGER," + // 1: differenceUid
                "\"QUAN_ID\" INTEGER," + // 2: quanId
                "\"IS_MY_QUAN\" INTEGER NOT NULL," + // 3: isMyQuan
                "\"MESSAGE_UNREAD\" INTEGER NOT NULL );"); // 4: messageUnread
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUAN_UNREAD_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, so clearBindings first keeps a reused statement from carrying
     * the previous entity's values into them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuanUnreadEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long differenceUid = entity.getDifferenceUid();
        if (differenceUid != null) {
            stmt.bindLong(2, differenceUid);
        }
 
        Long quanId = entity.getQuanId();
        if (quanId != null) {
            stmt.bindLong(3, quanId);
        }
        stmt.bindLong(4, entity.getIsMyQuan() ? 1L: 0L);
        stmt.bindLong(5, entity.getMessageUnread());
    }

    /** Same positions and null handling as the DatabaseStatement overload. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuanUnreadEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long differenceUid = entity.getDifferenceUid();
        if (differenceUid != null) {
            stmt.bindLong(2, differenceUid);
        }
 
        Long quanId = entity.getQuanId();
        if (quanId != null) {
            stmt.bindLong(3, quanId);
        }
        stmt.bindLong(4, entity.getIsMyQuan() ? 1L: 0L);
        stmt.bindLong(5, entity.getMessageUnread());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuanUnreadEntity readEntity(Cursor cursor, int offset) {
        QuanUnreadEntity entity = new QuanUnreadEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** A NULL column becomes a null field; primitive columns are NOT NULL. */
    @Override
    public void readEntity(Cursor cursor, QuanUnreadEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDifferenceUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setQuanId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setIsMyQuan(cursor.getShort(offset + 3) != 0);
        entity.setMessageUnread(cursor.getInt(offset + 4));
     }
    
    /** rowId is the value SQLite assigned to _id. */
    @Override
    protected final Long updateKeyAfterInsert(QuanUnreadEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuanUnreadEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuanUnreadEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 
}
