/*
 * Abstract callback with a success method that takes a ResponseInfo and a failure method that
 * takes an HttpException and a message.
 */
package com.seltavex.apollo.utils.http.callback;

import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.ResponseInfo;

/**
 * 请求回调，两个方法都在主线程上调用
 */
public abstract class RequestCallBack<T> {

    public abstract void onSuccess(ResponseInfo<T> responseInfo);

    public abstract void onFailure(HttpException error, String msg);
}
