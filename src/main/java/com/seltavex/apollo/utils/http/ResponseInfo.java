/*
 * Wraps one result of type T in a final field for onSuccess.
 */
package com.seltavex.apollo.utils.http;

/**
 * 请求成功时交给回调的结果
 */
public class ResponseInfo<T> {

    public final T result; // 返回的内容

    public ResponseInfo(T result) {
        this.result = result;
    }
}
