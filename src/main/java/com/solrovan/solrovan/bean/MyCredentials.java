/*
 * Holds one credential record as nine public String fields with plain getters and setters. Unlike
 * Expert and HomeMom, it does not implement Serializable. Ids, flags and times are all kept as raw
 * text, with no parsing or checks.
 */
package com.solrovan.solrovan.bean;

/**
 * 我的：凭据
 */

public class MyCredentials {

	// 凭据id
	public String id;
	/**
	 * is_judge and is_valid are flag values kept as strings, so callers compare them with equals
	 * rather than as numbers.
	 */
	public String is_judge;
	public String proof;
	// 订单id
	public String order_id;
	public String act_theme;
	/**
	 * end_time is stored exactly as received, and nothing here converts it to a date.
	 */
	public String end_time;
	public String act_id;

	public String cover;
	public String is_valid;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getIs_judge() {
		return is_judge;
	}

	public void setIs_judge(String is_judge) {
		this.is_judge = is_judge;
	}

	public String getProof() {
		return proof;
	}

	public void setProof(String proof) {
		this.proof = proof;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public String getAct_theme() {
		return act_theme;
	}

	public void setAct_theme(String act_theme) {
		this.act_theme = act_theme;
	}

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public String getCover() {
		return cover;
	}

	public void setCover(String cover) {
		this.cover = cover;
	}

	public String getIs_valid() {
		return is_valid;
	}

	public void setIs_valid(String is_valid) {
		this.is_valid = is_valid;
	}

}
