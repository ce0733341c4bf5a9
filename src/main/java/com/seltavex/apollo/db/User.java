/*
 * Holds a user cached locally in the USER table through UserDao, keyed by uid. None of its fields
 * has @Expose, so this class is not meant for Gson's annotation-filtered serialization. The full
 * constructor's argument order matches UserDao's column order.
 */
package com.seltavex.apollo.db;

/**
 * 本地缓存的用户
 */
public class User {

   private Long uid;//	用户id
   private String nickName;//	昵称
   private Integer isFollow;//	当前用户是否关注了他
   private Long lastLoginDate;//	最后登录时间
   /**
    * This is an avatar-cache signature that is regenerated on every caching, stored as the
    * SIGNATURE text column. It is a different field from the profile text kept in
    * RecommendUser.sign.
    */
   private String signature;//	头像缓存的签名，每次缓存时重新生成

   public User() {
   }

   /**
    * Builds a user with only the key set. The other fields stay null, and UserDao.bindValues
    * stores them as SQL NULL if this object is saved.
    */
   public User(Long uid) {
      this.uid = uid;
   }

   /**
    * The argument order must match UserDao.readEntity, which passes cursor columns 0 to 4
    * positionally.
    */
   public User(Long uid, String nickName, Integer isFollow, Long lastLoginDate, String signature) {
      this.uid = uid;
      this.nickName = nickName;
      this.isFollow = isFollow;
      this.lastLoginDate = lastLoginDate;
      this.signature = signature;
   }

   public Long getUid() {
      return uid;
   }

   public void setUid(Long uid) {
      this.uid = uid;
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

   public String getSignature() {
      return signature;
   }

   public void setSignature(String signature) {
      this.signature = signature;
   }

   @Override
   public String toString() {
      return "User{" +
         "uid=" + uid +
         ", nickName='" + nickName + '\'' +
         ", isFollow=" + isFollow +
         ", lastLoginDate=" + lastLoginDate +
         ", signature='" + signature + '\'' +
         '}';
   }
}
