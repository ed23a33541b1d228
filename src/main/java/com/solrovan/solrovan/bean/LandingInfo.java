/*
 * Holds the three strings from a login result, userid, token and rongyunToken, each with a getter
 * and setter and null until set.
 */
package com.solrovan.solrovan.bean;

/**
 * 登录返回的用户信息
 */
public class LandingInfo {
	private String userid;
	private String token;
	private String rongyunToken;

	public String getUserid() {
		return userid;
	}

	public void setUserid(String userid) {
		this.userid = userid;
	}

	public String getToken() {
		return token;
	}

	public void setToken(String token) {
		this.token = token;
	}

	public String getRongyunToken() {
		return rongyunToken;
	}

	public void setRongyunToken(String rongyunToken) {
		this.rongyunToken = rongyunToken;
	}
}
