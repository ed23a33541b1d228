/*
 * Filter holder with six String fields and accessors; nothing here parses or compares the values.
 */
package com.solrovan.solrovan.bean;

/**
 * 筛选条件
 */
public class ConditionInfo {
	private String tag;
	private String content;
	/**
	 * Unlike the other fields, age1 is public, so it can be changed directly as well as through
	 * setAge1.
	 */
	public String age1;
	private String age2;
	private String money1;
	private String money2;

	public String getTag() {
		return tag;
	}

	public void setTag(String tag) {
		this.tag = tag;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getAge1() {
		return age1;
	}

	public void setAge1(String age1) {
		this.age1 = age1;
	}

	public String getAge2() {
		return age2;
	}

	public void setAge2(String age2) {
		this.age2 = age2;
	}

	public String getMoney1() {
		return money1;
	}

	public void setMoney1(String money1) {
		this.money1 = money1;
	}

	public String getMoney2() {
		return money2;
	}

	public void setMoney2(String money2) {
		this.money2 = money2;
	}
}
