package com.seltavex.apollo.service;

/**
 * Called with true only after a like succeeds; failures never reach it.
 */
public interface LikeService$OnLikeCallBackListener {
		void onCallBack(boolean isLike);
	}
