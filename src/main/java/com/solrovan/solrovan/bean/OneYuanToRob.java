/*
 * One row for OneYuanToRoAdapter: act_id, theme and price as strings; the adapter shows price
 * after a "￥" prefix.
 */
package com.solrovan.solrovan.bean;

/**
 * 一元抢
 */
public class OneYuanToRob {
	private String act_id;
	private String theme;
	private String price;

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

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}
}
