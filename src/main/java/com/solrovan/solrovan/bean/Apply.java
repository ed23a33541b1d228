/*
 * Mutable holder for one sign-up entry with nineteen String fields, each with a getter and setter
 * that store and return the value as given. No field is validated, parsed or defaulted, so unset
 * fields are null.
 */
package com.solrovan.solrovan.bean;

/**
 * 我的报名
 */
public class Apply {
	/**
	 * The identifiers jid, order_id and act_id are kept as text, not numbers.
	 */
	private String jid;
	private String order_id;
	private String act_id;
	private String theme;
	/**
	 * end_time and act_time are strings with no format enforced by this class.
	 */
	private String end_time;
	private String cover;
	private String tags;
	/**
	 * price and joinNum are text too; parse them before doing arithmetic.
	 */
	private String price;
	private String type;
	private String joinType;
	/**
	 * getObject returns this String, despite the name matching java.lang.Object.
	 */
	private String object;
	private String username;
	private String act_time;
	private String address;
	private String content;
	private String city;
	private String joinNum;
	private String style;
	private String headpic;

	public String getJid() {
		return jid;
	}

	public void setJid(String jid) {
		this.jid = jid;
	}

	public String getOrder_id() {
		return order_id;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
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

	public String getEnd_time() {
		return end_time;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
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

	public String getType() {
		return type;
	}

	public void setType(String type) {
		this.type = type;
	}

	public String getJoinType() {
		return joinType;
	}

	public void setJoinType(String joinType) {
		this.joinType = joinType;
	}

	public String getObject() {
		return object;
	}

	public void setObject(String object) {
		this.object = object;
	}

	public String getUsername() {
		return username;
	}

	public void setUsername(String username) {
		this.username = username;
	}

	public String getAct_time() {
		return act_time;
	}

	public void setAct_time(String act_time) {
		this.act_time = act_time;
	}

	public String getAddress() {
		return address;
	}

	public void setAddress(String address) {
		this.address = address;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getCity() {
		return city;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public String getJoinNum() {
		return joinNum;
	}

	public void setJoinNum(String joinNum) {
		this.joinNum = joinNum;
	}

	public String getStyle() {
		return style;
	}

	public void setStyle(String style) {
		this.style = style;
	}

	public String getHeadpic() {
		return headpic;
	}

	public void setHeadpic(String headpic) {
		this.headpic = headpic;
	}
}
