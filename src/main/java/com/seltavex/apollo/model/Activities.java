/*
 * Extends Article with activity-only data: time range, start and end places, fee, sign-up states,
 * participants and latest comments. One Gson mapping fills both the inherited Article fields and
 * these. These fields have only getters, so they change only through deserialization.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.util.List;

/**
 * 活动
 */
public class Activities extends Article {

	@Expose
	private Long actStartTime; // 开始时间
	@Expose
	private Long actEndTime; // 结束时间
	@Expose
	private String startAddress; // 出发地
	@Expose
	private String endAddress; // 目的地
	/**
	 * price is a primitive double, so a value missing from JSON stays 0.0 rather than null, unlike
	 * the Integer fields.
	 */
	@Expose
	private double price; // 每人费用
	@Expose
	private Integer payType; // 费用类型：0公益 1AA 2商业
	/**
	 * Status codes per the comments are 1, 2 and 4 for payStatus, and 2 and 4 for otherPayStatus.
	 * Callers compare against these exact values.
	 */
	@Expose
	private Integer payStatus; // 当前用户的报名状态：1未报名 2待付款 4已报名
	@Expose
	private Integer otherPayStatus; // 所看用户的报名状态：2待付款 4已报名
	@Expose
	private Integer isSync; // 是否同步到部落
	@Expose
	private Integer joinCount; // 参加人数
	/**
	 * Activities inherits Serializable from Article. Serializing it succeeds only if the Member
	 * and Comment objects in these lists are serializable as well.
	 */
	@Expose
	private List<Member> joinUserList; // 参加的用户
	@Expose
	private List<Comment> replyList; // 最新的评论

	public Long getActStartTime() {
		return actStartTime;
	}

	public Long getActEndTime() {
		return actEndTime;
	}

	public String getStartAddress() {
		return startAddress;
	}

	public String getEndAddress() {
		return endAddress;
	}

	public double getPrice() {
		return price;
	}

	public Integer getPayType() {
		return payType;
	}

	public Integer getPayStatus() {
		return payStatus;
	}

	public Integer getOtherPayStatus() {
		return otherPayStatus;
	}

	public Integer getIsSync() {
		return isSync;
	}

	public Integer getJoinCount() {
		return joinCount;
	}

	public List<Member> getJoinUserList() {
		return joinUserList;
	}

	public List<Comment> getReplyList() {
		return replyList;
	}

	@Override
	public String toString() {
		// Nests Article's own toString output inside the Activities braces, and the lists print
		// through their elements' toString.
		return "Activities{" + super.toString() + ", actStartTime=" + actStartTime + ", actEndTime=" + actEndTime
				+ ", startAddress='" + startAddress + "', endAddress='" + endAddress + "', price=" + price
				+ ", payType=" + payType + ", payStatus=" + payStatus + ", otherPayStatus=" + otherPayStatus
				+ ", isSync=" + isSync + ", joinCount=" + joinCount + ", joinUserList=" + joinUserList
				+ ", replyList=" + replyList + "}";
	}
}
