/*
 * Read-only pair of strings, title and identifying; no setter or constructor assigns them.
 */
package com.solrovan.solrovan.bean;

/**
 * 分类
 */
public class Horizlist {
	private String title;
	private String identifying;

	public String getTitle() {
		return title;
	}

	public String getIdentifying() {
		return identifying;
	}
}
