/*
 * Ties the greenDAO entity DAOs into one schema. createAllTables and dropAllTables run each DAO's
 * own table statement, and OpenHelper calls them from the SQLiteOpenHelper lifecycle. The
 * constructor registers each listed DAO class with AbstractDaoMaster. The expected order is: open
 * a database through OpenHelper, wrap it in a DaoMaster, then call newSession, which passes the
 * database and daoConfigMap to a DaoSession. A new entity table needs a line in the create, drop
 * and register lists alike.
 */
package com.seltavex.apollo.db;

import android.content.Context;
import android.database.sqlite.SQLiteDatabase;
import android.database.sqlite.SQLiteDatabase.CursorFactory;
import android.database.sqlite.SQLiteOpenHelper;

import de.greenrobot.dao.AbstractDaoMaster;
import de.greenrobot.dao.identityscope.IdentityScopeType;

/** 
 * Master of DAO (schema version 1): knows all DAOs.
*/
public class DaoMaster extends AbstractDaoMaster {
    /**
     * Passed both to SQLiteOpenHelper and to AbstractDaoMaster; raising it makes
     * OpenHelper.onUpgrade run on existing databases, which drops every table and its rows.
     */
    public static final int SCHEMA_VERSION = 1;

    /** Creates underlying database table using DAOs. */
    public static void createAllTables(SQLiteDatabase db, boolean ifNotExists) {
        // onCreate passes false, so each CREATE fails if its table already exists; that is fine
        // because onCreate runs only on a new database.
        UserDao.createTable(db, ifNotExists);
        PrivateMessageDao.createTable(db, ifNotExists);
        GalleryDao.createTable(db, ifNotExists);
        RecommendTribeDao.createTable(db, ifNotExists);
        RecommendTribeUserDao.createTable(db, ifNotExists);
        RecommendUserDao.createTable(db, ifNotExists);
        NewTribeDao.createTable(db, ifNotExists);
        NotifyDao.createTable(db, ifNotExists);
        NotifyTribeDao.createTable(db, ifNotExists);
        NotifyActDao.createTable(db, ifNotExists);
    }
    
    /** Drops underlying database table using DAOs. */
    public static void dropAllTables(SQLiteDatabase db, boolean ifExists) {
        UserDao.dropTable(db, ifExists);
        PrivateMessageDao.dropTable(db, ifExists);
        GalleryDao.dropTable(db, ifExists);
        RecommendTribeDao.dropTable(db, ifExists);
        RecommendTribeUserDao.dropTable(db, ifExists);
        RecommendUserDao.dropTable(db, ifExists);
        NewTribeDao.dropTable(db, ifExists);
        NotifyDao.dropTable(db, ifExists);
        NotifyTribeDao.dropTable(db, ifExists);
        NotifyActDao.dropTable(db, ifExists);
    }
    
    /** Creates all tables; on a schema change drops them and creates them again (the tables only cache server data). */
    public static class OpenHelper extends SQLiteOpenHelper {

        /**
         * A null name makes SQLiteOpenHelper use an in-memory database.
         */
        public OpenHelper(Context context, String name, CursorFactory factory) {
            super(context, name, factory, SCHEMA_VERSION);
        }

        @Override
        public void onCreate(SQLiteDatabase db) {
            createAllTables(db, false);
        }

        @Override
        public void onUpgrade(SQLiteDatabase db, int oldVersion, int newVersion) {
            // The drop must come before the create, or the plain CREATE from onCreate would fail
            // on tables that already exist.
            dropAllTables(db, true);
            onCreate(db);
        }
    }

    public DaoMaster(SQLiteDatabase db) {
        super(db, SCHEMA_VERSION);
        // Each registered class gets its DaoConfig in daoConfigMap; a DAO left out here has no
        // config in the map that newSession passes on.
        registerDaoClass(UserDao.class);
        registerDaoClass(PrivateMessageDao.class);
        registerDaoClass(GalleryDao.class);
        registerDaoClass(RecommendTribeDao.class);
        registerDaoClass(RecommendTribeUserDao.class);
        registerDaoClass(RecommendUserDao.class);
        registerDaoClass(NewTribeDao.class);
        registerDaoClass(NotifyDao.class);
        registerDaoClass(NotifyTribeDao.class);
        registerDaoClass(NotifyActDao.class);
    }
    
    /**
     * Session scope: within one session, loading the same key again returns the same cached entity
     * object.
     */
    public DaoSession newSession() {
        return new DaoSession(db, IdentityScopeType.Session, daoConfigMap);
    }
    
    /**
     * IdentityScopeType.None turns that per-session caching off.
     */
    public DaoSession newSession(IdentityScopeType type) {
        return new DaoSession(db, type, daoConfigMap);
    }
    
}
