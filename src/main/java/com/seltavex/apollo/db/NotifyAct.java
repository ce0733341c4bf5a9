/*
 * Serializable entity holding an activity's id and title. NotifyActDao stores it in NOTIFY_ACT,
 * and Gson can fill it through its @Expose fields.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 通知里邀请参加的活动
 */
public class NotifyAct implements Serializable {

   @Expose
   private Long id;//	活动id
   @Expose
   private String title;//	活动标题

   public NotifyAct() {
   }

   /**
    * Argument order matches the column order NotifyActDao.readEntity uses: id, then title.
    */
   public NotifyAct(Long id, String title) {
      this.id = id;
      this.title = title;
   }

   public Long getId() {
      return id;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public String getTitle() {
      return title;
   }

   public void setTitle(String title) {
      this.title = title;
   }

   @Override
   public String toString() {
      return "NotifyAct{" +
         "id=" + id +
         ", title='" + title + '\'' +
         '}';
   }
}
