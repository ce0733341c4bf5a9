/*
 * A user row in member lists, sortable by nickname through SortModel. The exposed fields hold
 * server data, while isPrepareInvite is client-side state marking who is chosen for an invite.
 * Getters return wrapper types, so callers must check for null before unboxing.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

/**
 * 用户列表里的一个用户
 */
public class Member extends SortModel {

	@Expose
	private Long userId; // 用户id
	@Expose
	private String nickName; // 昵称
	@Expose
	private Integer isFollow; // 当前用户是否关注了他
	@Expose
	private Long lastLoginDate; // 最后登录时间
	@Expose
	private Integer status; // 加入部落的申请状态：0待审核 1已同意 2已拒绝
	/**
	 * Has only a getter; the value is set by deserialization.
	 */
	@Expose
	private Integer distance; // 附近的人的距离，米
	@Expose
	private String city; // 城市
	@Expose
	private String sign; // 个性签名

	private boolean isPrepareInvite = false; // 是否选中要邀请

	public Long getUserId() {
		return userId;
	}

	public void setUserId(Long userId) {
		this.userId = userId;
	}

	public String getNickName() {
		return nickName;
	}

	public void setNickName(String nickName) {
		this.nickName = nickName;
	}

	public Integer getIsFollow() {
		return isFollow;
	}

	public void setIsFollow(Integer isFollow) {
		this.isFollow = isFollow;
	}

	public Long getLastLoginDate() {
		return lastLoginDate;
	}

	public void setLastLoginDate(Long lastLoginDate) {
		this.lastLoginDate = lastLoginDate;
	}

	public Integer getStatus() {
		return status;
	}

	public void setStatus(Integer status) {
		this.status = status;
	}

	public Integer getDistance() {
		return distance;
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

	public boolean isPrepareInvite() {
		return isPrepareInvite;
	}

	public void setIsPrepareInvite(boolean isPrepareInvite) {
		this.isPrepareInvite = isPrepareInvite;
	}

	@Override
	public String getSortName() {
		// May return null when the nickname is missing, which any sorting code reading getSortName
		// receives as is.
		return nickName;
	}

	@Override
	public String toString() {
		// Leaves out isPrepareInvite and the inherited sortLetters.
		return "Member{userId=" + userId + ", nickName='" + nickName + "', isFollow=" + isFollow
				+ ", lastLoginDate=" + lastLoginDate + ", status=" + status + ", distance=" + distance
				+ ", city='" + city + "', sign='" + sign + "'}";
	}
}
