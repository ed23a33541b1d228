/*
 * One daily record: id, text, a creation time string and a list of picture strings.
 */
package com.solrovan.solrovan.bean;

import java.util.ArrayList;

/**
 * 每日记录
 */
public class DailyRecord {
	private String id;
	private String text;
	/**
	 * DailyRecordAdapter parses this as whole seconds since the epoch.
	 */
	private String createtime;
	private ArrayList<String> pics;

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getText() {
		return text;
	}

	public void setText(String text) {
		this.text = text;
	}

	public String getCreatetime() {
		return createtime;
	}

	public void setCreatetime(String createtime) {
		this.createtime = createtime;
	}

	public ArrayList<String> getPics() {
		// Returns the stored list itself, so a caller's changes show up in this record.
		return pics;
	}

	public void setPics(ArrayList<String> pics) {
		this.pics = pics;
	}
}
