/*
 * greenDAO DAO between Notify objects and the twelve-column NOTIFY table, keyed by the Long id.
 * The Properties ordinals 0 to 11 fix the column order. That order is repeated in the CREATE TABLE
 * list, in the 1-based indexes of bindValues, and in the offset+0 to offset+11 cursor reads, so an
 * added column must go into all four at the same position. This DAO also keeps the DaoSession it
 * was built with and, through attachEntity, gives that session to each Notify the base class
 * attaches. Inserts and updates go through bindValues, loads go through the readEntity methods,
 * and updateKeyAfterInsert copies the assigned id back.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY".
*/
public class NotifyDao extends AbstractDao<Notify, Long> {

    public static final String TABLENAME = "NOTIFY";

    /**
     * Properties of entity Notify.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 is the only property flagged as primary key; every other property maps to a
         * nullable column.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property FromUserId = new Property(1, Long.class, "fromUserId", false, "FROM_USER_ID");
        public final static Property ToUserId = new Property(2, Long.class, "toUserId", false, "TO_USER_ID");
        /**
         * pId and pName keep these names; each column name is its field name in upper case with
         * underscores.
         */
        public final static Property PId = new Property(3, Long.class, "pId", false, "P_ID");
        /**
         * type, status and fromUserIsFollow are Integer properties stored in INTEGER columns and
         * read back with getInt.
         */
        public final static Property Type = new Property(4, Integer.class, "type", false, "TYPE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property CreateDate = new Property(6, Long.class, "createDate", false, "CREATE_DATE");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property FromUserName = new Property(8, String.class, "fromUserName", false, "FROM_USER_NAME");
        public final static Property FromUserIsFollow = new Property(9, Integer.class, "fromUserIsFollow", false, "FROM_USER_IS_FOLLOW");
        public final static Property ToUserName = new Property(10, String.class, "toUserName", false, "TO_USER_NAME");
        public final static Property PName = new Property(11, String.class, "pName", false, "P_NAME");
    }

    /**
     * Session passed to the two-argument constructor; it stays null when the one-argument
     * constructor is used.
     */
    private DaoSession daoSession;

    public NotifyDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
        this.daoSession = daoSession;
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Apart from ID, which is SQLite's rowid, the columns have no constraints, so any of them
        // may hold NULL.
        db.execSQL("CREATE TABLE " + constraint + "'NOTIFY' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'FROM_USER_ID' INTEGER," + // 1: fromUserId
                "'TO_USER_ID' INTEGER," + // 2: toUserId
                "'P_ID' INTEGER," + // 3: pId
                "'TYPE' INTEGER," + // 4: type
                "'CONTENT' TEXT," + // 5: content
                "'CREATE_DATE' INTEGER," + // 6: createDate
                "'STATUS' INTEGER," + // 7: status
                "'FROM_USER_NAME' TEXT," + // 8: fromUserName
                "'FROM_USER_IS_FOLLOW' INTEGER," + // 9: fromUserIsFollow
                "'TO_USER_NAME' TEXT," + // 10: toUserName
                "'P_NAME' TEXT);"); // 11: pName
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists true, DROP skips a missing table instead of failing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTIFY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Notify entity) {
        // Null fields are skipped below, so without this clear they would keep the values bound
        // for the previous entity.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long fromUserId = entity.getFromUserId();
        if (fromUserId != null) {
            stmt.bindLong(2, fromUserId);
        }
 
        Long toUserId = entity.getToUserId();
        if (toUserId != null) {
            stmt.bindLong(3, toUserId);
        }
 
        Long pId = entity.getPId();
        if (pId != null) {
            // Example: pId has ordinal 3, so it binds to index 4 and is read back from offset+3.
            stmt.bindLong(4, pId);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // Integer values are bound as long, and getInt in readEntity narrows them back.
            stmt.bindLong(5, type);
        }
 
        String content = entity.getContent();
        if (content != null) {
            stmt.bindString(6, content);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(7, createDate);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        String fromUserName = entity.getFromUserName();
        if (fromUserName != null) {
            stmt.bindString(9, fromUserName);
        }
 
        Integer fromUserIsFollow = entity.getFromUserIsFollow();
        if (fromUserIsFollow != null) {
            stmt.bindLong(10, fromUserIsFollow);
        }
 
        String toUserName = entity.getToUserName();
        if (toUserName != null) {
            stmt.bindString(11, toUserName);
        }
 
        String pName = entity.getPName();
        if (pName != null) {
            // Index 12 is the last column, P_NAME, which is ordinal 11.
            stmt.bindString(12, pName);
        }
    }

    @Override
    protected void attachEntity(Notify entity) {
        // The base class does its own attaching first; only then is the session set on the entity.
        super.attachEntity(entity);
        // Gives each attached Notify this DAO's session, which is null when the DAO was built
        // without one.
        entity.__setDaoSession(daoSession);
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset+0 is the ID column within this entity's block of columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Notify readEntity(Cursor cursor, int offset) {
        // Values go to the Notify constructor in column order; a NULL column gives a null field,
        // not 0 or an empty string.
        Notify entity = new Notify( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // fromUserId
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // toUserId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // pId
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // type
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6), // createDate
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8), // fromUserName
            cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9), // fromUserIsFollow
            cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10), // toUserName
            cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11) // pName
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Notify entity, int offset) {
        // Refills an existing object in place; every field is overwritten, so a NULL column clears
        // a value set earlier.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setFromUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setToUserId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setPId(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setType(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setCreateDate(cursor.isNull(offset + 6) ? null : cursor.getLong(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setFromUserName(cursor.isNull(offset + 8) ? null : cursor.getString(offset + 8));
        entity.setFromUserIsFollow(cursor.isNull(offset + 9) ? null : cursor.getInt(offset + 9));
        entity.setToUserName(cursor.isNull(offset + 10) ? null : cursor.getString(offset + 10));
        entity.setPName(cursor.isNull(offset + 11) ? null : cursor.getString(offset + 11));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Notify entity, long rowId) {
        // The new rowid is the ID, since ID is the rowid column; storing it lets later updates
        // find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Notify entity) {
        // A null entity gives a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        return true;
    }
    
}
