package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.AnonymousUnreadListEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ANONYMOUS_UNREAD_LIST_ENTITY", with the columns of CHAT_UNREAD_LIST_ENTITY.
 */
public class AnonymousUnreadListEntityDao extends AbstractDao<AnonymousUnreadListEntity, Long> {

    public static final String TABLENAME = "ANONYMOUS_UNREAD_LIST_ENTITY";

    /**
     * Properties of entity AnonymousUnreadListEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal is the cursor
     * offset and one below the bind index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DifferenceUid = new Property(1, Long.class, "differenceUid", false, "DIFFERENCE_UID");
        public final static Property PageType = new Property(2, int.class, "pageType", false, "PAGE_TYPE");
        public final static Property Uid = new Property(3, Long.class, "uid", false, "UID");
        public final static Property LastMessage = new Property(4, String.class, "lastMessage", false, "LAST_MESSAGE");
        public final static Property UnreadNumber = new Property(5, int.class, "unreadNumber", false, "UNREAD_NUMBER");
        public final static Property UpdataTime = new Property(6, java.util.Date.class, "updataTime", false, "UPDATA_TIME");
    }

    public AnonymousUnreadListEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AnonymousUnreadListEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ANONYMOUS_UNREAD_LIST_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DIFFERENCE_UID\" INTEGER," + // 1: differenceUid
                "\"PAGE_TYPE\" INTEGER NOT NULL," + // 2: pageType
                "\"UID\" INTEGER," + // 3: uid
                "\"LAST_MESSAGE\" TEXT," + // 4: lastMessage
                "\"UNREAD_NUMBER\" INTEGER NOT NULL," + // 5: unreadNumber
                "\"UPDATA_TIME\" INTEGER);"); // 6: updataTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ANONYMOUS_UNREAD_LIST_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, so clearBindings first keeps a reused statement from carrying
     * the previous entity's values into them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AnonymousUnreadListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long differenceUid = entity.getDifferenceUid();
        if (differenceUid != null) {
            stmt.bindLong(2, differenceUid);
        }
        stmt.bindLong(3, entity.getPageType());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(4, uid);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(5, lastMessage);
        }
        stmt.bindLong(6, entity.getUnreadNumber());
 
        java.util.Date updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindLong(7, updataTime.getTime());
        }
    }

    /** Same positions and null handling as the DatabaseStatement overload. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AnonymousUnreadListEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long differenceUid = entity.getDifferenceUid();
        if (differenceUid != null) {
            stmt.bindLong(2, differenceUid);
        }
        stmt.bindLong(3, entity.getPageType());
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(4, uid);
        }
 
        String lastMessage = entity.getLastMessage();
        if (lastMessage != null) {
            stmt.bindString(5, lastMessage);
        }
        stmt.bindLong(6, entity.getUnreadNumber());
 
        java.util.Date updataTime = entity.getUpdataTime();
        if (updataTime != null) {
            stmt.bindLong(7, updataTime.getTime());
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AnonymousUnreadListEntity readEntity(Cursor cursor, int offset) {
        AnonymousUnreadListEntity entity = new AnonymousUnreadListEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** A NULL column becomes a null field; primitive columns are NOT NULL. */
    @Override
    public void readEntity(Cursor cursor, AnonymousUnreadListEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDifferenceUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setPageType(cursor.getInt(offset + 2));
        entity.setUid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setLastMessage(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUnreadNumber(cursor.getInt(offset + 5));
        entity.setUpdataTime(cursor.isNull(offset + 6) ? null : new java.util.Date(cursor.getLong(offset + 6)));
     }
    
    /** rowId is the value SQLite assigned to _id. */
    @Override
    protected final Long updateKeyAfterInsert(AnonymousUnreadListEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AnonymousUnreadListEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AnonymousUnreadListEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 
}
