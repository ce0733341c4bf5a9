/*
 * Groups the paged lists that make up one user's profile: activities joined, tribes joined and
 * created, posted topics, followed users and fans. Gson fills each Page through the @Expose
 * fields, and any page is null when the JSON leaves it out.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 封装用户的个人信息
 * 
 */
public class UserInfo implements Serializable{
	@Expose
	private Page<Activities> act;// 参加的活动
	@Expose
	private Page<Tribe> joinTribe;// 加入的部落
	@Expose
	private Page<Tribe> createTribe;// 建立的部落
	@Expose
	private Page<Article> topic;// 发布的话题
	@Expose
	private Page<Member> follows;// 已经关注的朋友
	@Expose
	private Page<Member> fans;// 粉丝

	public Page<Tribe> getJoinTribe() {
		return joinTribe;
	}

	public void setJoinTribe(Page<Tribe> joinTribe) {
		this.joinTribe = joinTribe;
	}

	public Page<Tribe> getCreateTribe() {
		return createTribe;
	}

	public void setCreateTribe(Page<Tribe> createTribe) {
		this.createTribe = createTribe;
	}

	public Page<Article> getTopic() {
		return topic;
	}

	public void setTopic(Page<Article> topic) {
		this.topic = topic;
	}

	public Page<Member> getFollows() {
		return follows;
	}

	public void setFollows(Page<Member> follows) {
		this.follows = follows;
	}

	public Page<Member> getFans() {
		return fans;
	}

	public void setFans(Page<Member> fans) {
		this.fans = fans;
	}

	public Page<Activities> getAct() {
		return act;
	}

	public void setAct(Page<Activities> act) {
		this.act = act;
	}



	/**
	 * Builds its text from each Page's own toString, so the output grows with the number of items
	 * loaded into the pages.
	 */
	@Override
	public String toString() {
		return "UserInfo{act=" + act + ", joinTribe=" + joinTribe
				+ ", createTribe=" + createTribe + ", topic=" + topic
				+ ", follows=" + follows + ", fans=" + fans + "}";
	}
	

}
