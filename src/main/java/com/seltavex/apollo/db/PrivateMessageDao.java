/*
 * Stores PrivateMessage objects in the PRIVATE_MESSAGE SQLite table for greenDAO's AbstractDao,
 * keyed by id in the _id column. The framework calls bindValues to fill insert and update
 * statements, readKey and the readEntity pair to build or refresh entities from cursor rows, and
 * updateKeyAfterInsert to hand back the generated key. Properties, createTable, bindValues and
 * readEntity all share one column order: ordinal n is read at cursor offset+n and bound at
 * position n+1. For example, CONTENT has ordinal 5 and is bound at position 6.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "PRIVATE_MESSAGE".
*/
public class PrivateMessageDao extends AbstractDao<PrivateMessage, Long> {

    /**
     * createTable and dropTable repeat this name as a literal, so renaming the table means editing
     * all three.
     */
    public static final String TABLENAME = "PRIVATE_MESSAGE";

    /**
     * Properties of entity PrivateMessage.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * The key column is named _id, the name that Android's CursorAdapter requires, unlike the
         * TID keys of the tribe tables.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "_id");
        /**
         * UID has no unique constraint or index in createTable, so many rows can share one uid,
         * and queries filtering by uid scan the table.
         */
        public final static Property Uid = new Property(1, Long.class, "uid", false, "UID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsFollow = new Property(3, Integer.class, "isFollow", false, "IS_FOLLOW");
        public final static Property LastLoginDate = new Property(4, Long.class, "lastLoginDate", false, "LAST_LOGIN_DATE");
        public final static Property Content = new Property(5, String.class, "content", false, "CONTENT");
        public final static Property Type = new Property(6, Integer.class, "type", false, "TYPE");
        public final static Property Status = new Property(7, Integer.class, "status", false, "STATUS");
        public final static Property CreateDate = new Property(8, Long.class, "createDate", false, "CREATE_DATE");
    }

    public PrivateMessageDao(DaoConfig config) {
        super(config);
    }
    
    public PrivateMessageDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true, creating the table again leaves an existing table and its rows
        // untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // Every column except _id allows NULL, which matches the nullable fields the entity can
        // carry.
        db.execSQL("CREATE TABLE " + constraint + "'PRIVATE_MESSAGE' (" + //
                "'_id' INTEGER PRIMARY KEY," + // 0: id
                "'UID' INTEGER," + // 1: uid
                "'NICK_NAME' TEXT," + // 2: nickName
                "'IS_FOLLOW' INTEGER," + // 3: isFollow
                "'LAST_LOGIN_DATE' INTEGER," + // 4: lastLoginDate
                "'CONTENT' TEXT," + // 5: content
                "'TYPE' INTEGER," + // 6: type
                "'STATUS' INTEGER," + // 7: status
                "'CREATE_DATE' INTEGER);"); // 8: createDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // ifExists false makes dropping a missing table an error from execSQL.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'PRIVATE_MESSAGE'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, PrivateMessage entity) {
        // Clearing first matters because a skipped null field must end up NULL rather than keep
        // the value bound for the previous message.
        stmt.clearBindings();
 
        // Leaving id unbound on a new message lets SQLite allocate the next row id for it.
        Long id = entity.getId();
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long uid = entity.getUid();
        if (uid != null) {
            stmt.bindLong(2, uid);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        Integer isFollow = entity.getIsFollow();
        if (isFollow != null) {
            stmt.bindLong(4, isFollow);
        }
 
        Long lastLoginDate = entity.getLastLoginDate();
        if (lastLoginDate != null) {
            stmt.bindLong(5, lastLoginDate);
        }
 
        String content = entity.getContent();
        if (content != null) {
            // Only null is skipped, so an empty content string is stored as empty text, not NULL.
            stmt.bindString(6, content);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            stmt.bindLong(7, type);
        }
 
        Integer status = entity.getStatus();
        if (status != null) {
            stmt.bindLong(8, status);
        }
 
        Long createDate = entity.getCreateDate();
        if (createDate != null) {
            stmt.bindLong(9, createDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the _id column at the given offset and returns null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public PrivateMessage readEntity(Cursor cursor, int offset) {
        // Each column is null-checked before the primitive getter runs; for example, a NULL STATUS
        // column yields status null rather than a number.
        PrivateMessage entity = new PrivateMessage( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // uid
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isFollow
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastLoginDate
            cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5), // content
            cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6), // type
            cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7), // status
            cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8) // createDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, PrivateMessage entity, int offset) {
        // Resets every field from the row, including clearing fields whose columns are NULL, so an
        // entity refreshed this way matches the row exactly.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUid(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFollow(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastLoginDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setContent(cursor.isNull(offset + 5) ? null : cursor.getString(offset + 5));
        entity.setType(cursor.isNull(offset + 6) ? null : cursor.getInt(offset + 6));
        entity.setStatus(cursor.isNull(offset + 7) ? null : cursor.getInt(offset + 7));
        entity.setCreateDate(cursor.isNull(offset + 8) ? null : cursor.getLong(offset + 8));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(PrivateMessage entity, long rowId) {
        // The row id assigned by SQLite becomes the message id; for example, rowId 15 makes
        // getId() return 15.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(PrivateMessage entity) {
        // A null entity gives a null key instead of throwing.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows updateKeyAfterInsert and the in-place readEntity to modify existing
        // messages.
        return true;
    }
    
}
