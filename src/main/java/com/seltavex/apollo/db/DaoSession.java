/*
 * Builds one database session that owns a DAO for each of ten entity types, all working on the
 * SQLiteDatabase given to the constructor. The constructor copies each type's DaoConfig out of the
 * shared map, gives the copy an identity scope of the requested type, builds the DAO on that copy
 * and registers it under its entity class with the greenDAO base session. Entities attached to
 * this session reach their DAOs through the getters. clear() empties each of the ten identity
 * scopes without touching the database.
 */
package com.seltavex.apollo.db;

import android.database.sqlite.SQLiteDatabase;

import de.greenrobot.dao.AbstractDao;
import de.greenrobot.dao.AbstractDaoSession;
import de.greenrobot.dao.identityscope.IdentityScopeType;
import de.greenrobot.dao.internal.DaoConfig;

import java.util.Map;

/**
 * Master of DAO: knows all DAOs.
*/
public class DaoSession extends AbstractDaoSession {

    /**
     * Cloned configs are kept as fields so that clear() can reach each DAO's identity scope. Each
     * clone belongs to this session alone.
     */
    private final DaoConfig userDaoConfig;
    private final DaoConfig privateMessageDaoConfig;
    private final DaoConfig galleryDaoConfig;
    private final DaoConfig recommendTribeDaoConfig;
    private final DaoConfig recommendTribeUserDaoConfig;
    private final DaoConfig recommendUserDaoConfig;
    private final DaoConfig newTribeDaoConfig;
    private final DaoConfig notifyDaoConfig;
    private final DaoConfig notifyTribeDaoConfig;
    private final DaoConfig notifyActDaoConfig;

    /**
     * Each DAO is built once in the constructor and returned unchanged by its getter for the life
     * of the session.
     */
    private final UserDao userDao;
    private final PrivateMessageDao privateMessageDao;
    private final GalleryDao galleryDao;
    private final RecommendTribeDao recommendTribeDao;
    private final RecommendTribeUserDao recommendTribeUserDao;
    private final RecommendUserDao recommendUserDao;
    private final NewTribeDao newTribeDao;
    private final NotifyDao notifyDao;
    private final NotifyTribeDao notifyTribeDao;
    private final NotifyActDao notifyActDao;

    public DaoSession(SQLiteDatabase db, IdentityScopeType type, Map<Class<? extends AbstractDao<?, ?>>, DaoConfig>
            daoConfigMap) {
        // Hands db to the greenDAO base session before any config or DAO is prepared.
        super(db);

        // Cloning keeps this session's identity scope apart from the shared map entry, so two
        // sessions built from one map do not share cached entities. If the map has no entry for
        // UserDao.class, get returns null and the clone call throws NullPointerException.
        userDaoConfig = daoConfigMap.get(UserDao.class).clone();
        // type decides what scope the clone gets. Every config below is prepared the same way
        // before any DAO is created, because each DAO constructor takes its finished config.
        userDaoConfig.initIdentityScope(type);

        privateMessageDaoConfig = daoConfigMap.get(PrivateMessageDao.class).clone();
        privateMessageDaoConfig.initIdentityScope(type);

        galleryDaoConfig = daoConfigMap.get(GalleryDao.class).clone();
        galleryDaoConfig.initIdentityScope(type);

        recommendTribeDaoConfig = daoConfigMap.get(RecommendTribeDao.class).clone();
        recommendTribeDaoConfig.initIdentityScope(type);

        recommendTribeUserDaoConfig = daoConfigMap.get(RecommendTribeUserDao.class).clone();
        recommendTribeUserDaoConfig.initIdentityScope(type);

        recommendUserDaoConfig = daoConfigMap.get(RecommendUserDao.class).clone();
        recommendUserDaoConfig.initIdentityScope(type);

        newTribeDaoConfig = daoConfigMap.get(NewTribeDao.class).clone();
        newTribeDaoConfig.initIdentityScope(type);

        notifyDaoConfig = daoConfigMap.get(NotifyDao.class).clone();
        notifyDaoConfig.initIdentityScope(type);

        notifyTribeDaoConfig = daoConfigMap.get(NotifyTribeDao.class).clone();
        notifyTribeDaoConfig.initIdentityScope(type);

        notifyActDaoConfig = daoConfigMap.get(NotifyActDao.class).clone();
        notifyActDaoConfig.initIdentityScope(type);

        // Each DAO gets its own scoped config plus this session, so this block must run after all
        // ten configs above are set up.
        userDao = new UserDao(userDaoConfig, this);
        privateMessageDao = new PrivateMessageDao(privateMessageDaoConfig, this);
        galleryDao = new GalleryDao(galleryDaoConfig, this);
        recommendTribeDao = new RecommendTribeDao(recommendTribeDaoConfig, this);
        recommendTribeUserDao = new RecommendTribeUserDao(recommendTribeUserDaoConfig, this);
        recommendUserDao = new RecommendUserDao(recommendUserDaoConfig, this);
        newTribeDao = new NewTribeDao(newTribeDaoConfig, this);
        notifyDao = new NotifyDao(notifyDaoConfig, this);
        notifyTribeDao = new NotifyTribeDao(notifyTribeDaoConfig, this);
        notifyActDao = new NotifyActDao(notifyActDaoConfig, this);

        // Registration maps each entity class to its DAO in the base session, so the session's
        // generic calls can find the right DAO for an object of that class.
        registerDao(User.class, userDao);
        registerDao(PrivateMessage.class, privateMessageDao);
        registerDao(Gallery.class, galleryDao);
        registerDao(RecommendTribe.class, recommendTribeDao);
        registerDao(RecommendTribeUser.class, recommendTribeUserDao);
        registerDao(RecommendUser.class, recommendUserDao);
        registerDao(NewTribe.class, newTribeDao);
        registerDao(Notify.class, notifyDao);
        registerDao(NotifyTribe.class, notifyTribeDao);
        registerDao(NotifyAct.class, notifyActDao);
    }
    
    /**
     * Drops the cached entities from all ten identity scopes. Database rows are untouched, so
     * later loads build fresh objects.
     */
    public void clear() {
        userDaoConfig.getIdentityScope().clear();
        privateMessageDaoConfig.getIdentityScope().clear();
        galleryDaoConfig.getIdentityScope().clear();
        recommendTribeDaoConfig.getIdentityScope().clear();
        recommendTribeUserDaoConfig.getIdentityScope().clear();
        recommendUserDaoConfig.getIdentityScope().clear();
        newTribeDaoConfig.getIdentityScope().clear();
        notifyDaoConfig.getIdentityScope().clear();
        notifyTribeDaoConfig.getIdentityScope().clear();
        notifyActDaoConfig.getIdentityScope().clear();
    }

    /**
     * Returns the same instance each time; Notify.__setDaoSession uses the matching NotifyDao
     * getter to fill its myDao.
     */
    public UserDao getUserDao() {
        return userDao;
    }

    public PrivateMessageDao getPrivateMessageDao() {
        return privateMessageDao;
    }

    public GalleryDao getGalleryDao() {
        return galleryDao;
    }

    public RecommendTribeDao getRecommendTribeDao() {
        return recommendTribeDao;
    }

    public RecommendTribeUserDao getRecommendTribeUserDao() {
        return recommendTribeUserDao;
    }

    public RecommendUserDao getRecommendUserDao() {
        return recommendUserDao;
    }

    public NewTribeDao getNewTribeDao() {
        return newTribeDao;
    }

    public NotifyDao getNotifyDao() {
        return notifyDao;
    }

    public NotifyTribeDao getNotifyTribeDao() {
        return notifyTribeDao;
    }

    public NotifyActDao getNotifyActDao() {
        return notifyActDao;
    }

}
