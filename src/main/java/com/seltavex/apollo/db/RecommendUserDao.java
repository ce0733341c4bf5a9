/*
 * Maps RecommendUser objects to the RECOMMEND_USER table through greenDAO's AbstractDao hooks for
 * insert, load and update. bindValues fills statement slots 1 to 6 in the same order that
 * readEntity reads cursor columns offset+0 to offset+5, and the Properties ordinals and
 * createTable follow that order too. USER_ID is both the server's user id and the primary key, so
 * the key comes from the data rather than being generated locally. A change to any column must be
 * made in all four places.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "RECOMMEND_USER".
*/
public class RecommendUserDao extends AbstractDao<RecommendUser, Long> {

    public static final String TABLENAME = "RECOMMEND_USER";

    /**
     * Properties of entity RecommendUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true makes USER_ID the key column, so lookups by key
         * use the user's id directly.
         */
        public final static Property UserId = new Property(0, Long.class, "userId", true, "USER_ID");
        public final static Property NickName = new Property(1, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsFollow = new Property(2, Integer.class, "isFollow", false, "IS_FOLLOW");
        public final static Property LastLoginDate = new Property(3, Long.class, "lastLoginDate", false, "LAST_LOGIN_DATE");
        public final static Property Sign = new Property(4, String.class, "sign", false, "SIGN");
        /**
         * The ordinals run 0 to 5 without gaps. Each one is the column index relative to the
         * cursor offset in readEntity.
         */
        public final static Property UpdateDate = new Property(5, Long.class, "updateDate", false, "UPDATE_DATE");
    }

    public RecommendUserDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // ifNotExists true produces "CREATE TABLE IF NOT EXISTS 'RECOMMEND_USER' (...)", which
        // leaves an existing table untouched.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // USER_ID is INTEGER PRIMARY KEY, so it aliases SQLite's rowid. Two rows can never share a
        // user id, and inserting with it NULL lets SQLite assign one.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND_USER' (" + //
                "'USER_ID' INTEGER PRIMARY KEY," + // 0: userId
                "'NICK_NAME' TEXT," + // 1: nickName
                "'IS_FOLLOW' INTEGER," + // 2: isFollow
                "'LAST_LOGIN_DATE' INTEGER," + // 3: lastLoginDate
                "'SIGN' TEXT," + // 4: sign
                "'UPDATE_DATE' INTEGER);"); // 5: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a missing table makes execSQL throw.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendUser entity) {
        // Bindings are cleared because the compiled statement is reused. A null field skips its
        // bind and must end up as SQL NULL, not as the previous entity's value.
        stmt.clearBindings();
 
        Long userId = entity.getUserId();
        // A null userId leaves slot 1 NULL, so an insert gets a row id chosen by SQLite instead of
        // the server id.
        if (userId != null) {
            stmt.bindLong(1, userId);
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
 
        String sign = entity.getSign();
        if (sign != null) {
            // sign and nickName bind as text, and the Integer isFollow widens to long.
            stmt.bindString(5, sign);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(6, updateDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key sits in the first column, so it is read at offset+0 and kept null when the
        // column is NULL.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommendUser readEntity(Cursor cursor, int offset) {
        // Checking isNull before each getter keeps NULL columns null; getLong or getInt alone
        // would return 0.
        RecommendUser entity = new RecommendUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // userId
            cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1), // nickName
            cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2), // isFollow
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3), // lastLoginDate
            cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4), // sign
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // updateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendUser entity, int offset) {
        // Overwrites every field of the given object in place, including its key, using the same
        // NULL-to-null rule.
        entity.setUserId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setNickName(cursor.isNull(offset + 1) ? null : cursor.getString(offset + 1));
        entity.setIsFollow(cursor.isNull(offset + 2) ? null : cursor.getInt(offset + 2));
        entity.setLastLoginDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
        entity.setSign(cursor.isNull(offset + 4) ? null : cursor.getString(offset + 4));
        entity.setUpdateDate(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecommendUser entity, long rowId) {
        // Replaces userId with the row id SQLite reports. When a non-null userId was bound, that
        // row id equals it; when userId was null, the entity receives the id SQLite generated.
        entity.setUserId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecommendUser entity) {
        // Returns null for a null entity instead of throwing.
        if(entity != null) {
            return entity.getUserId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // true allows the base class to update and refresh RecommendUser rows.
        return true;
    }
    
}
