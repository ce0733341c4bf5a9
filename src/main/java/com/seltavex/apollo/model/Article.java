/*
 * Holds the fields that topics and activities share: identity, type, title and content, author,
 * like, reply and share state, and a summary of the owning tribe. Activities extends it, so one
 * Gson mapping via @Expose serves both. The class is Serializable so a whole article can be passed
 * along. Setters exist only for id, type, title, content and the like, reply and share values, so
 * author and tribe data stay as received.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 话题和活动共有的信息
 */
public class Article implements Serializable {

	@Expose
	private Long id; // 话题或活动id
	/**
	 * Per the comment, 0 means a topic and 1 an activity. As an Integer it stays null when the
	 * JSON omits it.
	 */
	@Expose
	private Integer type; // 0话题 1活动
	@Expose
	private String title; // 标题
	/**
	 * In detail responses the content is HTML, so it should be rendered as markup rather than
	 * shown as plain text.
	 */
	@Expose
	private String content; // 内容，详情里为HTML
	@Expose
	private Long createDate; // 发布时间
	@Expose
	private Long createUserId; // 发布者id
	@Expose
	private String createUserNickName; // 发布者昵称
	/**
	 * The is-flags such as createUserIsFollow, isLike and isShare are nullable Integers. Null
	 * means the value was absent, which differs from 0.
	 */
	@Expose
	private Integer createUserIsFollow; // 当前用户是否关注了发布者
	@Expose
	private Integer isLike; // 当前用户是否赞过
	@Expose
	private Integer likeCount; // 赞的数量
	@Expose
	private Integer replyCount; // 评论数量
	@Expose
	private Integer isShare; // 当前用户是否分享过
	@Expose
	private Integer shareCount; // 分享数量
	/**
	 * The tribe fields copy the owning tribe's summary into each article, so they can be out of
	 * date compared with the tribe itself.
	 */
	@Expose
	private Long tribeId; // 所属部落id
	@Expose
	private String tribeName; // 部落名
	@Expose
	private String tribeIntroduce; // 部落简介
	@Expose
	private Integer tribeIsJoin; // 当前用户是否加入了部落
	@Expose
	private Integer tribeMemberCount; // 部落成员数
	@Expose
	private Integer tribeIsPrivate; // 是否私密部落
	@Expose
	private Integer tribeIsOwner; // 当前用户是否部落群主
	@Expose
	private Integer tribePostCount; // 部落帖子数
	@Expose
	private Long tribeUpdateDate; // 部落更新时间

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

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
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

	public Long getCreateUserId() {
		return createUserId;
	}

	public String getCreateUserNickName() {
		return createUserNickName;
	}

	public Integer getCreateUserIsFollow() {
		return createUserIsFollow;
	}

	public Integer getIsLike() {
		return isLike;
	}

	/**
	 * The flag and its count have separate setters, so a caller must change both to keep them
	 * consistent. For example, liking moves isLike from 0 to 1 and likeCount from 5 to 6.
	 */
	public void setIsLike(Integer isLike) {
		this.isLike = isLike;
	}

	public Integer getLikeCount() {
		return likeCount;
	}

	public void setLikeCount(Integer likeCount) {
		this.likeCount = likeCount;
	}

	public Integer getReplyCount() {
		return replyCount;
	}

	public void setReplyCount(Integer replyCount) {
		this.replyCount = replyCount;
	}

	public Integer getIsShare() {
		return isShare;
	}

	public void setIsShare(Integer isShare) {
		this.isShare = isShare;
	}

	public Integer getShareCount() {
		return shareCount;
	}

	public void setShareCount(Integer shareCount) {
		this.shareCount = shareCount;
	}

	public Long getTribeId() {
		return tribeId;
	}

	public String getTribeName() {
		return tribeName;
	}

	public String getTribeIntroduce() {
		return tribeIntroduce;
	}

	public Integer getTribeIsJoin() {
		return tribeIsJoin;
	}

	public Integer getTribeMemberCount() {
		return tribeMemberCount;
	}

	public Integer getTribeIsPrivate() {
		return tribeIsPrivate;
	}

	public Integer getTribeIsOwner() {
		return tribeIsOwner;
	}

	public Integer getTribePostCount() {
		return tribePostCount;
	}

	public Long getTribeUpdateDate() {
		return tribeUpdateDate;
	}

	@Override
	public String toString() {
		// Prints every field, including the content that may be full HTML, so the output can be
		// very long.
		return "Article{id=" + id
				+ ", type=" + type
				+ ", title='" + title + "'"
				+ ", content='" + content + "'"
				+ ", createDate=" + createDate
				+ ", createUserId=" + createUserId
				+ ", createUserNickName='" + createUserNickName + "'"
				+ ", createUserIsFollow=" + createUserIsFollow
				+ ", isLike=" + isLike
				+ ", likeCount=" + likeCount
				+ ", replyCount=" + replyCount
				+ ", isShare=" + isShare
				+ ", shareCount=" + shareCount
				+ ", tribeId=" + tribeId
				+ ", tribeName='" + tribeName + "'"
				+ ", tribeIntroduce='" + tribeIntroduce + "'"
				+ ", tribeIsJoin=" + tribeIsJoin
				+ ", tribeMemberCount=" + tribeMemberCount
				+ ", tribeIsPrivate=" + tribeIsPrivate
				+ ", tribeIsOwner=" + tribeIsOwner
				+ ", tribePostCount=" + tribePostCount
				+ ", tribeUpdateDate=" + tribeUpdateDate + "}";
	}
}
