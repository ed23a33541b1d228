/*
 * Holds one profile record as seven public String fields with matching getters and setters, none
 * of which checks its input. Implementing Serializable lets instances go through Java object
 * serialization as a whole. HomeMom has the identical field set, but the two types share no base
 * class, so one cannot stand in for the other.
 */
package com.solrovan.solrovan.bean;

import java.io.Serializable;

/**
 * 辣妈专家
 */
public class Expert implements Serializable {
	public String mom_id;
	public String cover_pic;
	public String mom_pic;
	public String mom_name;
	public String baby_age;
	public String baby_sex;
	/**
	 * Every field starts as null until it is assigned directly or through its setter.
	 */
	public String title;

	public String getMom_id() {
		return mom_id;
	}

	public void setMom_id(String mom_id) {
		this.mom_id = mom_id;
	}

	public String getCover_pic() {
		return cover_pic;
	}

	public void setCover_pic(String cover_pic) {
		this.cover_pic = cover_pic;
	}

	public String getMom_pic() {
		return mom_pic;
	}

	public void setMom_pic(String mom_pic) {
		this.mom_pic = mom_pic;
	}

	public String getMom_name() {
		return mom_name;
	}

	public void setMom_name(String mom_name) {
		this.mom_name = mom_name;
	}

	public String getBaby_age() {
		return baby_age;
	}

	public void setBaby_age(String baby_age) {
		this.baby_age = baby_age;
	}

	public String getBaby_sex() {
		return baby_sex;
	}

	public void setBaby_sex(String baby_sex) {
		this.baby_sex = baby_sex;
	}

	public String getTitle() {
		return title;
	}

	public void setTitle(String title) {
		this.title = title;
	}

}
