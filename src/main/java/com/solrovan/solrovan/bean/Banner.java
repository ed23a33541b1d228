/*
 * Holder for one banner: two strings, banner and url, set and read through accessors, both null
 * until set.
 */
package com.solrovan.solrovan.bean;

/**
 * 首页广告
 */
public class Banner {
	private String banner;
	private String url;

	public String getBanner() {
		return banner;
	}

	public void setBanner(String banner) {
		this.banner = banner;
	}

	public String getUrl() {
		return url;
	}

	public void setUrl(String url) {
		this.url = url;
	}
}
