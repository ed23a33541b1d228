/*
 * Holder for one comment entry with seven String fields and accessors.
 */
package com.solrovan.solrovan.bean;

/**
 * 我的评论
 */
public class DiscussMessage {
	private String eva_id;
	private String theme;
	private String content;
	private String reply;
	private String update_time;
	/**
	 * choice and checkbox start as "0" rather than null, so a fresh instance can be read without a
	 * null check; the other five fields start null.
	 */
	private String choice = "0";
	private String checkbox = "0";

	public String getEva_id() {
		return eva_id;
	}

	public void setEva_id(String eva_id) {
		this.eva_id = eva_id;
	}

	public String getTheme() {
		return theme;
	}

	public void setTheme(String theme) {
		this.theme = theme;
	}

	public String getContent() {
		return content;
	}

	public void setContent(String content) {
		this.content = content;
	}

	public String getReply() {
		return reply;
	}

	public void setReply(String reply) {
		this.reply = reply;
	}

	public String getUpdate_time() {
		return update_time;
	}

	public void setUpdate_time(String update_time) {
		this.update_time = update_time;
	}

	public String getChoice() {
		return choice;
	}

	public void setChoice(String choice) {
		this.choice = choice;
	}

	public String getCheckbox() {
		return checkbox;
	}

	public void setCheckbox(String checkbox) {
		this.checkbox = checkbox;
	}
}
