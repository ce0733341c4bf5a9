/*
 * A comment as read from the server: its author, time, the current user's follow flag and the list
 * of Reply objects under it. It implements Serializable, so every element of childReply must be
 * serializable too, which Reply is.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 评论，带它下面的回复
 */
public class Comment implements Serializable {

	/**
	 * An int rather than Integer, so a value absent from the data leaves 0.
	 */
	@Expose
	private int id; // 评论id
	@Expose
	private String content; // 内容，可含HTML
	@Expose
	private Long fromUserId; // 评论者id
	@Expose
	private String fromUserNickName; // 评论者昵称
	/**
	 * Also an int with no setter; it is only filled by deserialization and reads 0 when absent.
	 */
	@Expose
	private int fromUserIsFollow; // 当前用户是否关注了评论者
	@Expose
	private Long createDate; // 评论时间
	/**
	 * May be null when the data has no replies; toString then prints null.
	 */
	@Expose
	private List<Reply> childReply; // 回复

	public int getId() {
		return id;
	}

	public void setId(int id) {
		this.id = id;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public Long getFromUserId() {
		return fromUserId;
	}

	public void setFromUserId(Long fromUserId) {
		this.fromUserId = fromUserId;
	}

	public String getFromUserNickName() {
		return fromUserNickName;
	}

	public void setFromUserNickName(String fromUserNickName) {
		this.fromUserNickName = fromUserNickName;
	}

	public int getFromUserIsFollow() {
		return fromUserIsFollow;
	}

	public Long getCreateDate() {
		return createDate;
	}

	public void setCreateDate(Long createDate) {
		this.createDate = createDate;
	}

	public List<Reply> getChildReply() {
		return childReply;
	}

	public void setChildReply(List<Reply> childReply) {
		this.childReply = childReply;
	}

	@Override
	public String toString() {
		return "Comment{id=" + id + ", content='" + content + "', fromUserId=" + fromUserId
				+ ", fromUserNickName='" + fromUserNickName + "', fromUserIsFollow=" + fromUserIsFollow
				+ ", createDate=" + createDate + ", childReply=" + childReply + "}";
	}
}
