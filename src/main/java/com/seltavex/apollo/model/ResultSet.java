/*
 * Envelope of a server reply: check isSuccess before reading data, and use message as the text to
 * show.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

/**
 * 服务器返回的结果：是否成功、消息和数据
 */
public class ResultSet<T> {

	@Expose
	private boolean success; // 是否成功
	@Expose
	private String message; // 提示消息
	/**
	 * Its runtime type follows T, so deserializing needs the full generic type for data to become
	 * a T.
	 */
	@Expose
	private T data; // 返回的数据

	public boolean isSuccess() {
		return success;
	}

	public String getMessage() {
		return message;
	}

	public T getData() {
		return data;
	}

	@Override
	public String toString() {
		return "ResultSet{success=" + success + ", message='" + message + "', data=" + data + "}";
	}
}
