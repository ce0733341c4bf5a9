/*
 * Sends form POST requests on a background thread pool and hands the response body or the failure
 * to a RequestCallBack on the main thread. The varargs overloads turn name-value pairs into
 * RequestParams, and postWithAuth puts the current user's uid and token first. Every path ends in
 * the three-argument post, which runs doPost on the executor and delivers the outcome through a
 * main-looper Handler. checkLogin and setReLoginFalse share the isReLogin flag, so a run of
 * expired-token replies opens the login screen only once until the flag is reset.
 */
package com.seltavex.apollo.utils;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;

import com.seltavex.apollo.common.MyApplication;
import com.seltavex.apollo.utils.http.HttpException;
import com.seltavex.apollo.utils.http.RequestParams;
import com.seltavex.apollo.utils.http.ResponseInfo;
import com.seltavex.apollo.utils.http.callback.RequestCallBack;

import org.apache.http.message.BasicNameValuePair;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

/**
 * 网络请求：在后台线程发送POST，结果回到主线程交给回调
 */
public class HttpUtils {

    /**
     * token失效时服务器返回的消息
     */
    private static final String RELOGIN = "请重新登录";

    /**
     * A cached pool reuses idle threads and starts new ones when needed, so concurrent requests do
     * not wait for each other.
     */
    private static final ExecutorService EXECUTOR = Executors.newCachedThreadPool();

    // 已经因为token失效打开过登录界面，登录界面打开时复位
    private static boolean isReLogin = false;

    /**
     * Pairs are added in argument order; with no pairs, no parameters are added.
     */
    public static void post(String url, RequestCallBack<String> callBack, BasicNameValuePair... pairs) {
        RequestParams params = new RequestParams();
        for (BasicNameValuePair pair : pairs) {
            params.addBodyParameter(pair);
        }
        post(url, params, callBack);
    }

    /**
     * 带上当前用户的userId和token
     */
    public static void postWithAuth(String url, RequestCallBack<String> callBack, BasicNameValuePair... pairs) {
        RequestParams params = new RequestParams();
        params.addBodyParameter("userId", ConstantUtils.CUR_USER.getUid() + "");
        params.addBodyParameter("token", ConstantUtils.CUR_USER.getToken());
        for (BasicNameValuePair pair : pairs) {
            params.addBodyParameter(pair);
        }
        post(url, params, callBack);
    }

    public static void post(final String url, final RequestParams params, final RequestCallBack<String> callBack) {
        // Created on the calling thread but bound to the main looper, so callbacks run on the UI
        // thread whichever thread calls post.
        final Handler handler = new Handler(Looper.getMainLooper());
        EXECUTOR.execute(new Runnable() {
            @Override
            public void run() {
                try {
                    final String result = doPost(url, params);
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            // The callback gets the whole body as one string.
                            callBack.onSuccess(new ResponseInfo<String>(result));
                        }
                    });
                } catch (final HttpException e) {
                    // Failures are logged with the url, then passed to onFailure with the
                    // exception's message.
                    LogUtils.e(url + " " + e.getMessage());
                    handler.post(new Runnable() {
                        @Override
                        public void run() {
                            callBack.onFailure(e, e.getMessage());
                        }
                    });
                }
            }
        });
    }

    private static String doPost(String url, RequestParams params) throws HttpException {
        HttpURLConnection conn = null;
        try {
            conn = (HttpURLConnection) new URL(url).openConnection();
            conn.setRequestMethod("POST");
            conn.setDoOutput(true);
            // Connecting may take up to 15 seconds and each read up to 30; past that, an
            // IOException is raised and wrapped in HttpException.
            conn.setConnectTimeout(15000);
            conn.setReadTimeout(30000);
            // The content type comes from the same params object that writes the body.
            conn.setRequestProperty("Content-Type", params.getContentType());
            OutputStream out = conn.getOutputStream();
            try {
                params.writeTo(out);
            } finally {
                // Closing the stream finishes the request body before the response code is read.
                out.close();
            }
            int code = conn.getResponseCode();
            // Any status outside 200 to 299 fails with the code and the reason, for example "404
            // Not Found".
            if (code < 200 || code >= 300) {
                throw new HttpException(code + " " + conn.getResponseMessage());
            }
            InputStream in = conn.getInputStream();
            try {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                byte[] buffer = new byte[8192];
                int len;
                while ((len = in.read(buffer)) != -1) {
                    body.write(buffer, 0, len);
                }
                // The body is decoded as UTF-8 whatever charset the server declares.
                return body.toString("UTF-8");
            } finally {
                in.close();
            }
        } catch (IOException e) {
            // Network and stream errors are wrapped, so callers handle one exception type.
            throw new HttpException(e);
        } finally {
            if (conn != null) {
                // The connection is released on success and on every failure.
                conn.disconnect();
            }
        }
    }

    /**
     * 检查服务器返回的失败消息是不是token失效
     *
     * @return 不是token失效时返回true，由调用者提示消息；token失效时清除登录状态，
     * 打开一次登录界面并返回false
     */
    public static boolean checkLogin(String message, Context context) {
        // equals is called on the constant, so a null message also returns true.
        if (!RELOGIN.equals(message)) {
            return true;
        }
        // Later expired-token replies only return false until setReLoginFalse clears the flag.
        if (!isReLogin) {
            isReLogin = true;
            ((MyApplication) context.getApplicationContext()).clearLoginParams();
            // 按类名打开，工具类不依赖界面类
            Intent intent = new Intent();
            intent.setClassName(context, "com.seltavex.apollo.ui.LoginActivity");
            context.startActivity(intent);
        }
        return false;
    }

    public static void setReLoginFalse() {
        isReLogin = false;
    }
}
