/*
 * Checked exception built from either a message or a cause; onFailure receives it.
 */
package com.seltavex.apollo.utils.http;

/**
 * 请求失败：连接出错或服务器返回了非2xx的状态码
 */
public class HttpException extends Exception {

    public HttpException(String detailMessage) {
        super(detailMessage);
    }

    public HttpException(Throwable throwable) {
        super(throwable);
    }
}
