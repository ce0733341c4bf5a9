/*
 * A topic in detail: every Article field plus the latest comments, each carrying its own replies.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 话题详情，带最新的几条评论
 */
public class Topic extends Article {

	@Expose
	private List<Comment> replyList; // 最新的评论

	public List<Comment> getReplyList() {
		return replyList;
	}

	@Override
	public String toString() {
		// Wraps Article's own toString inside the Topic braces.
		return "Topic{" + super.toString() + ", replyList=" + replyList + "}";
	}
}
