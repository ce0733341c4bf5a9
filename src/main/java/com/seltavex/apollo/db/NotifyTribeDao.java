/*
 * Maps NotifyTribe objects to rows of the NOTIFY_TRIBE SQLite table for greenDAO's AbstractDao,
 * keyed by tid. createTable and dropTable manage the schema, bindValues turns an entity into
 * statement parameters, and readKey and the two readEntity methods turn cursor rows back into
 * entities. Three numberings must stay aligned: Property ordinals and cursor offsets count from 0,
 * while statement bind positions count from 1. For example, IS_PRIVATE has ordinal 3, so it is
 * read at offset+3 and bound at position 4. Adding a column means changing the entity constructor,
 * the CREATE statement, Properties, bindValues and both readEntity methods together.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "NOTIFY_TRIBE".
*/
public class NotifyTribeDao extends AbstractDao<NotifyTribe, Long> {

    /**
     * createTable and dropTable spell the table name as a literal instead of using this constant,
     * so the three must be kept equal by hand.
     */
    public static final String TABLENAME = "NOTIFY_TRIBE";

    /**
     * Properties of entity NotifyTribe.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The true flag marks tid as the primary key, and ordinal 0 ties it to cursor offset 0 and
         * bind position 1.
         */
        public final static Property Tid = new Property(0, Long.class, "tid", true, "TID");
        public final static Property Name = new Property(1, String.class, "name", false, "NAME");
        public final static Property Introduce = new Property(2, String.class, "introduce", false, "INTRODUCE");
        public final static Property IsPrivate = new Property(3, Integer.class, "isPrivate", false, "IS_PRIVATE");
        public final static Property MemberCount = new Property(4, Integer.class, "memberCount", false, "MEMBER_COUNT");
        public final static Property PostCount = new Property(5, Integer.class, "postCount", false, "POST_COUNT");
        public final static Property IsJoin = new Property(6, Integer.class, "isJoin", false, "IS_JOIN");
        public final static Property IsOwner = new Property(7, Integer.class, "isOwner", false, "IS_OWNER");
        public final static Property UpdateDate = new Property(8, Long.class, "updateDate", false, "UPDATE_DATE");
    }

    public NotifyTribeDao(DaoConfig config) {
        super(config);
    }
    
    public NotifyTribeDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the SQL becomes CREATE TABLE IF NOT EXISTS 'NOTIFY_TRIBE' (...),
        // so running it against an existing table does nothing instead of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Because TID is declared INTEGER PRIMARY KEY, SQLite treats it as the row id, and an
        // insert that leaves it NULL gets a key assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'NOTIFY_TRIBE' (" + //
                "'TID' INTEGER PRIMARY KEY," + // 0: tid
                "'NAME' TEXT," + // 1: name
                "'INTRODUCE' TEXT," + // 2: introduce
                "'IS_PRIVATE' INTEGER," + // 3: isPrivate
                "'MEMBER_COUNT' INTEGER," + // 4: memberCount
                "'POST_COUNT' INTEGER," + // 5: postCount
                "'IS_JOIN' INTEGER," + // 6: isJoin
                "'IS_OWNER' INTEGER," + // 7: isOwner
                "'UPDATE_DATE' INTEGER);"); // 8: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, execSQL throws an SQLException when the table is missing.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'NOTIFY_TRIBE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, NotifyTribe entity) {
        // The statement is reused across entities, so its old bindings are cleared first; a null
        // field skipped below then stays NULL instead of keeping the previous entity's value.
        stmt.clearBindings();
 
        // A null tid leaves position 1 unbound, so SQLite picks the key on insert.
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(1, tid);
        }
 
        String name = entity.getName();
        if (name != null) {
            stmt.bindString(2, name);
        }
 
        String introduce = entity.getIntroduce();
        if (introduce != null) {
            stmt.bindString(3, introduce);
        }
 
        Integer isPrivate = entity.getIsPrivate();
        if (isPrivate != null) {
            // bindLong takes a long, so Integer values are widened; SQLite stores them as integers
            // either way.
            stmt.bindLong(4, isPrivate);
        }
 
        Integer memberCount = entity.getMemberCount();
        if (memberCount != null) {
            stmt.bindLong(5, memberCount);
        }
 
        Integer postCount = entity.getPostCount();
        if (postCount != null) {
            stmt.bindLong(6, postCount);
        }
 
        Integer isJoin = entity.getIsJoin();
        if (isJoin != null) {
            stmt.bindLong(7, isJoin);
        }
 
        Integer isOwner = entity.getIsOwner();
        if (isOwner != null) {
            stmt.bindLong(8, isOwner);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(9, updateDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The isNull check comes first because getLong returns a primitive and cannot signal a
        // NULL key.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public NotifyTribe readEntity(Cursor cursor, int offset) {
        // offset is the cursor index of this entity's first column, so the same code works when
        // the columns do not start at 0; each column is null-checked because the primitive getters
        // cannot return null.
        NotifyTribe entity = new NotifyTribe( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // tid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // name
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // introduce
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isPrivate
            cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4), // memberCount
            cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5), // postCount
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // isJoin
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // isOwner
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // updateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, NotifyTribe entity, int offset) {
        // Overwrites every field of an existing entity and sets a field to null wherever its
        // column is NULL, so none of the entity's previous values survive.
        entity.setTid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIntroduce(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsPrivate(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setMemberCount(cursor.isNull(offset + 4) ? null : cursor.getInt(offset + 4));
        entity.setPostCount(cursor.isNull(offset + 5) ? null : cursor.getInt(offset + 5));
        entity.setIsJoin(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setIsOwner(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setUpdateDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(NotifyTribe entity, long rowId) {
        // rowId is SQLite's row id, which equals TID. If SQLite assigns 7 to an entity inserted
        // with a null tid, the entity's tid becomes 7; if tid was already 42, rowId is 42 and
        // nothing changes.
        entity.setTid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(NotifyTribe entity) {
        // Returns null both for a null entity and for an entity whose tid has not been set yet.
        if(entity != null) {
            return entity.getTid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true lets the framework write into existing entities, as updateKeyAfterInsert
        // and the in-place readEntity do.
        return true;
    }
    
}
