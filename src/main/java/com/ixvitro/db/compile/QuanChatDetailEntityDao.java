/*
 * Maps QuanChatDetailEntity objects, with fourteen fields of ids, a time, text, flags and int
 * codes, to one SQLite table through the callbacks the greenDAO base class calls for inserts,
 * updates and loads. bindValues writes fields to statement positions one above each Property
 * ordinal. readEntity reads them back from a cursor at a caller-given offset, and readKey takes
 * the key from the first of those columns. After an insert, updateKeyAfterInsert puts the new row
 * id on the entity. The DaoSession from the two-argument constructor goes only to the base class;
 * this class neither keeps it nor sets it on entities.
 */
package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.QuanChatDetailEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "QUAN_CHAT_DETAIL_ENTITY", with the columns of CHAT_DETAIL_ENTITY.
 */
public class QuanChatDetailEntityDao extends AbstractDao<QuanChatDetailEntity, Long> {

    /**
     * Same name as the literals in createTable and dropTable; a rename has to touch all three
     * places.
     */
    public static final String TABLENAME = "QUAN_CHAT_DETAIL_ENTITY";

    /**
     * Properties of entity QuanChatDetailEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal is the cursor
     * offset and one below the bind index.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key. As an INTEGER PRIMARY KEY it is SQLite's
         * rowid, so a null id on insert lets SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DifferenceUid = new Property(1, Long.class, "differenceUid", false, "DIFFERENCE_UID");
        public final static Property SendUid = new Property(2, Long.class, "sendUid", false, "SEND_UID");
        public final static Property ChatUid = new Property(3, Long.class, "chatUid", false, "CHAT_UID");
        public final static Property QuanId = new Property(4, Long.class, "quanId", false, "QUAN_ID");
        /**
         * Held as epoch milliseconds in an INTEGER column; a null Date is stored as NULL.
         */
        public final static Property LeavingTime = new Property(5, java.util.Date.class, "leavingTime", false, "LEAVING_TIME");
        public final static Property Content = new Property(6, String.class, "content", false, "CONTENT");
        /**
         * isMe, isRead and isPlay are stored as 1 or 0. On read, any nonzero value becomes true.
         */
        public final static Property IsMe = new Property(7, boolean.class, "isMe", false, "IS_ME");
        public final static Property IsRead = new Property(8, boolean.class, "isRead", false, "IS_READ");
        public final static Property IsPlay = new Property(9, boolean.class, "isPlay", false, "IS_PLAY");
        /**
         * messageType, size, pageType and redEnveLopeState are primitive ints; they are always
         * bound, and their columns are NOT NULL.
         */
        public final static Property MessageType = new Property(10, int.class, "messageType", false, "MESSAGE_TYPE");
        public final static Property Size = new Property(11, int.class, "size", false, "SIZE");
        public final static Property PageType = new Property(12, int.class, "pageType", false, "PAGE_TYPE");
        public final static Property RedEnveLopeState = new Property(13, int.class, "redEnveLopeState", false, "RED_ENVE_LOPE_STATE");
    }

    public QuanChatDetailEntityDao(DaoConfig config) {
        super(config);
    }
    
    public QuanChatDetailEntityDao(DaoConfig config, DaoSession daoSession) {
        // The session is passed only to the base class.
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The Long, Date and String fields get nullable columns. The three booleans and four ints
        // get NOT NULL, which matches bindValues always binding them.
        db.execSQL("CREATE TABLE " + constraint + "\"QUAN_CHAT_DETAIL_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DIFFERENCE_UID\" INTEGER," + // 1: differenceUid
                "\"SEND_UID\" INTEGER," + // 2: sendUid
                "\"CHAT_UID\" INTEGER," + // 3: chatUid
                "\"QUAN_ID\" INTEGER," + // 4: quanId
                "\"LEAVING_TIME\" INTEGER," + // 5: leavingTime
                "\"CONTENT\" TEXT," + // 6: content
                "\"IS_ME\" INTEGER NOT NULL," + // 7: isMe
                "\"IS_READ\" INTEGER NOT NULL," + // 8: isRead
                "\"IS_PLAY\" INTEGER NOT NULL," + // 9: isPlay
                "\"MESSAGE_TYPE\" INTEGER NOT NULL," + // 10: messageType
                "\"SIZE\" INTEGER NOT NULL," + // 11: size
                "\"PAGE_TYPE\" INTEGER NOT NULL," + // 12: pageType
                "\"RED_ENVE_LOPE_STATE\" INTEGER NOT NULL );"); // 13: redEnveLopeState
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"QUAN_CHAT_DETAIL_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, so clearBindings first keeps a reused statement from carrying
     * the previous entity's values into them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, QuanChatDetailEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long differenceUid = entity.getDifferenceUid();
        if (differenceUid != null) {
            stmt.bindLong(2, differenceUid);
        }
 
        Long sendUid = entity.getSendUid();
        if (sendUid != null) {
            stmt.bindLong(3, sendUid);
        }
 
        Long chatUid = entity.getChatUid();
        if (chatUid != null) {
            stmt.bindLong(4, chatUid);
        }
 
        Long quanId = entity.getQuanId();
        if (quanId != null) {
            stmt.bindLong(5, quanId);
        }
 
        java.util.Date leavingTime = entity.getLeavingTime();
        if (leavingTime != null) {
            // The Date goes in as getTime() milliseconds, e.g. a Date of 2000 ms binds 2000 at
            // position 6.
            stmt.bindLong(6, leavingTime.getTime());
        }
 
        String content = entity.getContent();
        if (content != null) {
            // A null content leaves position 7 unbound, so CONTENT is written as NULL.
            stmt.bindString(7, content);
        }
        // Each flag is written as 1L or 0L, the form that readEntity turns back with getShort !=
        // 0.
        stmt.bindLong(8, entity.getIsMe() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsPlay() ? 1L: 0L);
        // Positions 11 to 14 hold ordinals 10 to 13 and are bound on every call.
        stmt.bindLong(11, entity.getMessageType());
        stmt.bindLong(12, entity.getSize());
        stmt.bindLong(13, entity.getPageType());
        stmt.bindLong(14, entity.getRedEnveLopeState());
    }

    /** Same positions and null handling as the DatabaseStatement overload. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, QuanChatDetailEntity entity) {
        // Keep this overload in step with the other one: the base class may use either statement
        // type, and a position changed in only one would store columns differently depending on
        // which is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long differenceUid = entity.getDifferenceUid();
        if (differenceUid != null) {
            stmt.bindLong(2, differenceUid);
        }
 
        Long sendUid = entity.getSendUid();
        if (sendUid != null) {
            stmt.bindLong(3, sendUid);
        }
 
        Long chatUid = entity.getChatUid();
        if (chatUid != null) {
            stmt.bindLong(4, chatUid);
        }
 
        Long quanId = entity.getQuanId();
        if (quanId != null) {
            stmt.bindLong(5, quanId);
        }
 
        java.util.Date leavingTime = entity.getLeavingTime();
        if (leavingTime != null) {
            stmt.bindLong(6, leavingTime.getTime());
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(7, content);
        }
        stmt.bindLong(8, entity.getIsMe() ? 1L: 0L);
        stmt.bindLong(9, entity.getIsRead() ? 1L: 0L);
        stmt.bindLong(10, entity.getIsPlay() ? 1L: 0L);
        stmt.bindLong(11, entity.getMessageType());
        stmt.bindLong(12, entity.getSize());
        stmt.bindLong(13, entity.getPageType());
        stmt.bindLong(14, entity.getRedEnveLopeState());
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is _id. A NULL column gives null rather than 0, so a missing key stays
        // distinct.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public QuanChatDetailEntity readEntity(Cursor cursor, int offset) {
        QuanChatDetailEntity entity = new QuanChatDetailEntity();
        // Delegates to the three-argument overload, so new and existing instances are filled the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** A NULL column becomes a null field; primitive columns are NOT NULL. */
    @Override
    public void readEntity(Cursor cursor, QuanChatDetailEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setDifferenceUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setSendUid(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setChatUid(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setQuanId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        // NULL stays null; otherwise the stored milliseconds become a Date again, e.g. 2000
        // becomes new Date(2000).
        entity.setLeavingTime(cursor.isNull(offset + 5) ? null : new java.util.Date(cursor.getLong(offset + 5)));
        entity.setContent(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        // For example, a stored 1 reads as true and a stored 0 reads as false.
        entity.setIsMe(cursor.getShort(offset + 7) != 0);
        entity.setIsRead(cursor.getShort(offset + 8) != 0);
        entity.setIsPlay(cursor.getShort(offset + 9) != 0);
        // No null checks on offsets 10 to 13, because those columns are NOT NULL.
        entity.setMessageType(cursor.getInt(offset + 10));
        entity.setSize(cursor.getInt(offset + 11));
        entity.setPageType(cursor.getInt(offset + 12));
        entity.setRedEnveLopeState(cursor.getInt(offset + 13));
     }
    
    /** rowId is the value SQLite assigned to _id. */
    @Override
    protected final Long updateKeyAfterInsert(QuanChatDetailEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity's id, e.g. the first insert into an
        // empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(QuanChatDetailEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(QuanChatDetailEntity entity) {
        // Needs a non-null entity, unlike getKey. A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write row ids back into entities after an insert, through
        // updateKeyAfterInsert.
        return true;
    }
 
}
