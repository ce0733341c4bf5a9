package com.seltavex.apollo.service;

/**
 * Gets true when a follow succeeds, and false on an error or a login redirect.
 */
public interface FriendService$OnFollowCallBackListener {
		void onCallBack(boolean isLike);
	}
