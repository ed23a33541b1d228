/*
 * Mutable holder for one order: fourteen String fields, each with a getter and setter that store
 * and return the value unchanged.
 */
package com.solrovan.solrovan.bean;

/**
 * 订单
 */
public class OrderInfo {
	/**
	 * order_id and order_num are separate fields; the class keeps no link between them.
	 */
	private String order_id;
	private String order_num;
	private String act_id;
	private String act_theme;
	/**
	 * mer_name and mer_id are likewise independent strings.
	 */
	private String mer_name;
	private String mer_id;
	/**
	 * price is text too; parse it before any arithmetic.
	 */
	private String price;
	/**
	 * balanceStatus, is_valid and status are text, so compare them as strings; no numeric or
	 * boolean form exists here.
	 */
	private String balanceStatus;
	private String end;
	private String is_valid;
	private String status;
	/**
	 * create_time and end are strings with no date format enforced.
	 */
	private String create_time;
	private String tags;
	private String cover;

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getOrder_num() {
		return order_num;
	}

	public void setOrder_num(String order_num) {
		this.order_num = order_num;
	}

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public String getAct_theme() {
		return act_theme;
	}

	public void setAct_theme(String act_theme) {
		this.act_theme = act_theme;
	}

	public String getMer_name() {
		return mer_name;
	}

	public void setMer_name(String mer_name) {
		this.mer_name = mer_name;
	}

	public String getMer_id() {
		return mer_id;
	}

	public void setMer_id(String mer_id) {
		this.mer_id = mer_id;
	}

	public String getPrice() {
		return price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public String getBalanceStatus() {
		return balanceStatus;
	}

	public void setBalanceStatus(String balanceStatus) {
		this.balanceStatus = balanceStatus;
	}

	public String getEnd() {
		return end;
	}

	public void setEnd(String end) {
		this.end = end;
	}

	public String getIs_valid() {
		return is_valid;
	}

	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}

	public String getStatus() {
		return status;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public String getCreate_time() {
		return create_time;
	}

	public void setCreate_time(String create_time) {
		this.create_time = create_time;
	}

	public String getTags() {
		return tags;
	}

	public void setTags(String tags) {
		this.tags = tags;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}
}
