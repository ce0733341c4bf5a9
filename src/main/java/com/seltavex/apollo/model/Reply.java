/*
 * A reply under a Comment, filled only by deserialization since it has no setters.
 * Comment.childReply holds these as one list, and toUserNickName records who each reply answers.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 对评论或回复的回复
 */
public class Reply implements Serializable {

	/**
	 * Shares the numbering with comment ids, so the two can't be told apart by id alone.
	 */
	@Expose
	private int id; // 回复id，与评论id同一序列
	@Expose
	private String content; // 内容
	@Expose
	private Long fromUserId; // 回复者id
	@Expose
	private String fromUserNickName; // 回复者昵称
	/**
	 * Integer here while Comment uses int, so this can be null and must be checked before
	 * unboxing.
	 */
	@Expose
	private Integer fromUserIsFollow; // 当前用户是否关注了回复者
	@Expose
	private String toUserNickName; // 被回复者昵称
	@Expose
	private Long createDate; // 回复时间

	public int getId() {
		return id;
	}

	public String getContent() {
		return content;
	}

	public Long getFromUserId() {
		return fromUserId;
	}

	public String getFromUserNickName() {
		return fromUserNickName;
	}

	public Integer getFromUserIsFollow() {
		return fromUserIsFollow;
	}

	public String getToUserNickName() {
		return toUserNickName;
	}

	public Long getCreateDate() {
		return createDate;
	}

	@Override
	public String toString() {
		return "Reply{id=" + id + ", content='" + content + "', fromUserId=" + fromUserId
				+ ", fromUserNickName='" + fromUserNickName + "', fromUserIsFollow=" + fromUserIsFollow
				+ ", toUserNickName='" + toUserNickName + "', createDate=" + createDate + "}";
	}
}
