/*
 * Maps NotificationEntity objects to a SQLite table through the per-row callbacks the greenDAO
 * base class uses, and adds a joined read path. Along that path, queryDeep takes the joined SELECT
 * from getSelectDeep, which builds it once, and appends the caller's clause. loadAllDeepFromCursor
 * then walks the rows, and loadCurrentDeep splits each row into the notice's columns followed by
 * the user's and the article's. The column order in the SELECT and the offsets in loadCurrentDeep
 * must stay in step. The DaoSession from the two-argument constructor supplies the two other DAOs
 * and is also handed to entities in attachEntity.
 */
package com.ixvitro.db.compile;

import android.database.Cursor;
import android.database.sqlite.SQLiteStatement;

import com.ixvitro.db.entity.ArticleEntity;
import com.ixvitro.db.entity.NotificationEntity;
import com.ixvitro.db.entity.UserEntity;

import java.util.ArrayList;
import java.util.List;

import org.greenrobot.greendao.AbstractDao;
import org.greenrobot.greendao.Property;
import org.greenrobot.greendao.database.Database;
import org.greenrobot.greendao.database.DatabaseStatement;
import org.greenrobot.greendao.internal.DaoConfig;
import org.greenrobot.greendao.internal.SqlUtils;

/**
 * DAO for table "NOTIFICATION_ENTITY", keyed by a Long id. queryDeep loads each notice with its
 * user (by uId) and article (by articleId) in one query.
 */
public class NotificationEntityDao extends AbstractDao<NotificationEntity, Long> {

    /**
     * Same name as the literals in createTable, dropTable and the FROM clause of getSelectDeep; a
     * rename has to touch all of them.
     */
    public static final String TABLENAME = "NOTIFICATION_ENTITY";

    /**
     * Properties of entity NotificationEntity.<br/>
     * Can be used for QueryBuilder and for referencing column names. The ordinal is the cursor
     * offset and one below the bind index.
     */
    public static class Properties {
        /**
         * The true flag marks _id as the primary key. As an INTEGER PRIMARY KEY it is SQLite's
         * rowid, so a null id on insert lets SQLite assign one.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        public final static Property DifferenceUid = new Property(1, int.class, "differenceUid", false, "DIFFERENCE_UID");
        public final static Property Type = new Property(2, int.class, "type", false, "TYPE");
        /**
         * Stored as 1 or 0 in an INTEGER column. On read, any nonzero value becomes true.
         */
        public final static Property IsRead = new Property(3, boolean.class, "isRead", false, "IS_READ");
        /**
         * Holds the _id of a USER_ENTITY row; the deep query joins on it.
         */
        public final static Property UId = new Property(4, Long.class, "uId", false, "U_ID");
        /**
         * Holds the _id of an ARTICLE_ENTITY row; the deep query joins on it.
         */
        public final static Property ArticleId = new Property(5, Long.class, "articleId", false, "ARTICLE_ID");
        public final static Property CengId = new Property(6, int.class, "cengId", false, "CENG_ID");
        public final static Property Content = new Property(7, String.class, "content", false, "CONTENT");
        public final static Property AuthorGetCoin = new Property(8, String.class, "authorGetCoin", false, "AUTHOR_GET_COIN");
        /**
         * Stored as epoch milliseconds: a Date with getTime() 5000 is saved as 5000 and read back
         * as new Date(5000).
         */
        public final static Property CreateTime = new Property(9, java.util.Date.class, "createTime", false, "CREATE_TIME");
    }

    /**
     * getSelectDeep and loadCurrentDeep read the user and article DAOs from this session, so
     * queryDeep needs the two-argument constructor.
     */
    private DaoSession daoSession;

    public NotificationEntityDao(DaoConfig config) {
        super(config);
    }
    
    public NotificationEntityDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(Database db, boolean ifNotExists) {
        // With ifNotExists false, SQLite raises an error if the table already exists.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // The primitive fields differenceUid, type, isRead and cengId get NOT NULL columns. U_ID
        // and ARTICLE_ID stay nullable, so a notice can exist without a user or an article.
        db.execSQL("CREATE TABLE " + constraint + "\"NOTIFICATION_ENTITY\" (" +
                "\"_id\" INTEGER PRIMARY KEY ," + // 0: id
                "\"DIFFERENCE_UID\" INTEGER NOT NULL," + // 1: differenceUid
                "\"TYPE\" INTEGER NOT NULL," + // 2: type
                "\"IS_READ\" INTEGER NOT NULL," + // 3: isRead
                "\"U_ID\" INTEGER," + // 4: uId
                "\"ARTICLE_ID\" INTEGER," + // 5: articleId
                "\"CENG_ID\" INTEGER NOT NULL," + // 6: cengId
                "\"CONTENT\" TEXT," + // 7: content
                "\"AUTHOR_GET_COIN\" TEXT," + // 8: authorGetCoin
                "\"CREATE_TIME\" INTEGER);"); // 9: createTime
    }

    /** Drops the underlying database table. */
    public static void dropTable(Database db, boolean ifExists) {
        // Without IF EXISTS, SQLite fails when the table is absent.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "\"NOTIFICATION_ENTITY\"";
        db.execSQL(sql);
    }

    /**
     * Null fields are left unbound, so clearBindings first keeps a reused statement from carrying
     * the previous entity's values into them.
     */
    @Override
    protected final void bindValues(DatabaseStatement stmt, NotificationEntity entity) {
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDifferenceUid());
        stmt.bindLong(3, entity.getType());
        // The boolean is written as 1L or 0L, the form that readEntity turns back with getShort !=
        // 0.
        stmt.bindLong(4, entity.getIsRead() ? 1L: 0L);
 
        Long uId = entity.getUId();
        if (uId != null) {
            // A null uId leaves U_ID as NULL, and the deep query's LEFT JOIN then finds no user
            // for that notice.
            stmt.bindLong(5, uId);
        }
 
        Long articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindLong(6, articleId);
        }
        stmt.bindLong(7, entity.getCengId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String authorGetCoin = entity.getAuthorGetCoin();
        if (authorGetCoin != null) {
            stmt.bindString(9, authorGetCoin);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            // A null Date leaves position 10 unbound, so CREATE_TIME is written as NULL.
            stmt.bindLong(10, createTime.getTime());
        }
    }

    /** Same positions and null handling as the DatabaseStatement overload. */
    @Override
    protected final void bindValues(SQLiteStatement stmt, NotificationEntity entity) {
        // Keep this overload in step with the other one: the base class may use either statement
        // type, and a position changed in only one would store columns differently depending on
        // which is used.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
        stmt.bindLong(2, entity.getDifferenceUid());
        stmt.bindLong(3, entity.getType());
        stmt.bindLong(4, entity.getIsRead() ? 1L: 0L);
 
        Long uId = entity.getUId();
        if (uId != null) {
            stmt.bindLong(5, uId);
        }
 
        Long articleId = entity.getArticleId();
        if (articleId != null) {
            stmt.bindLong(6, articleId);
        }
        stmt.bindLong(7, entity.getCengId());
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(8, content);
        }
 
        String authorGetCoin = entity.getAuthorGetCoin();
        if (authorGetCoin != null) {
            stmt.bindString(9, authorGetCoin);
        }
 
        java.util.Date createTime = entity.getCreateTime();
        if (createTime != null) {
            stmt.bindLong(10, createTime.getTime());
        }
    }

    /** Gives the entity this session, which resolves its relations. */
    @Override
    protected final void attachEntity(NotificationEntity entity) {
        // The base class's handling runs first, then the session is set on the entity.
        super.attachEntity(entity);
        entity.__setDaoSession(daoSession);
    }

    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Offset + 0 is _id. A NULL column gives null rather than 0, so a missing key stays
        // distinct.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    @Override
    public NotificationEntity readEntity(Cursor cursor, int offset) {
        NotificationEntity entity = new NotificationEntity();
        // Delegates to the three-argument overload, so new and existing instances are filled the
        // same way.
        readEntity(cursor, entity, offset);
        return entity;
    }
     
    /** A NULL column becomes a null field; primitive columns are NOT NULL. */
    @Override
    public void readEntity(Cursor cursor, NotificationEntity entity, int offset) {
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        // No null checks on offsets 1, 2, 3 and 6, because those columns are NOT NULL.
        entity.setDifferenceUid(cursor.getInt(offset + 1));
        entity.setType(cursor.getInt(offset + 2));
        // For example, a stored 1 reads as true and a stored 0 reads as false.
        entity.setIsRead(cursor.getShort(offset + 3) != 0);
        entity.setUId(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setArticleId(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
        entity.setCengId(cursor.getInt(offset + 6));
        entity.setContent(cursor.isNull(offset + 7) ? null : cursor.getString(offset + 7));
        entity.setAuthorGetCoin(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setCreateTime(cursor.isNull(offset + 9) ? null : new java.util.Date(cursor.getLong(offset + 9)));
     }
    
    /** rowId is the value SQLite assigned to _id. */
    @Override
    protected final Long updateKeyAfterInsert(NotificationEntity entity, long rowId) {
        // Copies the rowid SQLite assigned into the entity's id, e.g. the first insert into an
        // empty table gets 1.
        entity.setId(rowId);
        return rowId;
    }
    
    @Override
    public Long getKey(NotificationEntity entity) {
        // A null entity yields a null key instead of an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    @Override
    public boolean hasKey(NotificationEntity entity) {
        // Needs a non-null entity, unlike getKey. A null id means the entity has no key yet.
        return entity.getId() != null;
    }

    @Override
    protected final boolean isEntityUpdateable() {
        // true lets the base class write row ids back into entities after an insert, through
        // updateKeyAfterInsert.
        return true;
    }
    
    /**
     * Null until the first getSelectDeep call, then reused for the life of this DAO.
     */
    private String selectDeep;

    /**
     * SELECT of this table (alias T) with each related table left-joined on its key, T0, T1 ...
     * in relation order. A where clause handed to queryDeep names this table's columns as T.X.
     */
    protected String getSelectDeep() {
        // Built lazily because the column lists of the related tables come from the other DAOs in
        // daoSession.
        if (selectDeep == null) {
            StringBuilder builder = new StringBuilder("SELECT ");
            // Columns appear in this order: all of this table's, then USER_ENTITY's, then
            // ARTICLE_ENTITY's. loadCurrentDeep reads them at offsets in that same order.
            SqlUtils.appendColumns(builder, "T", getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T0", daoSession.getUserEntityDao().getAllColumns());
            builder.append(',');
            SqlUtils.appendColumns(builder, "T1", daoSession.getArticleEntityDao().getAllColumns());
            builder.append(" FROM NOTIFICATION_ENTITY T");
            // LEFT JOIN keeps notices whose U_ID or ARTICLE_ID is NULL or matches no row; the
            // related columns for those notices come back NULL.
            builder.append(" LEFT JOIN USER_ENTITY T0 ON T.\"U_ID\"=T0.\"_id\"");
            builder.append(" LEFT JOIN ARTICLE_ENTITY T1 ON T.\"ARTICLE_ID\"=T1.\"_id\"");
            // The trailing space lets the caller's clause follow directly, e.g. queryDeep("WHERE
            // T.TYPE=?", "2") appends that text right after the second join.
            builder.append(' ');
            selectDeep = builder.toString();
        }
        return selectDeep;
    }
    
    /** Reads the entity, then each related entity from the columns that follow it. */
    protected NotificationEntity loadCurrentDeep(Cursor cursor, boolean lock) {
        // The notice's own columns start at 0. lock tells the base class whether it must take the
        // identity scope lock itself for this row.
        NotificationEntity entity = loadCurrent(cursor, 0, lock);
        // This table has 10 columns (ordinals 0 to 9), so the user's columns start at offset 10.
        int offset = getAllColumns().length;

        // If the join found no user, the user's key column is NULL and null is set as the user.
        UserEntity user = loadCurrentOther(daoSession.getUserEntityDao(), cursor, offset);
        entity.setUser(user);
        // Moves past the user's columns: with a user table of n columns, the article starts at 10
        // + n.
        offset += daoSession.getUserEntityDao().getAllColumns().length;

        ArticleEntity article = loadCurrentOther(daoSession.getArticleEntityDao(), cursor, offset);
        entity.setArticle(article);

        return entity;    
    }

    /** Reads all rows of the cursor as entities with their relations filled. */
    public List<NotificationEntity> loadAllDeepFromCursor(Cursor cursor) {
        // The list is sized to the row count up front.
        int count = cursor.getCount();
        List<NotificationEntity> list = new ArrayList<NotificationEntity>(count);
        
        // An empty cursor makes moveToFirst false, so an empty list comes back without touching
        // the identity scope.
        if (cursor.moveToFirst()) {
            if (identityScope != null) {
                // The scope is locked once for the whole loop, which is why loadCurrentDeep gets
                // lock false. reserveRoom(count) lets the scope prepare for that many entities.
                identityScope.lock();
                identityScope.reserveRoom(count);
            }
            try {
                do {
                    list.add(loadCurrentDeep(cursor, false));
                } while (cursor.moveToNext());
            } finally {
                // Runs in finally, so the lock is released even if reading a row throws.
                if (identityScope != null) {
                    identityScope.unlock();
                }
            }
        }
        return list;
    }
    
    protected List<NotificationEntity> loadDeepAllAndCloseCursor(Cursor cursor) {
        try {
            return loadAllDeepFromCursor(cursor);
        } finally {
            // Closes the cursor whether loading succeeds or throws.
            cursor.close();
        }
    }
    

    /** A raw-style query where you can pass any WHERE clause and arguments. */
    public List<NotificationEntity> queryDeep(String where, String... selectionArg) {
        // where is appended as raw SQL after the joins and must supply its own WHERE keyword; an
        // empty string returns every notice. The selectionArg values bind to the ? placeholders in
        // order.
        Cursor cursor = db.rawQuery(getSelectDeep() + where, selectionArg);
        return loadDeepAllAndCloseCursor(cursor);
    }
 
}
