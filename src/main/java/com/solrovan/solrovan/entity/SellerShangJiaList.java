/*
 * One seller entry exposing five strings, id, name, areaName, address and indexImg, through
 * getters only; no setter or constructor assigns them.
 */
package com.solrovan.solrovan.entity;

/**
 * 商家列表
 */
public class SellerShangJiaList {
	private String id;
	private String name;
	private String areaName;
	private String address;
	private String indexImg;

	public String getId() {
		return id;
	}

	public String getName() {
		return name;
	}

	public String getAreaName() {
		return areaName;
	}

	public String getAddress() {
		return address;
	}

	public String getIndexImg() {
		return indexImg;
	}
}
