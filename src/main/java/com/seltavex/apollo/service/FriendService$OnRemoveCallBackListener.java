package com.seltavex.apollo.service;

import com.seltavex.apollo.model.Member;

/**
 * Called only after the server confirms the removal, with the removed member.
 */
public interface FriendService$OnRemoveCallBackListener {
		void onCallBack(Member member);
	}
