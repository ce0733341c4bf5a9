package com.seltavex.apollo.service;

/**
 * Gets true when an unfollow succeeds, and false on a server or network error.
 */
public interface FriendService$OnUnFollowCallBackListener {
		void onCallBack(boolean isLike);
	}
