/*
 * One page of a paged server result: this page's items plus the position and totals. With
 * currentPage 2 and pageCount 3, one more page remains to load.
 */
package com.seltavex.apollo.model;

import com.google.gson.annotations.Expose;

import java.io.Serializable;
import java.util.List;

/**
 * 分页数据
 */
public class Page<T> implements Serializable {

	/**
	 * Serializing a Page only works when T is serializable as well.
	 */
	@Expose
	private List<T> data; // 本页的数据
	@Expose
	private Integer currentPage; // 当前页，从1开始
	@Expose
	private Integer pageCount; // 总页数
	/**
	 * A Long, so a count above the int range still fits.
	 */
	@Expose
	private Long total; // 总条数

	public List<T> getData() {
		return data;
	}

	public Integer getCurrentPage() {
		return currentPage;
	}

	public Integer getPageCount() {
		return pageCount;
	}

	public Long getTotal() {
		return total;
	}

	@Override
	public String toString() {
		return "Page{data=" + data + ", currentPage=" + currentPage + ", pageCount=" + pageCount
				+ ", total=" + total + "}";
	}
}
