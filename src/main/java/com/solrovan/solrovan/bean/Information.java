/*
 * Holder for one recommended activity with eleven String fields, each read and written through a
 * getter and setter without checks.
 */
package com.solrovan.solrovan.bean;

/**
 * 首页推荐活动
 */
public class Information {
	private String act_id;
	private String theme;
	private String address;
	/**
	 * price, juli and collection are kept as text; nothing here converts them to numbers.
	 */
	private String price;
	private String juli;
	private String biaoqian;
	private String collection;
	private String tags;
	private String moreShop;
	/**
	 * moreShop and moreCoupon are strings too, not booleans or counts.
	 */
	private String moreCoupon;
	/**
	 * cover is a plain string; building any full URL from it is left to callers.
	 */
	private String cover;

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

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getJuli() {
		return juli;
	}

	public void setJuli(String juli) {
		this.juli = juli;
	}

	public String getBiaoqian() {
		return biaoqian;
	}

	public void setBiaoqian(String biaoqian) {
		this.biaoqian = biaoqian;
	}

	public String getCollection() {
		return collection;
	}

	public void setCollection(String collection) {
		this.collection = collection;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getMoreShop() {
		return moreShop;
	}

	public void setMoreShop(String moreShop) {
		this.moreShop = moreShop;
	}

	public String getMoreCoupon() {
		return moreCoupon;
	}

	public void setMoreCoupon(String moreCoupon) {
		this.moreCoupon = moreCoupon;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}
}
