/*
 * Holds one private message exchanged with another user, together with that user's id, nickname,
 * follow flag and last login time. The fields are boxed, so a missing value is null. Gson handles
 * the @Expose fields, and PrivateMessageDao stores all nine fields in the PRIVATE_MESSAGE table.
 * The class implements Serializable, so instances can also go through Java serialization.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 私信
 */
public class PrivateMessage implements Serializable {

   /**
    * Also serves as the database key: PrivateMessageDao stores it in the _id column and sets it
    * from the SQLite row id after an insert.
    */
   @Expose
   private Long id;//	私信id
   @Expose
   private Long uid;//	对方的用户id
   @Expose
   private String nickName;//	对方的昵称
   @Expose
   private Integer isFollow;//	当前用户是否关注了对方
   @Expose
   private Long lastLoginDate;//	对方的最后登录时间
   @Expose
   private String content;//	内容
   /**
    * type and status are plain integers, and nothing here checks them against the codes in their
    * comments, so any value is stored and returned exactly as given.
    */
   @Expose
   private Integer type;//	1收到的 2发出的
   @Expose
   private Integer status;//	0未读 1已读或已发送 2发送失败
   @Expose
   private Long createDate;//	发送时间

   /**
    * Gson uses this no-argument constructor when it is present.
    */
   public PrivateMessage() {
   }

   /**
    * Parameters follow the table's column order, in which PrivateMessageDao.readEntity passes
    * them, and any of them may be null.
    */
   public PrivateMessage(Long id, Long uid, String nickName, Integer isFollow, Long lastLoginDate, String content, Integer type, Integer status, Long createDate) {
      this.id = id;
      this.uid = uid;
      this.nickName = nickName;
      this.isFollow = isFollow;
      this.lastLoginDate = lastLoginDate;
      this.content = content;
      this.type = type;
      this.status = status;
      this.createDate = createDate;
   }

   public Long getId() {
      return id;
   }

   public void setId(Long id) {
      this.id = id;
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

   public String getContent() {
      return content;
   }

   public void setContent(String content) {
      this.content = content;
   }

   public Integer getType() {
      return type;
   }

   public void setType(Integer type) {
      this.type = type;
   }

   public Integer getStatus() {
      return status;
   }

   public void setStatus(Integer status) {
      this.status = status;
   }

   public Long getCreateDate() {
      return createDate;
   }

   public void setCreateDate(Long createDate) {
      this.createDate = createDate;
   }

   @Override
   public String toString() {
      // Includes the message content and the nickname in full, so any log that prints a message
      // shows its whole text.
      return "PrivateMessage{" +
         "id=" + id +
         ", uid=" + uid +
         ", nickName='" + nickName + '\'' +
         ", isFollow=" + isFollow +
         ", lastLoginDate=" + lastLoginDate +
         ", content='" + content + '\'' +
         ", type=" + type +
         ", status=" + status +
         ", createDate=" + createDate +
         '}';
   }
}
