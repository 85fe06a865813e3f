/*
 * Maps WalletEntity objects to rows of the WALLET_ENTITY SQLite table through greenDAO's
 * AbstractDao base class. The base class calls createTable and dropTable when managing the schema,
 * calls bindValues to turn an entity into insert or update parameters, and calls readKey and
 * readEntity to turn cursor rows back into entities. Properties, the CREATE TABLE column list,
 * both bindValues overloads and readEntity all share one column order: ordinal n is cursor offset
 * n and bind position n + 1. After an insert, the base class hands the new rowid to
 * updateKeyAfterInsert, which stores it as the entity's id.
 */
package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.WalletEntity;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "WALLET_ENTITY", keyed by a Long row id.
 */
public class WalletEntityDao extends AbstractDao<WalletEntity, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, or anything that looks the
     * table up by TABLENAME reaches a different table.
     */
    public static final String TABLENAME = "WALLET_ENTITY";

    /**
     * Properties of entity WalletEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal is the cursor
     * offset and one below the bind index.
     */
    public static class Properties {
        /**
         * Id is the only property flagged as primary key, and it is stored in column "_id" rather
         * than "ID".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * The thirteen String properties take ordinals 1..13 and map to nullable TEXT columns.
         * Reordering or inserting one means renumbering the DDL, both bindValues methods and
         * readEntity together.
         */
        public final static Property Address = new Property(1, String.class, "address", false, "ADDRESS");
        public final static Property PublicKey = new Property(2, String.class, "publicKey", false, "PUBLIC_KEY");
        public final static Property PrivateKey = new Property(3, String.class, "privateKey", false, "PRIVATE_KEY");
        public final static Property Password = new Property(4, String.class, "password", false, "PASSWORD");
        public final static Property Keystore = new Property(5, String.class, "keystore", false, "KEYSTORE");
        public final static Property Mnemonic = new Property(6, String.class, "mnemonic", false, "MNEMONIC");
        public final static Property MnemonicPath = new Property(7, String.class, "mnemonicPath", false, "MNEMONIC_PATH");
        public final static Property CoinsName = new Property(8, String.class, "coinsName", false, "COINS_NAME");
        public final static Property StringTokenName = new Property(9, String.class, "stringTokenName", false, "STRING_TOKEN_NAME");
        public final static Property Amount = new Property(10, String.class, "amount", false, "AMOUNT");
        public final static Property Type = new Property(11, String.class, "type", false, "TYPE");
        public final static Property CreateTime = new Property(12, String.class, "createTime", false, "CREATE_TIME");
        public final static Property Spare = new Property(13, String.class, "spare", false, "SPARE");
    }

    /**
     * Without a session the DAO can still read and write rows, but nothing session-scoped is
     * available to it.
     */
    public WalletEntityDao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The daoSession is passed through to the base class unchanged.
     */
    public WalletEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, creating a table that already exists makes execSQL throw instead of being
        // skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite rowid. No other column is NOT NULL, so any
        // field may be stored as NULL.
        db.execSQL("CREATE TABLE " + constraint + "\"WALLET_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"ADDRESS\" TEXT," + // 1: address
                "\"PUBLIC_KEY\" TEXT," + // 2: publicKey
                "\"PRIVATE_KEY\" TEXT," + // 3: privateKey
                "\"PASSWORD\" TEXT," + // 4: password
                "\"KEYSTORE\" TEXT," + // 5: keystore
                "\"MNEMONIC\" TEXT," + // 6: mnemonic
                "\"MNEMONIC_PATH\" TEXT," + // 7: mnemonicPath
                "\"COINS_NAME\" TEXT," + // 8: coinsName
                "\"STRING_TOKEN_NAME\" TEXT," + // 9: stringTokenName
                "\"AMOUNT\" TEXT," + // 10: amount
                "\"TYPE\" TEXT," + // 11: type
                "\"CREATE_TIME\" TEXT," + // 12: createTime
                "\"SPARE\" TEXT);"); // 13: spare
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"WALLET_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, so clearBindings first keeps a reused statement from carrying
     * the previous entity's values into them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, WalletEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns a rowid. That
        // rowid comes back through updateKeyAfterInsert.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        // Every null text field is skipped the same way and ends up as NULL, because clearBindings
        // has already reset all positions.
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(3, publicKey);
        }
 
        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(4, privateKey);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String keystore = entity.getKeystore();
        if (keystore != null) {
            stmt.bindString(6, keystore);
        }
 
        String mnemonic = entity.getMnemonic();
        if (mnemonic != null) {
            stmt.bindString(7, mnemonic);
        }
 
        String mnemonicPath = entity.getMnemonicPath();
        if (mnemonicPath != null) {
            stmt.bindString(8, mnemonicPath);
        }
 
        String coinsName = entity.getCoinsName();
        if (coinsName != null) {
            stmt.bindString(9, coinsName);
        }
 
        String stringTokenName = entity.getStringTokenName();
        if (stringTokenName != null) {
            stmt.bindString(10, stringTokenName);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(11, amount);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String spare = entity.getSpare();
        if (spare != null) {
            // spare has ordinal 13, so it binds at position 14, the last parameter of the
            // statement.
            stmt.bindString(14, spare);
        }
    }

    /** Same positions and null handling as the DatabaseStatement overload. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, WalletEntity entity) {
        // Binds exactly the same positions as the DatabaseStatement overload, so a column change
        // must be made in both.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String address = entity.getAddress();
        if (address != null) {
            stmt.bindString(2, address);
        }
 
        String publicKey = entity.getPublicKey();
        if (publicKey != null) {
            stmt.bindString(3, publicKey);
        }
 
        String privateKey = entity.getPrivateKey();
        if (privateKey != null) {
            stmt.bindString(4, privateKey);
        }
 
        String password = entity.getPassword();
        if (password != null) {
            stmt.bindString(5, password);
        }
 
        String keystore = entity.getKeystore();
        if (keystore != null) {
            stmt.bindString(6, keystore);
        }
 
        String mnemonic = entity.getMnemonic();
        if (mnemonic != null) {
            stmt.bindString(7, mnemonic);
        }
 
        String mnemonicPath = entity.getMnemonicPath();
        if (mnemonicPath != null) {
            stmt.bindString(8, mnemonicPath);
        }
 
        String coinsName = entity.getCoinsName();
        if (coinsName != null) {
            stmt.bindString(9, coinsName);
        }
 
        String stringTokenName = entity.getStringTokenName();
        if (stringTokenName != null) {
            stmt.bindString(10, stringTokenName);
        }
 
        String amount = entity.getAmount();
        if (amount != null) {
            stmt.bindString(11, amount);
        }
 
        String type = entity.getType();
        if (type != null) {
            stmt.bindString(12, type);
        }
 
        String createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindString(13, createTime);
        }
 
        String spare = entity.getSpare();
        if (spare != null) {
            stmt.bindString(14, spare);
        }
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The offset lets the key be read from a row whose columns for this entity start later, as
        // in joined queries. A NULL _id gives null rather than 0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public WalletEntity readEntity(Cursor cursor, int offset) {
        WalletEntity entity = new WalletEntity();
        // Filling through the three-argument overload keeps the column mapping in one place.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** A NULL column becomes a null field; primitive columns are NOT NULL. */
    @Override
    public void readEntity(Cursor cursor, WalletEntity entity, int offset) {
        // Reads columns offset..offset+13 in ordinal order. A NULL TEXT column becomes a null
        // field, not an empty string.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setAddress(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setPublicKey(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setPrivateKey(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setPassword(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setKeystore(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setMnemonic(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setMnemonicPath(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setCoinsName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setStringTokenName(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setAmount(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setType(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setCreateTime(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        // With offset 0 this reads column 13, SPARE. With offset 5, as in a join where five
        // columns come first, it reads column 18.
        entity.setSpare(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
     }
    
    /** rowId is the value SQLite assigned to _id. */
    @Override
    protected final Long updateKeyAfterInsert(WalletEntity entity, long rowId) {
        // rowId equals the new "_id". Writing it back lets the same object be updated or deleted
        // by key right after insert.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(WalletEntity entity) {
        // Returns null both for a null entity and for one whose id was never set.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(WalletEntity entity) {
        // Unlike getKey, this dereferences entity directly, so a null entity throws
        // NullPointerException. Returns true only once an id has been set.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
 
}
