/*
 * Plain entity that GalleryDao stores in the GALLERY table and that Gson can fill through its
 * @Expose fields. The four fields map in order to columns 0 to 3. Because they are wrapper types,
 * they hold null for an SQL NULL or for missing JSON.
 */
package com.seltavex.apollo.db;

import com.google.gson.annotations.Expose;

/**
 * 首页轮播图
 */
public class Gallery {

   @Expose
   private Long id;//	图片id
   @Expose
   private Integer type;//	1000只有图片 2000活动网页 3000话题
   @Expose
   private Long targetId;//	对应的活动或话题id
   @Expose
   private Long updateDate;//	更新时间

   /**
    * No-argument constructor, so the object can be built empty and then filled by setters.
    */
   public Gallery() {
   }

   /**
    * The argument order is the column order in which GalleryDao.readEntity passes values.
    */
   public Gallery(Long id, Integer type, Long targetId, Long updateDate) {
      this.id = id;
      this.type = type;
      this.targetId = targetId;
      this.updateDate = updateDate;
   }

   public Long getId() {
      return id;
   }

   public void setId(Long id) {
      this.id = id;
   }

   public Integer getType() {
      return type;
   }

   public void setType(Integer type) {
      this.type = type;
   }

   public Long getTargetId() {
      return targetId;
   }

   public void setTargetId(Long targetId) {
      this.targetId = targetId;
   }

   public Long getUpdateDate() {
      return updateDate;
   }

   public void setUpdateDate(Long updateDate) {
      this.updateDate = updateDate;
   }

   @Override
   public String toString() {
      return "Gallery{" +
         "id=" + id +
         ", type=" + type +
         ", targetId=" + targetId +
         ", updateDate=" + updateDate +
         '}';
   }
}
