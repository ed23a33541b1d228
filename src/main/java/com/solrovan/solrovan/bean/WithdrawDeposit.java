/*
 * Data for a withdrawal: userid, phone, money and alipay as four strings with accessors.
 */
package com.solrovan.solrovan.bean;

/**
 * 提现信息
 */
public class WithdrawDeposit {
	private String userid;
	private String phone;
	/**
	 * money is text; nothing here checks that it is numeric or positive.
	 */
	private String money;
	private String alipay;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getPhone() {
		return phone;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public String getMoney() {
		return money;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	public String getAlipay() {
		return alipay;
	}

	public void setAlipay(String alipay) {
		this.alipay = alipay;
	}
}
