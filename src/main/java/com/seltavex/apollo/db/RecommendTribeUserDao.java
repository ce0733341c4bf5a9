/*
 * Maps RecommendTribeUser objects to the RECOMMEND_TRIBE_USER SQLite table through greenDAO's
 * AbstractDao, which calls these hooks when inserting, loading and updating. bindValues writes the
 * fields to statement slots 1 to 6, and readEntity reads them from cursor columns offset+0 to
 * offset+5. The Properties ordinals tie both to the column order in createTable, so all three must
 * change together. ID is the key, and updateKeyAfterInsert copies a newly assigned row id back
 * into the entity. _queryRecommendTribe_JoinUserList filters on TID to load one tribe's members.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.List;

/** 
 * DAO for table "RECOMMEND_TRIBE_USER".
*/
public class RecommendTribeUserDao extends AbstractDao<RecommendTribeUser, Long> {

    public static final String TABLENAME = "RECOMMEND_TRIBE_USER";

    /**
     * Properties of entity RecommendTribeUser.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Ordinal 0 with the primary-key flag true marks ID as the key. Each ordinal equals the
         * column's position in createTable and its cursor offset in readEntity.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property UserId = new Property(1, Long.class, "userId", false, "USER_ID");
        public final static Property NickName = new Property(2, String.class, "nickName", false, "NICK_NAME");
        public final static Property IsFollow = new Property(3, Integer.class, "isFollow", false, "IS_FOLLOW");
        public final static Property LastLoginDate = new Property(4, Long.class, "lastLoginDate", false, "LAST_LOGIN_DATE");
        /**
         * TID has no foreign-key constraint in the schema; it is only matched by value in
         * _queryRecommendTribe_JoinUserList.
         */
        public final static Property Tid = new Property(5, Long.class, "tid", false, "TID");
    }

    public RecommendTribeUserDao(DaoConfig config) {
        super(config);
    }
    
    public RecommendTribeUserDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // With ifNotExists true the statement reads "CREATE TABLE IF NOT EXISTS
        // 'RECOMMEND_TRIBE_USER' (...)", so running it on an existing table does nothing instead
        // of failing.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID is INTEGER PRIMARY KEY, which in SQLite aliases the rowid. An insert that leaves ID
        // unbound therefore gets the next row id assigned by SQLite.
        db.execSQL("CREATE TABLE " + constraint + "'RECOMMEND_TRIBE_USER' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'USER_ID' INTEGER," + // 1: userId
                "'NICK_NAME' TEXT," + // 2: nickName
                "'IS_FOLLOW' INTEGER," + // 3: isFollow
                "'LAST_LOGIN_DATE' INTEGER," + // 4: lastLoginDate
                "'TID' INTEGER);"); // 5: tid
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // With ifExists false, dropping a table that does not exist makes execSQL throw. With true
        // it completes silently.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'RECOMMEND_TRIBE_USER'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, RecommendTribeUser entity) {
        // The statement is reused across entities, and a null field leaves its slot unbound.
        // Clearing first makes such a slot bind as SQL NULL instead of keeping the previous
        // entity's value.
        stmt.clearBindings();
 
        Long id = entity.getId();
        // A null id leaves slot 1 NULL, so on insert SQLite picks the key.
        if (id != null) {
            stmt.bindLong(1, id);
        }
 
        Long userId = entity.getUserId();
        if (userId != null) {
            stmt.bindLong(2, userId);
        }
 
        String nickName = entity.getNickName();
        if (nickName != null) {
            stmt.bindString(3, nickName);
        }
 
        Integer isFollow = entity.getIsFollow();
        if (isFollow != null) {
            // isFollow widens from Integer to long for binding, and readEntity reads it back with
            // getInt.
            stmt.bindLong(4, isFollow);
        }
 
        Long lastLoginDate = entity.getLastLoginDate();
        if (lastLoginDate != null) {
            stmt.bindLong(5, lastLoginDate);
        }
 
        Long tid = entity.getTid();
        if (tid != null) {
            stmt.bindLong(6, tid);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // The key is always the first column. The offset lets a cursor carry other columns before
        // this entity's columns.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public RecommendTribeUser readEntity(Cursor cursor, int offset) {
        // Each column is tested with isNull first, because getLong and getInt return 0 for NULL
        // and would turn a missing value into 0.
        RecommendTribeUser entity = new RecommendTribeUser( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1), // userId
            cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2), // nickName
            cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3), // isFollow
            cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4), // lastLoginDate
            cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5) // tid
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, RecommendTribeUser entity, int offset) {
        // Refreshes an existing object in place with the same NULL-to-null rule, overwriting every
        // field including id.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setUserId(cursor.isNull(offset + 1) ? null : cursor.getLong(offset + 1));
        entity.setNickName(cursor.isNull(offset + 2) ? null : cursor.getString(offset + 2));
        entity.setIsFollow(cursor.isNull(offset + 3) ? null : cursor.getInt(offset + 3));
        entity.setLastLoginDate(cursor.isNull(offset + 4) ? null : cursor.getLong(offset + 4));
        entity.setTid(cursor.isNull(offset + 5) ? null : cursor.getLong(offset + 5));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(RecommendTribeUser entity, long rowId) {
        // Stores the row id SQLite assigned, so getKey returns it afterwards. For example,
        // inserting with id null into an empty table gives rowId 1, and the entity's id becomes 1.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(RecommendTribeUser entity) {
        // A null entity yields a null key rather than an exception.
        if(entity != null) {
            return entity.getId();
        } else {
            return null;
        }
    }

    /** @inheritdoc */
    @Override    
    protected boolean isEntityUpdateable() {
        // Returning true tells the base class that entities of this type may be updated and
        // refreshed in place.
        return true;
    }
    
    /** Internal query to resolve the "joinUserList" to-many relationship of RecommendTribe. */
    public List<RecommendTribeUser> _queryRecommendTribe_JoinUserList(Long tid) {
        // Loads every member whose TID equals the given tribe id. list() runs the query
        // immediately and returns an empty list when no row matches.
        return queryBuilder().where(Properties.Tid.eq(tid)).list();
    }

}
