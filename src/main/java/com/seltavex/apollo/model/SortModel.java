/*
 * Base for list entries grouped by first letter: subclasses supply getSortName, and other code
 * stores the letter through setSortLetters.
 */
package com.seltavex.apollo.model;

import java.io.Serializable;

/**
 * 按拼音首字母排序的列表项
 */
public abstract class SortModel implements Serializable {

	private String sortLetters; // 拼音首字母，A-Z或#

	public String getSortLetters() {
		return sortLetters;
	}

	public void setSortLetters(String sortLetters) {
		this.sortLetters = sortLetters;
	}

	/**
	 * 用来取拼音的名字
	 */
	public abstract String getSortName();
}
