package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.Spare1;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;

/**
 * DAO for table "Spare1".
*/
public class Spare1Dao extends AbstractDao<Spare1, Long> {

    /**
     * Must equal the quoted table name in createTable and dropTable, or lookups by TABLENAME point
     * at a different table.
     */
    public static final String TABLENAME = "Spare1";

    /**
     * Properties of entity Spare1.<br/>
     * Can be used for QueryBuilder and for referencing column names.
     */
    public static class Properties {
        /**
         * The first argument is the ordinal. It must match both the column position in createTable
         * and the cursor offset used in readEntity. The property "id" is stored in column "_id".
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * Spare1..Spare19 take ordinals 1..19. Reordering or inserting one means renumbering the
         * DDL, both bindValues methods and readEntity together.
         */
        public final static Property Spare1 = new Property(1, String.class, "Spare1", false, "Spare1");
        public final static Property Spare2 = new Property(2, String.class, "Spare2", false, "Spare2");
        public final static Property Spare3 = new Property(3, String.class, "Spare3", false, "Spare3");
        public final static Property Spare4 = new Property(4, String.class, "Spare4", false, "Spare4");
        public final static Property Spare5 = new Property(5, String.class, "Spare5", false, "Spare5");
        public final static Property Spare6 = new Property(6, String.class, "Spare6", false, "Spare6");
        public final static Property Spare7 = new Property(7, String.class, "Spare7", false, "Spare7");
        public final static Property Spare8 = new Property(8, String.class, "Spare8", false, "Spare8");
        public final static Property Spare9 = new Property(9, String.class, "Spare9", false, "Spare9");
        public final static Property Spare10 = new Property(10, String.class, "Spare10", false, "Spare10");
        public final static Property Spare11 = new Property(11, String.class, "Spare11", false, "Spare11");
        public final static Property Spare12 = new Property(12, String.class, "Spare12", false, "Spare12");
        public final static Property Spare13 = new Property(13, String.class, "Spare13", false, "Spare13");
        public final static Property Spare14 = new Property(14, String.class, "Spare14", false, "Spare14");
        public final static Property Spare15 = new Property(15, String.class, "Spare15", false, "Spare15");
        public final static Property Spare16 = new Property(16, String.class, "Spare16", false, "Spare16");
        public final static Property Spare17 = new Property(17, String.class, "Spare17", false, "Spare17");
        public final static Property Spare18 = new Property(18, String.class, "Spare18", false, "Spare18");
        public final static Property Spare19 = new Property(19, String.class, "Spare19", false, "Spare19");
    }


    /**
     * Without a session the DAO can still read and write rows, but nothing session-scoped is
     * available to it.
     */
    public Spare1Dao(DaoConfig config) {
        super(config);
    }
    
    /**
     * The daoSession is passed through to the base class. It is only needed when entities have to
     * reach other DAOs of the same session.
     */
    public Spare1Dao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With false, creating a table that already exists makes execSQL throw instead of being
        // skipped.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // "_id" INTEGER PRIMARY KEY aliases the SQLite rowid. AUTOINCREMENT keeps ids from being
        // reused after deletes.
        db.execSQL("CREATE TABLE " + constraint + "\"Spare1\" (" +
                "\"_id\" INTEGER PRIMARY KEY AUTOINCREMENT ," + // 0: id
                "\"Spare1\" TEXT," + // 1: Spare1
                "\"Spare2\" TEXT," + // 2: Spare2
                "\"Spare3\" TEXT," + // 3: Spare3
                "\"Spare4\" TEXT," + // 4: Spare4
                "\"Spare5\" TEXT," + // 5: Spare5
                "\"Spare6\" TEXT," + // 6: Spare6
                "\"Spare7\" TEXT," + // 7: Spare7
                "\"Spare8\" TEXT," + // 8: Spare8
                "\"Spare9\" TEXT," + // 9: Spare9
                "\"Spare10\" TEXT," + // 10: Spare10
                "\"Spare11\" TEXT," + // 11: Spare11
                "\"Spare12\" TEXT," + // 12: Spare12
                "\"Spare13\" TEXT," + // 13: Spare13
                "\"Spare14\" TEXT," + // 14: Spare14
                "\"Spare15\" TEXT," + // 15: Spare15
                "\"Spare16\" TEXT," + // 16: Spare16
                "\"Spare17\" TEXT," + // 17: Spare17
                "\"Spare18\" TEXT," + // 18: Spare18
                "\"Spare19\" TEXT);"); // 19: Spare19
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"Spare1\"";
        db.execSQL(sql);
    }

    /**
     * Bind positions are 1-based, so each column binds at its ordinal + 1. For example, Spare19
     * (ordinal 19) binds at position 20.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, Spare1 entity) {
        // The statement is reused across entities. Without clearing it, a field that is null now
        // would keep the previous entity's bound value instead of becoming NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id is left unbound, so it is inserted as NULL and SQLite assigns the next
        // autoincrement rowid.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        // Every null text field is skipped the same way and ends up as NULL.
        String Spare1 = entity.getSpare1();
        if (Spare1 != null) {
            stmt.bindString(2, Spare1);
        }
 
        String Spare2 = entity.getSpare2();
        if (Spare2 != null) {
            stmt.bindString(3, Spare2);
        }
 
        String Spare3 = entity.getSpare3();
        if (Spare3 != null) {
            stmt.bindString(4, Spare3);
        }
 
        String Spare4 = entity.getSpare4();
        if (Spare4 != null) {
            stmt.bindString(5, Spare4);
        }
 
        String Spare5 = entity.getSpare5();
        if (Spare5 != null) {
            stmt.bindString(6, Spare5);
        }
 
        String Spare6 = entity.getSpare6();
        if (Spare6 != null) {
            stmt.bindString(7, Spare6);
        }
 
        String Spare7 = entity.getSpare7();
        if (Spare7 != null) {
            stmt.bindString(8, Spare7);
        }
 
        String Spare8 = entity.getSpare8();
        if (Spare8 != null) {
            stmt.bindString(9, Spare8);
        }
 
        String Spare9 = entity.getSpare9();
        if (Spare9 != null) {
            stmt.bindString(10, Spare9);
        }
 
        String Spare10 = entity.getSpare10();
        if (Spare10 != null) {
            stmt.bindString(11, Spare10);
        }
 
        String Spare11 = entity.getSpare11();
        if (Spare11 != null) {
            stmt.bindString(12, Spare11);
        }
 
        String Spare12 = entity.getSpare12();
        if (Spare12 != null) {
            stmt.bindString(13, Spare12);
        }
 
        String Spare13 = entity.getSpare13();
        if (Spare13 != null) {
            stmt.bindString(14, Spare13);
        }
 
        String Spare14 = entity.getSpare14();
        if (Spare14 != null) {
            stmt.bindString(15, Spare14);
        }
 
        String Spare15 = entity.getSpare15();
        if (Spare15 != null) {
            stmt.bindString(16, Spare15);
        }
 
        String Spare16 = entity.getSpare16();
        if (Spare16 != null) {
            stmt.bindString(17, Spare16);
        }
 
        String Spare17 = entity.getSpare17();
        if (Spare17 != null) {
            stmt.bindString(18, Spare17);
        }
 
        String Spare18 = entity.getSpare18();
        if (Spare18 != null) {
            stmt.bindString(19, Spare18);
        }
 
        String Spare19 = entity.getSpare19();
        if (Spare19 != null) {
            stmt.bindString(20, Spare19);
        }
    }

    /**
     * Must bind exactly the same positions as the DatabaseStatement overload. The two differ only
     * in the statement type they accept.
     */
    @Override
    protected final void bindValues(SQLiteStatement stmt, Spare1 entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        String Spare1 = entity.getSpare1();
        if (Spare1 != null) {
            stmt.bindString(2, Spare1);
        }
 
        String Spare2 = entity.getSpare2();
        if (Spare2 != null) {
            stmt.bindString(3, Spare2);
        }
 
        String Spare3 = entity.getSpare3();
        if (Spare3 != null) {
            stmt.bindString(4, Spare3);
        }
 
        String Spare4 = entity.getSpare4();
        if (Spare4 != null) {
            stmt.bindString(5, Spare4);
        }
 
        String Spare5 = entity.getSpare5();
        if (Spare5 != null) {
            stmt.bindString(6, Spare5);
        }
 
        String Spare6 = entity.getSpare6();
        if (Spare6 != null) {
            stmt.bindString(7, Spare6);
        }
 
        String Spare7 = entity.getSpare7();
        if (Spare7 != null) {
            stmt.bindString(8, Spare7);
        }
 
        String Spare8 = entity.getSpare8();
        if (Spare8 != null) {
            stmt.bindString(9, Spare8);
        }
 
        String Spare9 = entity.getSpare9();
        if (Spare9 != null) {
            stmt.bindString(10, Spare9);
        }
 
        String Spare10 = entity.getSpare10();
        if (Spare10 != null) {
            stmt.bindString(11, Spare10);
        }
 
        String Spare11 = entity.getSpare11();
        if (Spare11 != null) {
            stmt.bindString(12, Spare11);
        }
 
        String Spare12 = entity.getSpare12();
        if (Spare12 != null) {
            stmt.bindString(13, Spare12);
        }
 
        String Spare13 = entity.getSpare13();
        if (Spare13 != null) {
            stmt.bindString(14, Spare13);
        }
 
        String Spare14 = entity.getSpare14();
        if (Spare14 != null) {
            stmt.bindString(15, Spare14);
        }
 
        String Spare15 = entity.getSpare15();
        if (Spare15 != null) {
            stmt.bindString(16, Spare15);
        }
 
        String Spare16 = entity.getSpare16();
        if (Spare16 != null) {
            stmt.bindString(17, Spare16);
        }
 
        String Spare17 = entity.getSpare17();
        if (Spare17 != null) {
            stmt.bindString(18, Spare17);
        }
 
        String Spare18 = entity.getSpare18();
        if (Spare18 != null) {
            stmt.bindString(19, Spare18);
        }
 
        String Spare19 = entity.getSpare19();
        if (Spare19 != null) {
            stmt.bindString(20, Spare19);
        }
    }

    /**
     * The offset lets the key be read from a row whose columns for this entity start later, as in
     * joined queries. The key column is offset + 0.
     */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /**
     * Builds a fresh instance and fills it through the three-argument overload, so the column
     * mapping lives in one place.
     */
    @Override
    public Spare1 readEntity(Cursor cursor, int offset) {
        Spare1 entity = new Spare1();
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /**
     * Reads columns offset..offset+19 in ordinal order. A NULL column becomes a null field rather
     * than 0 or an empty string.
     */
    @Override
    public void readEntity(Cursor cursor, Spare1 entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setSpare1(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setSpare2(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setSpare3(cursor.isNull(offset + 3) ? null : cursor.getString(offset + 3));
        entity.setSpare4(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setSpare5(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setSpare6(cursor.isNull(offset + 6) ? null : cursor.getString(offset + 6));
        entity.setSpare7(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setSpare8(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setSpare9(cursor.isNull(offset + 9) ? null : cursor.getString(offset + 9));
        entity.setSpare10(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setSpare11(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
        entity.setSpare12(cursor.isNull(offset + 12) ? null : cursor.getString(offset + 12));
        entity.setSpare13(cursor.isNull(offset + 13) ? null : cursor.getString(offset + 13));
        entity.setSpare14(cursor.isNull(offset + 14) ? null : cursor.getString(offset + 14));
        entity.setSpare15(cursor.isNull(offset + 15) ? null : cursor.getString(offset + 15));
        entity.setSpare16(cursor.isNull(offset + 16) ? null : cursor.getString(offset + 16));
        entity.setSpare17(cursor.isNull(offset + 17) ? null : cursor.getString(offset + 17));
        entity.setSpare18(cursor.isNull(offset + 18) ? null : cursor.getString(offset + 18));
        entity.setSpare19(cursor.isNull(offset + 19) ? null : cursor.getString(offset + 19));
    }
    
    /**
     * rowId is the rowid SQLite assigned, which is the same value as "_id". Writing it back lets
     * the entity be updated or deleted by key right after insert.
     */
    @Override
    protected final Long updateKeyAfterInsert(Spare1 entity, long rowId) {
        entity.setId(rowId);
        return rowId;
    }
    
    /**
     * Returns null both for a null entity and for one not yet inserted.
     */
    @Override
    public Long getKey(Spare1 entity) {
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /**
     * Unlike getKey, the entity must not be null here. True only once an id has been set.
     */
    @Override
    public boolean hasKey(Spare1 entity) {
        return entity.getId() != null;
    }

    /**
     * Returning true lets the base class write the new key back through updateKeyAfterInsert.
     */
    @Override
    protected final boolean isEntityUpdateable() {
        return true;
    }
    
}
