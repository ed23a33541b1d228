package com.solrovan.solrovan.bean;

/**
 * 一元抢
 */
public class OneYuanToRob {
	private String act_id;

	public String getAct_id() {
		return act_id;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}
}
