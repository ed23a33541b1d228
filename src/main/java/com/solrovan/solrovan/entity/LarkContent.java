/*
 * Read-only view of one activity: fourteen String fields exposed only by getters, with no setter
 * or constructor assigning them, so each reads null unless filled from outside the class.
 */
package com.solrovan.solrovan.entity;

/**
 * 活动
 */
public class LarkContent {
	private String theme;
	private String name;
	private String type;
	private String cost;
	private String obj;
	private String activityTime;
	private String names;
	private String content;
	private String juli;
	/**
	 * numsy and num are separate strings; neither is parsed or compared here.
	 */
	private String numsy;
	private String num;
	private String pic;
	private String avtimage;
	private String id;

	public String getTheme() {
		return theme;
	}

	public String getName() {
		return name;
	}

	public String getType() {
		return type;
	}

	public String getCost() {
		return cost;
	}

	public String getObj() {
		return obj;
	}

	public String getActivityTime() {
		return activityTime;
	}

	public String getNames() {
		return names;
	}

	public String getContent() {
		return content;
	}

	public String getJuli() {
		return juli;
	}

	public String getNumsy() {
		return numsy;
	}

	public String getNum() {
		return num;
	}

	public String getPic() {
		return pic;
	}

	public String getAvtimage() {
		return avtimage;
	}

	public String getId() {
		return id;
	}
}
