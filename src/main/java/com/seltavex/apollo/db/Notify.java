/*
 * Holds one notification, both as a Gson-exposed object and as an entity that can reach the
 * database through a DaoSession. __setDaoSession attaches the session and its NotifyDao, and
 * delete, update and refresh then go through that DAO. The single pId field is the key for two
 * lazy to-one relations: tribe via NotifyTribeDao and act via NotifyActDao. Each relation caches
 * the key it was resolved for, so its getter reloads only when pId has changed since that load.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

import de.greenrobot.dao.DaoException;

/**
 * 消息
 */
public class Notify {

   @Expose
   private Long id;//	通知id
   @Expose
   private Long fromUserId;//	来源用户id
   @Expose
   private Long toUserId;//	目的用户id
   /**
    * pId is the key that both getTribe and getAct load by, and both setTribe and setAct overwrite
    * it.
    */
   @Expose
   private Long pId;//	对应id
   @Expose
   private Integer type;//	消息类型
   @Expose
   private String content;//	消息内容
   @Expose
   private Long createDate;//	创建日期
   @Expose
   private Integer status;//	状态
   @Expose
   private String fromUserName;//	来源用户名称
   @Expose
   private Integer fromUserIsFollow;//	是否关注
   @Expose
   private String toUserName;//	目的用户名称
   @Expose
   private String pName;//	对应对象名称

   /**
    * transient keeps the session and DAO out of Java serialization and out of Gson, which skips
    * transient fields by default.
    */
   private transient DaoSession daoSession;

   private transient NotifyDao myDao;
   /**
    * The field is public, so it can be set without the setter. A value placed here directly is
    * replaced on the next getTribe unless tribe__resolvedKey already equals pId.
    */
   @Expose
   public NotifyTribe tribe;

   /**
    * Holds the pId value that tribe was last loaded or set for; null means not yet resolved.
    */
   private Long tribe__resolvedKey;
   @Expose
   public NotifyAct act;

   /**
    * Plays the same role for act, tracked apart from the tribe key even though both follow pId.
    */
   private Long act__resolvedKey;


   public Notify() {
   }

   public Notify(Long id) {
      this.id = id;
   }

   public Notify(Long id, Long fromUserId, Long toUserId, Long pId, Integer type, String content, Long createDate, Integer status, String fromUserName, Integer fromUserIsFollow, String toUserName, String pName) {
      this.id = id;
      this.fromUserId = fromUserId;
      this.toUserId = toUserId;
      this.pId = pId;
      this.type = type;
      this.content = content;
      this.createDate = createDate;
      this.status = status;
      this.fromUserName = fromUserName;
      this.fromUserIsFollow = fromUserIsFollow;
      this.toUserName = toUserName;
      this.pName = pName;
   }

   /** called by internal mechanisms, do not call yourself. */
   public void __setDaoSession(DaoSession daoSession) {
      this.daoSession = daoSession;
      // myDao comes from the session, so delete, update and refresh work once this has run.
      // Passing null detaches both fields.
      myDao = daoSession != null ? daoSession.getNotifyDao() : null;
   }

   public Long getId() {
      return id;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public Long getFromUserId() {
      return fromUserId;
   }

   public void setFromUserId(Long fromUserId) {
      this.fromUserId = fromUserId;
   }

   public Long getToUserId() {
      return toUserId;
   }

   public void setToUserId(Long toUserId) {
      this.toUserId = toUserId;
   }

   public Long getPId() {
      return pId;
   }

   public void setPId(Long pId) {
      this.pId = pId;
   }

   public Integer getType() {
      return type;
   }

   public void setType(Integer type) {
      this.type = type;
   }

   public String getContent() {
      return content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public Long getCreateDate() {
      return createDate;
   }

   public void setCreateDate(Long createDate) {
      this.createDate = createDate;
   }

   public Integer getStatus() {
      return status;
   }

   public void setStatus(Integer status) {
      this.status = status;
   }

   public String getFromUserName() {
      return fromUserName;
   }

   public void setFromUserName(String fromUserName) {
      this.fromUserName = fromUserName;
   }

   public Integer getFromUserIsFollow() {
      return fromUserIsFollow;
   }

   public void setFromUserIsFollow(Integer fromUserIsFollow) {
      this.fromUserIsFollow = fromUserIsFollow;
   }

   public String getToUserName() {
      return toUserName;
   }

   public void setToUserName(String toUserName) {
      this.toUserName = toUserName;
   }

   public String getPName() {
      return pName;
   }

   public void setPName(String pName) {
      this.pName = pName;
   }

   /**
    * A second accessor pair on the same pId field, so either naming reads and writes one value.
    */
   public Long getpId() {
      return pId;
   }

   public void setpId(Long pId) {
      this.pId = pId;
   }

   public String getpName() {
      return pName;
   }

   public void setpName(String pName) {
      this.pName = pName;
   }

   public DaoSession getDaoSession() {
      return daoSession;
   }

   /**
    * Sets only daoSession. myDao keeps its old value, so delete, update and refresh do not follow
    * this change.
    */
   public void setDaoSession(DaoSession daoSession) {
      this.daoSession = daoSession;
   }

   public NotifyDao getMyDao() {
      return myDao;
   }

   public void setMyDao(NotifyDao myDao) {
      this.myDao = myDao;
   }

   public Long getTribe__resolvedKey() {
      return tribe__resolvedKey;
   }

   public void setTribe__resolvedKey(Long tribe__resolvedKey) {
      this.tribe__resolvedKey = tribe__resolvedKey;
   }

   @Override
   public String toString() {
      // Prints tribe and act from their fields without calling the getters, so it never triggers a
      // database load.
      return "Notify{" +
            "id=" + id +
            ", fromUserId=" + fromUserId +
            ", toUserId=" + toUserId +
            ", pId=" + pId +
            ", type=" + type +
            ", content='" + content + '\'' +
            ", createDate=" + createDate +
            ", status=" + status +
            ", fromUserName='" + fromUserName + '\'' +
            ", fromUserIsFollow=" + fromUserIsFollow +
            ", toUserName='" + toUserName + '\'' +
            ", pName='" + pName + '\'' +
            ", daoSession=" + daoSession +
            ", myDao=" + myDao +
            ", tribe=" + tribe +
            ", tribe__resolvedKey=" + tribe__resolvedKey +
            ", act=" + act +
            '}';
   }

   /** To-one relationship, resolved on first access. */
   public NotifyTribe getTribe() {
      // Example: with pId 5 and no prior load, the key check fails, NotifyTribe 5 is loaded and
      // cached with resolved key 5. Later calls return that object without a query until pId
      // changes.
      Long __key = this.pId;
      if (tribe__resolvedKey == null || !tribe__resolvedKey.equals(__key)) {
         // The session is needed only when a reload is due; a cached tribe is returned even from a
         // detached entity.
         if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
         }
         NotifyTribeDao targetDao = daoSession.getNotifyTribeDao();
         // The query runs outside the lock. Only the paired assignment of value and key is
         // synchronized, so both are written together under this object's lock.
         NotifyTribe tribeNew = targetDao.load(__key);
         synchronized (this) {
            tribe = tribeNew;
         	tribe__resolvedKey = __key;
         }
      }
      return tribe;
   }

   public void setTribe(NotifyTribe tribe) {
      synchronized (this) {
         this.tribe = tribe;
         // Keeps pId in step with the new tribe and marks it resolved, so the next getTribe
         // returns this object without a query. A null tribe sets pId to null.
         pId = tribe == null ? null : tribe.getTid();
         tribe__resolvedKey = pId;
      }
   }

   /** To-one relationship, resolved on first access. */
   public NotifyAct getAct() {
      // Reads the same pId as getTribe. After setTribe changes pId, the act key no longer matches,
      // so getAct reloads using the tribe's id.
      Long __key = this.pId;
      if (act__resolvedKey == null || !act__resolvedKey.equals(__key)) {
         if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
         }
         NotifyActDao targetDao = daoSession.getNotifyActDao();
         NotifyAct actNew = targetDao.load(__key);
         synchronized (this) {
            act = actNew;
         	act__resolvedKey = __key;
         }
      }
      return act;
   }

   public void setAct(NotifyAct act) {
      synchronized (this) {
         this.act = act;
         // Uses the act's getId where setTribe uses getTid; either way the value lands in the
         // shared pId.
         pId = act == null ? null : act.getId();
         act__resolvedKey = pId;
      }
   }

   /** Convenient call for {@link de.greenrobot.dao.AbstractDao#delete(Object)}. Entity must attached to an entity context. */
   public void delete() {
      // delete, update and refresh all need the myDao set by __setDaoSession or setMyDao, and each
      // throws DaoException while it is null.
      if (myDao == null) {
         throw new DaoException("Entity is detached from DAO context");
      }    
      myDao.delete(this);
   }

   /** Convenient call for {@link de.greenrobot.dao.AbstractDao#update(Object)}. Entity must attached to an entity context. */
   public void update() {
      if (myDao == null) {
         throw new DaoException("Entity is detached from DAO context");
      }    
      myDao.update(this);
   }

   /** Convenient call for {@link de.greenrobot.dao.AbstractDao#refresh(Object)}. Entity must attached to an entity context. */
   public void refresh() {
      if (myDao == null) {
         throw new DaoException("Entity is detached from DAO context");
      }    
      myDao.refresh(this);
   }
}
