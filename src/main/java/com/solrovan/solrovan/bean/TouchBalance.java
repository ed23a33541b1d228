/*
 * One withdrawal record: five String fields with getters and setters.
 */
package com.solrovan.solrovan.bean;

/**
 * 提现记录
 */
public class TouchBalance {
	/**
	 * state is a String, so any status it carries is compared as text.
	 */
	private String state;
	private String alipayNum;
	private String avtname;
	/**
	 * createtime and money are text; this class neither parses nor formats them.
	 */
	private String createtime;
	private String money;

	public String getState() {
		return state;
	}

	public void setState(String state) {
		this.state = state;
	}

	public String getAlipayNum() {
		return alipayNum;
	}

	public void setAlipayNum(String alipayNum) {
		this.alipayNum = alipayNum;
	}

	public String getAvtname() {
		return avtname;
	}

	public void setAvtname(String avtname) {
		this.avtname = avtname;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}
}
