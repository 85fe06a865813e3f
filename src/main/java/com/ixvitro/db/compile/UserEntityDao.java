/*
 * Maps UserEntity objects to and from the USER_ENTITY table for greenDAO's AbstractDao, using the
 * same ordinal scheme as SpareDao. The Properties ordinal i, CREATE TABLE column i, statement
 * parameter i + 1 and cursor position offset + i all name the same field. All nine columns, the
 * Long key included, are nullable: a null field is written as NULL and read back as null. Unlike
 * the Spare table, _id has no AUTOINCREMENT, and loading builds entities through the constructor
 * rather than through setters.
 */
package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.UserEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

public class UserEntityDao extends AbstractDao<UserEntity, Long> {

    /**
     * Must match the quoted name in createTable and dropTable.
     */
    public static final String TABLENAME = "USER_ENTITY";

    /**
     * Ordinals 0 to 8 follow the column order of createTable, and only Id is flagged as primary
     * key.
     */
    public static class Properties{
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property Mobile = new Property(1, String.class, "mobile", false, "MOBILE");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property IdCardNo = new Property(3, String.class, "idCardNo", false, "ID_CARD_NO");
        public final static Property Status = new Property(4, String.class, "status", false, "STATUS");
        public final static Property HeadImg = new Property(5, String.class, "headImg", false, "HEAD_IMG");
        public final static Property FakeCardNo = new Property(6, String.class, "fakeCardNo", false, "FAKE_CARD_NO");
        public final static Property BackImg = new Property(7, String.class, "backImg", false, "BACK_IMG");
        public final static Property Content = new Property(8, String.class, "content", false, "CONTENT");
    }


    public UserEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * Passes the session on to AbstractDao along with the table configuration.
     */
    public UserEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists true the statement starts CREATE TABLE IF NOT EXISTS "USER_ENTITY", so
        // rerunning it on an existing table does nothing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Without AUTOINCREMENT, SQLite may give a new row the id of a deleted row that held the
        // highest id.
        db.execSQL("CREATE TABLE " + constraint + "\"USER_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"MOBILE\" TEXT," + // 1: mobile
                "\"NICK_NAME\" TEXT," + // 2: nickName
                "\"ID_CARD_NO\" TEXT," + // 3: idCardNo
                "\"STATUS\" TEXT," + // 4: status
                "\"HEAD_IMG\" TEXT," + // 5: headImg
                "\"FAKE_CARD_NO\" TEXT," + // 6: fakeCardNo
                "\"BACK_IMG\" TEXT," + // 7: backImg
                "\"CONTENT\" TEXT);"); // 8: content
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping an absent table makes execSQL fail.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"USER_ENTITY\"";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(DatabaseStatement stmt, UserEntity entity) {
        // Resets every parameter to NULL because statements are reused. Fields skipped below as
        // null then stay NULL rather than inheriting the previous entity's values.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves parameter 1 as NULL, so SQLite assigns the rowid on insert and
        // updateKeyAfterInsert copies it back.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Each field binds to its ordinal plus one: mobile, ordinal 1, goes to parameter 2, and
        // content, ordinal 8, goes to parameter 9.
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(4, idCardNo);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(6, headImg);
        }
 
        String fakeCardNo = entity.getFakeCardNo();
        if (fakeCardNo != null) {
            stmt.bindString(7, fakeCardNo);
        }
 
        String backImg = entity.getBackImg();
        if (backImg != null) {
            stmt.bindString(8, backImg);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    /** @inheritdoc */
    @Override
    protected final void bindValues(SQLiteStatement stmt, UserEntity entity) {
        // Mirror of the DatabaseStatement overload for a raw Android SQLiteStatement. Both must
        // keep the same parameter layout.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String mobile = entity.getMobile();
        if (mobile != null) {
            stmt.bindString(2, mobile);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        String idCardNo = entity.getIdCardNo();
        if (idCardNo != null) {
            stmt.bindString(4, idCardNo);
        }
 
        String status = entity.getStatus();
        if (status != null) {
            stmt.bindString(5, status);
        }
 
        String headImg = entity.getHeadImg();
        if (headImg != null) {
            stmt.bindString(6, headImg);
        }
 
        String fakeCardNo = entity.getFakeCardNo();
        if (fakeCardNo != null) {
            stmt.bindString(7, fakeCardNo);
        }
 
        String backImg = entity.getBackImg();
        if (backImg != null) {
            stmt.bindString(8, backImg);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(9, content);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads only the key column, as null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public UserEntity readEntity(Cursor cursor, int offset) {
        // Passes the nine values to the constructor in column order. Since eight of them are
        // Strings, a mismatch in argument order would compile and quietly put values into the
        // wrong fields.
        UserEntity entity = new UserEntity( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // mobile
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3), // idCardNo
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // status
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // headImg
            cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6), // fakeCardNo
            cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7), // backImg
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8) // content
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, UserEntity entity, int offset) {
        // Refills an existing instance with the same mapping as the constructor path. With offset
        // 2, id comes from column 2 and content from column 10.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setMobile(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIdCardNo(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setStatus(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setHeadImg(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setFakeCardNo(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setBackImg(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setContent(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected final Long updateKeyAfterInsert(UserEntity entity, long rowId) {
        // _id is an INTEGER PRIMARY KEY and therefore the rowid, which makes the insert's rowid
        // the new key.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(UserEntity entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    public boolean hasKey(UserEntity entity) {
        // Dereferences entity directly, so entity must not be null. A true result means the entity
        // already has an id.
        return entity.getId() != null;
    }

    /** @inheritdoc */
    @Override
    protected final boolean isEntityUpdateable() {
        // Fixed answer to AbstractDao that these entities can be updated.
        return true;
    }
    
}
