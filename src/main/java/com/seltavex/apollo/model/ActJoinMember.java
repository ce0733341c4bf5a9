/*
 * Holds one activity sign-up entry, a name and a phone number. Both fields are filled by Gson
 * through @Expose, and the class has only getters.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

/**
 * 活动的报名信息
 */
public class ActJoinMember {

	@Expose
	private String realName; // 姓名
	@Expose
	private String telephone; // 电话

	public String getRealName() {
		return realName;
	}

	public String getTelephone() {
		return telephone;
	}

	@Override
	public String toString() {
		return "ActJoinMember{realName='" + realName + "', telephone='" + telephone + "'}";
	}
}
