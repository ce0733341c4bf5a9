/*
 * Holds one member of a recommended tribe. The same object is filled from server JSON by Gson and
 * stored as a row by RecommendTribeUserDao. The constructor's argument order matches the DAO's
 * column order, which readEntity relies on.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

/**
 * 推荐部落里的成员
 */
public class RecommendTribeUser {

   private Long id;//	本地行id
   @Expose
   private Long userId;//	用户id
   @Expose
   private String nickName;//	昵称
   @Expose
   private Integer isFollow;//	当前用户是否关注了他
   @Expose
   private Long lastLoginDate;//	最后登录时间
   private Long tid;//	所属的推荐部落id

   public RecommendTribeUser() {
   }

   /**
    * Keep the argument order as id, userId, nickName, isFollow, lastLoginDate, tid, because
    * RecommendTribeUserDao.readEntity passes cursor columns 0 to 5 positionally.
    */
   public RecommendTribeUser(Long id, Long userId, String nickName, Integer isFollow, Long lastLoginDate, Long tid) {
      this.id = id;
      this.userId = userId;
      this.nickName = nickName;
      this.isFollow = isFollow;
      this.lastLoginDate = lastLoginDate;
      this.tid = tid;
   }

   public Long getId() {
      return id;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public Long getUserId() {
      return userId;
   }

   public void setUserId(Long userId) {
      this.userId = userId;
   }

   public String getNickName() {
      return nickName;
   }

   public void setNickName(String nickName) {
      this.nickName = nickName;
   }

   public Integer getIsFollow() {
      return isFollow;
   }

   public void setIsFollow(Integer isFollow) {
      this.isFollow = isFollow;
   }

   public Long getLastLoginDate() {
      return lastLoginDate;
   }

   public void setLastLoginDate(Long lastLoginDate) {
      this.lastLoginDate = lastLoginDate;
   }

   public Long getTid() {
      return tid;
   }

   public void setTid(Long tid) {
      this.tid = tid;
   }

   @Override
   public String toString() {
      return "RecommendTribeUser{" +
         "id=" + id +
         ", userId=" + userId +
         ", nickName='" + nickName + '\'' +
         ", isFollow=" + isFollow +
         ", lastLoginDate=" + lastLoginDate +
         ", tid=" + tid +
         '}';
   }
}
