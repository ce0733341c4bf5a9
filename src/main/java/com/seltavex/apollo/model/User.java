/*
 * The logged-in user, carrying the uid and token that requests send with each call. uid and token
 * have no setters, while the profile fields do, because the profile editor updates them after a
 * successful save.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;

/**
 * 登录的用户
 */
public class User implements Serializable {

	@Expose
	private Long uid; // 用户id，游客为0
	@Expose
	private String token; // 登录令牌
	@Expose
	private String nickName; // 昵称
	/**
	 * Nullable; the profile editor treats null as 1.
	 */
	@Expose
	private Integer sex; // 性别，1男 0女
	@Expose
	private String province; // 省份
	@Expose
	private String city; // 城市
	@Expose
	private String sign; // 个性签名

	public User() {
	}

	/**
	 * Builds a user with only a uid, such as 0 for a guest; every other field stays null.
	 */
	public User(Long uid) {
		this.uid = uid;
	}

	public Long getUid() {
		return uid;
	}

	public String getToken() {
		return token;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getSex() {
		return sex;
	}

	public void setSex(Integer sex) {
		this.sex = sex;
	}

	public String getProvince() {
		return province;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getSign() {
		return sign;
	}

	public void setSign(String sign) {
		this.sign = sign;
	}

	@Override
	public String toString() {
		return "User{uid=" + uid + ", token='" + token + "', nickName='" + nickName + "', sex=" + sex
				+ ", province='" + province + "', city='" + city + "', sign='" + sign + "'}";
	}
}
