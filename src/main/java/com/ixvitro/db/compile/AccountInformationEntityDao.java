package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.AccountInformationEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "ACCOUNT_INFORMATION_ENTITY", keyed by a Long row id; a uid may have several rows.
 */
public class AccountInformationEntityDao extends AbstractDao<AccountInformationEntity, Long> {

    public static final String TABLENAME = "ACCOUNT_INFORMATION_ENTITY";

    /**
     * Properties of entity AccountInformationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal is the cursor
     * offset and one below the bind index.
     */
    public static class Properties {
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property UId = new Property(1, String.class, "uId", false, "U_ID");
        public final static Property Address = new Property(2, String.class, "address", false, "ADDRESS");
        public final static Property Puk = new Property(3, String.class, "puk", false, "PUK");
        public final static Property Prk = new Property(4, String.class, "prk", false, "PRK");
        public final static Property Sbm = new Property(5, String.class, "sbm", false, "SBM");
    }

    public AccountInformationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public AccountInformationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        db.execSQL("CREATE TABLE " + constraint + "\"ACCOUNT_INFORMATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"U_ID\" TEXT," + // 1: uId
                "\"ADDRESS\" TEXT," + // 2: address
                "\"PUK\" TEXT," + // 3: puk
                "\"PRK\" TEXT," + // 4: prk
                "\"SBM\" TEXT);"); // 5: sbm
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"ACCOUNT_INFORMATION_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, so clearBindings first keeps a reused statement from carrying
     * the previous entity's values into them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, AccountInformationEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uId = entity.getUId();
        if (uId != null) {
            stmt.bindString(2, uId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String puk = entity.getPuk();
        if (puk != null) {
            stmt.bindString(4, puk);
        }
 
        String prk = entity.getPrk();
        if (prk != null) {
            stmt.bindString(5, prk);
        }
 
        String sbm = entity.getSbm();
        if (sbm != null) {
            stmt.bindString(6, sbm);
        }
    }

    /** Same positions and null handling as the DatabaseStatement overload. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, AccountInformationEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String uId = entity.getUId();
        if (uId != null) {
            stmt.bindString(2, uId);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(3, address);
        }
 
        String puk = entity.getPuk();
        if (puk != null) {
            stmt.bindString(4, puk);
        }
 
        String prk = entity.getPrk();
        if (prk != null) {
            stmt.bindString(5, prk);
        }
 
        String sbm = entity.getSbm();
        if (sbm != null) {
            stmt.bindString(6, sbm);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public AccountInformationEntity readEntity(Cursor cursor, int offset) {
        AccountInformationEntity entity = new AccountInformationEntity();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** A NULL column becomes a null field; primitive columns are NOT NULL. */
    @Override
    public void readEntity(Cursor cursor, AccountInformationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUId(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setAddress(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPuk(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPrk(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSbm(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
     }
    
    /** rowId is the value SQLite assigned to _id. */
    @Override
    protected final Long updateKeyAfterInsert(AccountInformationEntity entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(AccountInformationEntity entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(AccountInformationEntity entity) {
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 
}
