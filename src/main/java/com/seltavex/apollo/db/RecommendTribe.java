/*
 * Holds a recommended tribe with the same nine scalar fields as NotifyTribe, plus a list of users
 * who joined it, which is loaded lazily. RecommendTribeDao stores the scalar fields and hands each
 * attached entity a DaoSession. getJoinUserList uses that session to query the users by tid, then
 * caches the result in the field. Gson can also fill joinUserList directly because it is @Expose,
 * and in that case no query runs.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

import de.greenrobot.dao.DaoException;

import java.util.List;

/**
 * 推荐的部落
 */
public class RecommendTribe {

   @Expose
   private Long tid;//	部落id
   @Expose
   private String name;//	部落名称
   @Expose
   private String introduce;//	部落简介
   @Expose
   private Integer isPrivate;//	是否私有
   @Expose
   private Integer memberCount;//	成员数
   @Expose
   private Integer postCount;//	帖子数量
   @Expose
   private Integer isJoin;//	是否加入
   @Expose
   private Integer isOwner;//	是否是owner
   @Expose
   private Long updateDate;//	更新时间

   /**
    * This list is not a table column: RecommendTribeDao never binds or reads it, so only Gson or
    * getJoinUserList fills it.
    */
   @Expose
   private List<RecommendTribeUser> joinUserList;//	加入的用户

   /** Used to resolve relations */
   private transient DaoSession daoSession;

   /**
    * Leaves both joinUserList and daoSession null, so an entity built this way cannot load its
    * users until it is attached.
    */
   public RecommendTribe() {
   }

   /**
    * Leaves joinUserList null, so the first call to getJoinUserList runs the query.
    */
   public RecommendTribe(Long tid, String name, String introduce, Integer isPrivate, Integer memberCount, Integer postCount, Integer isJoin, Integer isOwner, Long updateDate) {
      this.tid = tid;
      this.name = name;
      this.introduce = introduce;
      this.isPrivate = isPrivate;
      this.memberCount = memberCount;
      this.postCount = postCount;
      this.isJoin = isJoin;
      this.isOwner = isOwner;
      this.updateDate = updateDate;
   }

   /** called by internal mechanisms, do not call yourself. */
   public void __setDaoSession(DaoSession daoSession) {
      // RecommendTribeDao.attachEntity sets this; without it, getJoinUserList throws whenever the
      // list is still null.
      this.daoSession = daoSession;
   }

   public Long getTid() {
      return tid;
   }

   public void setTid(Long tid) {
      this.tid = tid;
   }

   public String getName() {
      return name;
   }

   public void setName(String name) {
      this.name = name;
   }

   public String getIntroduce() {
      return introduce;
   }

   public void setIntroduce(String introduce) {
      this.introduce = introduce;
   }

   public Integer getIsPrivate() {
      return isPrivate;
   }

   public void setIsPrivate(Integer isPrivate) {
      this.isPrivate = isPrivate;
   }

   public Integer getMemberCount() {
      return memberCount;
   }

   public void setMemberCount(Integer memberCount) {
      this.memberCount = memberCount;
   }

   public Integer getPostCount() {
      return postCount;
   }

   public void setPostCount(Integer postCount) {
      this.postCount = postCount;
   }

   public Integer getIsJoin() {
      return isJoin;
   }

   public void setIsJoin(Integer isJoin) {
      this.isJoin = isJoin;
   }

   public Integer getIsOwner() {
      return isOwner;
   }

   public void setIsOwner(Integer isOwner) {
      this.isOwner = isOwner;
   }

   public Long getUpdateDate() {
      return updateDate;
   }

   public void setUpdateDate(Long updateDate) {
      this.updateDate = updateDate;
   }

   /** To-many relationship, resolved on first access (and after reset). */
   public List<RecommendTribeUser> getJoinUserList() {
      // Any list already present, even an empty one, is returned without a query; only null
      // triggers loading.
      if (joinUserList == null) {
         // Entities created through a constructor or by Gson have no session, so they end up here
         // unless joinUserList was already set.
         if (daoSession == null) {
            throw new DaoException("Entity is detached from DAO context");
         }
         // The result is kept in the field, so users stored or removed later do not show up
         // through this entity.
         joinUserList = daoSession.getRecommendTribeUserDao()._queryRecommendTribe_JoinUserList(tid);
      }
      return joinUserList;
   }

   @Override
   public String toString() {
      // joinUserList is left out, so printing never runs the lazy query and never throws for a
      // detached entity.
      return "RecommendTribe{" +
         "tid=" + tid +
         ", name='" + name + '\'' +
         ", introduce='" + introduce + '\'' +
         ", isPrivate=" + isPrivate +
         ", memberCount=" + memberCount +
         ", postCount=" + postCount +
         ", isJoin=" + isJoin +
         ", isOwner=" + isOwner +
         ", updateDate=" + updateDate +
         '}';
   }
}
