/*
 * Holder for one saved entry: seven String fields with plain getters and setters.
 */
package com.solrovan.solrovan.bean;

/**
 * 我的收藏
 */
public class Interest {
	/**
	 * id and act_id are stored separately; setting one never changes the other.
	 */
	private String id;
	private String act_id;
	private String theme;
	/**
	 * end and price are text, with no date or number format enforced.
	 */
	private String end;
	private String cover;
	private String tags;
	private String price;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
