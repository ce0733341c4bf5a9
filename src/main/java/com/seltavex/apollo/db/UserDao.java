/*
 * Maps User objects to the USER table through greenDAO's AbstractDao hooks. bindValues writes the
 * five fields to slots 1 to 5, readEntity reads them back from cursor columns offset+0 to
 * offset+4, and the Properties ordinals and createTable share that order. UID is the primary key,
 * so one cached row exists per user id. updateKeyAfterInsert copies the row id SQLite reports back
 * into the entity.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "USER".
*/
public class UserDao extends AbstractDao<User, Long> {

    public static final String TABLENAME = "USER";

    /**
     * Properties of entity User.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes UID the key. Each ordinal equals the
         * column's index in createTable and its cursor offset.
         */
        public final static Property Uid = new Property(0, Long.class, "uid", true, "UID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsFollow = new Property(2, Integer.class, "isFollow", false, "IS_FOLLOW");
        public final static Property LastLoginDate = new Property(3, Long.class, "lastLoginDate", false, "LAST_LOGIN_DATE");
        public final static Property Signature = new Property(4, String.class, "signature", false, "SIGNATURE");
    }

    public UserDao(DaoConfig config) {
        super(config);
    }
    
    public UserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true prefixes the table name with "IF NOT EXISTS ", so repeated creation on
        // an existing table is harmless.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // UID is INTEGER PRIMARY KEY, an alias of SQLite's rowid. Inserting a second row with the
        // same uid is a constraint conflict, and inserting with it NULL gets a generated id.
        db.execSQL("CREATE TABLE " + constraint + "'USER' (" + //
                "'UID' INTEGER PRIMARY KEY," + // 0: uid
                "'NICK_NAME' TEXT," + // 1: nickName
                "'IS_FOLLOW' INTEGER," + // 2: isFollow
                "'LAST_LOGIN_DATE' INTEGER," + // 3: lastLoginDate
                "'SIGNATURE' TEXT);"); // 4: signature
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // Without IF EXISTS, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, User entity) {
        // Clearing old bindings is required because the statement is reused. A null field skips
        // its bind and must become SQL NULL.
        stmt.clearBindings();
 
        Long uid = entity.getUid();
        // A null uid leaves slot 1 NULL, so SQLite assigns the key on insert.
        if (uid != null) {
            stmt.bindLong(1, uid);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(2, nickName);
        }
 
        Integer isFollow = entity.getIsFollow();
        if (isFollow != null) {
            stmt.bindLong(3, isFollow);
        }
 
        Long lastLoginDate = entity.getLastLoginDate();
        if (lastLoginDate != null) {
            stmt.bindLong(4, lastLoginDate);
        }
 
        String signature = entity.getSignature();
        if (signature != null) {
            // signature is the last of five slots. The table has no sixth column, unlike the two
            // recommendation tables.
            stmt.bindString(5, signature);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // Reads the key from the first column, returning null when it is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public User readEntity(Cursor cursor, int offset) {
        // isNull is checked before each getter because getLong and getInt return 0 for NULL.
        User entity = new User( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // uid
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isFollow
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastLoginDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4) // signature
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, User entity, int offset) {
        // Overwrites all five fields of an existing object in place, its key included.
        entity.setUid(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFollow(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLastLoginDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSignature(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(User entity, long rowId) {
        // After insert, uid holds the row id. It equals the bound uid when one was given, or the
        // generated id when uid was null.
        entity.setUid(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(User entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getUid();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true lets the base class update and refresh User rows.
        return true;
    }
    
}
