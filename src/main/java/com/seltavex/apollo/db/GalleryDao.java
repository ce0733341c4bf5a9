/*
 * greenDAO DAO that moves Gallery objects to and from the GALLERY table, keyed by the Long id.
 * Four places must agree on column order: the Properties ordinals 0 to 3, the CREATE TABLE list,
 * the 1-based indexes in bindValues, and the cursor positions offset+0 to offset+3 in both
 * readEntity methods. The base class calls bindValues for inserts and updates and readEntity when
 * loading rows. After an insert it calls updateKeyAfterInsert, so the object carries the id SQLite
 * gave it.
 */
package com.seltavex.apollo.db;

import android.database.Cursor;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteStatement;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.Property;
import de.greenrobot.dao.internal.DaoConfig;

/** 
 * DAO for table "GALLERY".
*/
public class GalleryDao extends AbstractDao<Gallery, Long> {

    public static final String TABLENAME = "GALLERY";

    /**
     * Properties of entity Gallery.<br/>
     * Can be used for QueryBuilder and for referencing column names.
    */
    public static class Properties {
        /**
         * Arguments are the ordinal, Java type, field name, primary-key flag and column name; the
         * ordinal is the column's position in the row.
         */
        public final static Property Id = new Property(0, Long.class, "id", true, "ID");
        public final static Property Type = new Property(1, Integer.class, "type", false, "TYPE");
        public final static Property TargetId = new Property(2, Long.class, "targetId", false, "TARGET_ID");
        public final static Property UpdateDate = new Property(3, Long.class, "updateDate", false, "UPDATE_DATE");
    }

    public GalleryDao(DaoConfig config) {
        super(config);
    }
    
    public GalleryDao(DaoConfig config, DaoSession daoSession) {
        super(config, daoSession);
    }

    /** Creates the underlying database table. */
    public static void createTable(SQLiteDatabase db, boolean ifNotExists) {
        // The trailing space keeps the clause apart from the quoted table name.
        String constraint = ifNotExists? "IF NOT EXISTS ": "";
        // ID INTEGER PRIMARY KEY makes ID SQLite's rowid, so an insert with no id gets a newly
        // generated one.
        db.execSQL("CREATE TABLE " + constraint + "'GALLERY' (" + //
                "'ID' INTEGER PRIMARY KEY," + // 0: id
                "'TYPE' INTEGER," + // 1: type
                "'TARGET_ID' INTEGER," + // 2: targetId
                "'UPDATE_DATE' INTEGER);"); // 3: updateDate
    }

    /** Drops the underlying database table. */
    public static void dropTable(SQLiteDatabase db, boolean ifExists) {
        // IF EXISTS lets dropping a missing table pass without an error.
        String sql = "DROP TABLE " + (ifExists ? "IF EXISTS " : "") + "'GALLERY'";
        db.execSQL(sql);
    }

    /** @inheritdoc */
    @Override
    protected void bindValues(SQLiteStatement stmt, Gallery entity) {
        // Clears values left from the statement's last use, so a null field below stays unbound
        // and is stored as NULL.
        stmt.clearBindings();
 
        Long id = entity.getId();
        if (id != null) {
            // Bind indexes start at 1, so column ordinal 0 is index 1.
            stmt.bindLong(1, id);
        }
 
        Integer type = entity.getType();
        if (type != null) {
            // The Integer widens to long; SQLite keeps both in the same INTEGER column.
            stmt.bindLong(2, type);
        }
 
        Long targetId = entity.getTargetId();
        if (targetId != null) {
            stmt.bindLong(3, targetId);
        }
 
        Long updateDate = entity.getUpdateDate();
        if (updateDate != null) {
            stmt.bindLong(4, updateDate);
        }
    }

    /** @inheritdoc */
    @Override
    public Long readKey(Cursor cursor, int offset) {
        // offset is where this entity's columns start in the row, which lets a cursor carry other
        // columns first; the key sits at offset+0.
        return cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0);
    }    

    /** @inheritdoc */
    @Override
    public Gallery readEntity(Cursor cursor, int offset) {
        // The isNull checks turn NULL columns into null fields rather than 0.
        Gallery entity = new Gallery( //
            cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0), // id
            cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1), // type
            cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2), // targetId
            cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3) // updateDate
        );
        return entity;
    }
     
    /** @inheritdoc */
    @Override
    public void readEntity(Cursor cursor, Gallery entity, int offset) {
        // Overwrites every field of an existing object, including setting fields to null.
        entity.setId(cursor.isNull(offset + 0) ? null : cursor.getLong(offset + 0));
        entity.setType(cursor.isNull(offset + 1) ? null : cursor.getInt(offset + 1));
        entity.setTargetId(cursor.isNull(offset + 2) ? null : cursor.getLong(offset + 2));
        entity.setUpdateDate(cursor.isNull(offset + 3) ? null : cursor.getLong(offset + 3));
     }
    
    /** @inheritdoc */
    @Override
    protected Long updateKeyAfterInsert(Gallery entity, long rowId) {
        // rowId equals ID because ID is the rowid column; writing it back lets later updates and
        // deletes find the row.
        entity.setId(rowId);
        return rowId;
    }
    
    /** @inheritdoc */
    @Override
    public Long getKey(Gallery entity) {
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
