/*
 * Holds one tribe's data as read and written through Gson, plus a few flags used only on the
 * client. Fields marked @Expose take part in serialization when the Gson instance is built to
 * exclude unannotated fields. Under that setup isShare, imageUrl, tType, isChoose and isPrepareDel
 * stay local. The class is Serializable, so a whole Tribe can be stored with Java serialization,
 * for example in a Bundle. Most numeric fields are boxed and start as null, so code that reads
 * them must handle null.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 用于存放部落信息
 * 
 */
public class Tribe implements Serializable {

	@Expose
	private Long tid; // 部落ID
	@Expose
	private Integer postCount; // 帖子数量
	@Expose
	private Integer memberCount; // 成员人数
	@Expose
	private String name; // 部落名
	@Expose
	private String introduce; // 部落简介
	/**
	 * An Integer flag, so the JSON value must be numeric; it stays null until the constructor or
	 * setter fills it.
	 */
	@Expose
	private Integer isPrivate; // 是否是私密部落
	@Expose
	private Integer isJoin; // 当前用户是否加入该部落
	@Expose
	private Integer isOwner; // 当前用户是否为该部落的群主
	@Expose
	private Long createUserId; // 建立部落的用户的Id
	@Expose
	private String createUserNickName; // 创建部落的用户的昵称
	@Expose
	private int createUserIsFollow; // 当前用户是否关注了建部落用户
	/**
	 * A primitive long, so it reads as 0 rather than null when the JSON leaves it out;
	 * createUserIsFollow behaves the same way as an int.
	 */
	@Expose
	private long createUserLastLoginDate; // 创建部落用户的最后登录日期
	private int isShare = 0; // 是否用于分享
	@Expose
	private Long updateDate; // 最后更新的时间

	private String imageUrl; // 部落图标地址
	private String tType; // 部落的类型

	/**
	 * Selection and pending-delete flags for UI state; both start false and are not set by the
	 * constructor.
	 */
	private boolean isChoose = false; // 是否选中
	private boolean isPrepareDel = false; // 是否准备删除
	
	/**
	 * Fills only the listed fields, boxing the primitive arguments into the Integer and Long
	 * fields. Creator details, imageUrl, tType and the flags keep their defaults of null, 0 or
	 * false. updateDate is taken as a Long and may be null.
	 */
	public Tribe(long tid, String name, int isJoin, String introduce,
			int memberCount, int isPrivate, int isOwner, int postCount, Long updateDate) {
		super();
		this.tid = tid;
		this.memberCount = memberCount;
		this.name = name;
		this.introduce = introduce;
		this.isPrivate = isPrivate;
		this.isJoin = isJoin;
		this.isOwner = isOwner;
		this.updateDate = updateDate;
		this.postCount = postCount;
	}

	public boolean isChoose() {
		return isChoose;
	}

	public void setChoose(boolean isChoose) {
		this.isChoose = isChoose;
	}
	
	public boolean isPrepareDel() {
		return isPrepareDel;
	}

	public void setPrepareDel(boolean isPrepareDel) {
		this.isPrepareDel = isPrepareDel;
	}

	public String getImageUrl() {
		return imageUrl;
	}

	public void setImageUrl(String imageUrl) {
		this.imageUrl = imageUrl;
	}

	public String getName() {
		return name;
	}

	public void setName(String name) {
		this.name = name;
	}
	
	public String gettType() {
		return tType;
	}

	public void settType(String tType) {
		this.tType = tType;
	}

	public Long getTid() {
		return tid;
	}

	public void setTid(Long tid) {
		this.tid = tid;
	}

	/**
	 * Returns the boxed count, which is null for an instance Gson built from JSON without
	 * postCount; assigning that null to an int throws NullPointerException.
	 */
	public Integer getPostCount() {
		return postCount;
	}

	public void setPostCount(Integer postCount) {
		this.postCount = postCount;
	}

	public Integer getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(Integer memberCount) {
		this.memberCount = memberCount;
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

	public int getIsShare() {
		return isShare;
	}

	public void setIsShare(int isShare) {
		this.isShare = isShare;
	}

	public Long getCreateUserId() {
		return createUserId;
	}

	public void setCreateUserId(Long createUserId) {
		this.createUserId = createUserId;
	}

	public String getCreateUserNickName() {
		return createUserNickName;
	}

	public void setCreateUserNickName(String createUserNickName) {
		this.createUserNickName = createUserNickName;
	}

	public int getCreateUserIsFollow() {
		return createUserIsFollow;
	}

	public void setCreateUserIsFollow(int createUserIsFollow) {
		this.createUserIsFollow = createUserIsFollow;
	}

	public long getCreateUserLastLoginDate() {
		return createUserLastLoginDate;
	}

	public void setCreateUserLastLoginDate(long createUserLastLoginDate) {
		this.createUserLastLoginDate = createUserLastLoginDate;
	}

	public Long getUpdateDate() {
		return updateDate;
	}

	public void setUpdateDate(Long updateDate) {
		this.updateDate = updateDate;
	}

	/**
	 * Lists every field except updateDate; null fields print as the text null, so unset values do
	 * not make it throw.
	 */
	@Override
	public String toString() {
		return "Tribe{tid=" + tid + ", imageUrl='" + imageUrl + "', postCount="
				+ postCount + ", memberCount=" + memberCount + ", name='"
				+ name + "', introduce='" + introduce + "', isPrivate="
				+ isPrivate + ", isJoin=" + isJoin + ", isOwner=" + isOwner
				+ ", createUserId=" + createUserId + ", createUserNickName='"
				+ createUserNickName + "', createUserIsFollow="
				+ createUserIsFollow + ", createUserLastLoginDate="
				+ createUserLastLoginDate + ", isShare=" + isShare + ", tType='" + tType
				+ "', isChoose=" + isChoose + ", isPrepareDel=" + isPrepareDel + "}";
	}
	

}
