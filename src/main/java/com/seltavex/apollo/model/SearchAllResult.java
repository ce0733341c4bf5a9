/*
 * Holds the first page of each of three searches from one reply; any of the pages is null if the
 * data leaves it out.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

/**
 * 搜索结果：部落、话题和用户各第一页
 */
public class SearchAllResult {

	@Expose
	private Page<Tribe> tribe;
	/**
	 * Typed Page<Article>, not Page<Topic>, so these entries carry no replyList.
	 */
	@Expose
	private Page<Article> topic;
	@Expose
	private Page<Member> user;

	public Page<Tribe> getTribe() {
		return tribe;
	}

	public Page<Article> getTopic() {
		return topic;
	}

	public Page<Member> getUser() {
		return user;
	}

	@Override
	public String toString() {
		return "SearchAllResult{tribe=" + tribe + ", topic=" + topic + ", user=" + user + "}";
	}
}
