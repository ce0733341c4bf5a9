/*
 * Holds one recommended user, filled from server JSON by Gson and stored by RecommendUserDao in
 * RECOMMEND_USER. Unlike RecommendTribeUser it has no separate local row id. userId itself is the
 * table's primary key, so saving the same user again addresses the same row.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

/**
 * 推荐的用户
 */
public class RecommendUser {

   /**
    * Because userId is both the server id and the table key, RecommendUserDao.updateKeyAfterInsert
    * writes the SQLite row id into this field.
    */
   @Expose
   private Long userId;//	用户id
   @Expose
   private String nickName;//	昵称
   @Expose
   private Integer isFollow;//	当前用户是否关注了他
   @Expose
   private Long lastLoginDate;//	最后登录时间
   @Expose
   private String sign;//	个性签名
   @Expose
   private Long updateDate;//	更新时间

   public RecommendUser() {
   }

   /**
    * The argument order must match RecommendUserDao.readEntity, which passes cursor columns 0 to 5
    * positionally.
    */
   public RecommendUser(Long userId, String nickName, Integer isFollow, Long lastLoginDate, String sign, Long updateDate) {
      this.userId = userId;
      this.nickName = nickName;
      this.isFollow = isFollow;
      this.lastLoginDate = lastLoginDate;
      this.sign = sign;
      this.updateDate = updateDate;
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

   public String getSign() {
      return sign;
   }

   public void setSign(String sign) {
      this.sign = sign;
   }

   public Long getUpdateDate() {
      return updateDate;
   }

   public void setUpdateDate(Long updateDate) {
      this.updateDate = updateDate;
   }

   @Override
   public String toString() {
      return "RecommendUser{" +
         "userId=" + userId +
         ", nickName='" + nickName + '\'' +
         ", isFollow=" + isFollow +
         ", lastLoginDate=" + lastLoginDate +
         ", sign='" + sign + '\'' +
         ", updateDate=" + updateDate +
         '}';
   }
}
