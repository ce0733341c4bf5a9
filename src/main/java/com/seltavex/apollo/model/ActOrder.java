/*
 * Carries the order a user fills in when signing up for an activity. Per its comment it only moves
 * between screens, so it has no @Expose fields and is Serializable to travel whole.
 */
package com.seltavex.apollo.model;

import java.io.Serializable;

/**
 * 报名活动时填写的订单，只在界面之间传递
 */
public class ActOrder implements Serializable {

	private String realName; // 姓名
	private String telephone; // 电话
	/**
	 * memberCount and price are primitives that default to 0 and 0.0. price is per person, so
	 * three people at 25.0 each come to 75.0 in total.
	 */
	private int memberCount; // 人数
	private double price; // 每人费用

	public String getRealName() {
		return realName;
	}

	public void setRealName(String realName) {
		this.realName = realName;
	}

	public String getTelephone() {
		return telephone;
	}

	public void setTelephone(String telephone) {
		this.telephone = telephone;
	}

	public int getMemberCount() {
		return memberCount;
	}

	public void setMemberCount(int memberCount) {
		this.memberCount = memberCount;
	}

	public double getPrice() {
		return price;
	}

	public void setPrice(double price) {
		this.price = price;
	}
}
