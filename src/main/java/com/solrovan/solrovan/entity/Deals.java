/*
 * Models a single deal: its text, two prices, region and category tags, a purchase counter, two
 * date strings, a distance, image and link URLs, a commission ratio and the businesses that offer
 * it. State lives in private fields that are read and written one at a time through getters and
 * setters, or all at once through the eighteen-argument constructor. toString turns the whole
 * state, including the nested lists, into one long diagnostic string.
 */
package com.solrovan.solrovan.entity;

import java.util.List;

public class Deals {

	private String deal_id;
	
	private String title;
	
	private String description;
	
	private String city;
	
	/**
	 * Both prices are float, and the constructor takes list_price before current_price; two float
	 * arguments passed in the wrong order still compile.
	 */
	private float list_price;
	
	private float current_price;
	
	private List<String> regions;
	
	private List<String> categories;
	
	private int purchase_count;
	
	/**
	 * Deadline and publish date are kept as raw strings; nothing here parses them or checks their
	 * format.
	 */
	private String purchase_deadline;
	
	private String publish_date;
	
	private int distance;
	
	private String image_url;
	
	private String s_image_url;
	
	private String deal_url;
	
	private String deal_h5_url;
	
	private float commission_ratio;
	
	/**
	 * Elements are Businesses objects, which do not override toString, so in this class's toString
	 * they print as class name plus hash.
	 */
	private List<Businesses> businesses;
	
	public Deals() {
		
	}

	/**
	 * Each parameter is stored as given, with no null check and no copy, so the three lists stay
	 * shared with whoever passed them in.
	 */
	public Deals(String deal_id, String title, String description,
			String city, float list_price, float current_price,
			List<String> regions, List<String> categories, int purchase_count,
			String purchase_deadline, String publish_date, int distance,
			String image_url, String s_image_url, String deal_url,
			String deal_h5_url, float commission_ratio,
			List<Businesses> businesses) {
		
		this.deal_id = deal_id;
		this.title = title;
		this.description = description;
		this.city = city;
		this.list_price = list_price;
		this.current_price = current_price;
		this.regions = regions;
		this.categories = categories;
		this.purchase_count = purchase_count;
		this.purchase_deadline = purchase_deadline;
		this.publish_date = publish_date;
		this.distance = distance;
		this.image_url = image_url;
		this.s_image_url = s_image_url;
		this.deal_url = deal_url;
		this.deal_h5_url = deal_h5_url;
		this.commission_ratio = commission_ratio;
		this.businesses = businesses;
	}

	/**
	 * Returns the stored list itself, so adding to or removing from it changes this deal directly.
	 */
	public List<Businesses> getBusinesses() {
		return businesses;
	}

	public List<String> getCategories() {
		return categories;
	}

	public String getCity() {
		return city;
	}

	public float getCommission_ratio() {
		return commission_ratio;
	}

	public float getCurrent_price() {
		return current_price;
	}

	public String getDeal_h5_url() {
		return deal_h5_url;
	}

	public String getDeal_id() {
		return deal_id;
	}

	public String getDeal_url() {
		return deal_url;
	}

	public String getDescription() {
		return description;
	}

	public int getDistance() {
		return distance;
	}

	public String getImage_url() {
		return image_url;
	}

	public float getList_price() {
		return list_price;
	}

	public String getPublish_date() {
		return publish_date;
	}

	public int getPurchase_count() {
		return purchase_count;
	}

	public String getPurchase_deadline() {
		return purchase_deadline;
	}

	public List<String> getRegions() {
		return regions;
	}

	public String getS_image_url() {
		return s_image_url;
	}

	public String getTitle() {
		return title;
	}

	/**
	 * Replaces the reference outright; passing null makes getBusinesses return null afterwards.
	 */
	public void setBusinesses(List<Businesses> businesses) {
		this.businesses = businesses;
	}

	public void setCategories(List<String> categories) {
		this.categories = categories;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCommission_ratio(float commission_ratio) {
		this.commission_ratio = commission_ratio;
	}

	public void setCurrent_price(float current_price) {
		this.current_price = current_price;
	}

	public void setDeal_h5_url(String deal_h5_url) {
		this.deal_h5_url = deal_h5_url;
	}

	public void setDeal_id(String deal_id) {
		this.deal_id = deal_id;
	}

	public void setDeal_url(String deal_url) {
		this.deal_url = deal_url;
	}

	public void setDescription(String description) {
		this.description = description;
	}

	public void setDistance(int distance) {
		this.distance = distance;
	}

	public void setImage_url(String image_url) {
		this.image_url = image_url;
	}

	public void setList_price(float list_price) {
		this.list_price = list_price;
	}

	public void setPublish_date(String publish_date) {
		this.publish_date = publish_date;
	}

	public void setPurchase_count(int purchase_count) {
		this.purchase_count = purchase_count;
	}

	public void setPurchase_deadline(String purchase_deadline) {
		this.purchase_deadline = purchase_deadline;
	}

	public void setRegions(List<String> regions) {
		this.regions = regions;
	}

	public void setS_image_url(String s_image_url) {
		this.s_image_url = s_image_url;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Each field is printed twice, once read directly and once through its getter, so both halves
	 * show the same values. The tail appends getClass(), the identity hashCode inherited from
	 * Object, and Object's own toString, which is the class name followed by that hash in hex. For
	 * example, a deal with deal_id "7" prints both deal_id=7 and getDeal_id()=7.
	 */
	@Override
	public String toString() {
		return "Deals [deal_id=" + deal_id + ", title=" + title
				+ ", description=" + description + ", city=" + city
				+ ", list_price=" + list_price + ", current_price="
				+ current_price + ", regions=" + regions + ", categories="
				+ categories + ", purchase_count=" + purchase_count
				+ ", purchase_deadline=" + purchase_deadline
				+ ", publish_date=" + publish_date + ", distance=" + distance
				+ ", image_url=" + image_url + ", s_image_url=" + s_image_url
				+ ", deal_url=" + deal_url + ", deal_h5_url=" + deal_h5_url
				+ ", commission_ratio=" + commission_ratio + ", businesses="
				+ businesses + ", getDeal_id()=" + getDeal_id()
				+ ", getTitle()=" + getTitle() + ", getDescription()="
				+ getDescription() + ", getCity()=" + getCity()
				+ ", getList_price()=" + getList_price()
				+ ", getCurrent_price()=" + getCurrent_price()
				+ ", getRegions()=" + getRegions() + ", getCategories()="
				+ getCategories() + ", getPurchase_count()="
				+ getPurchase_count() + ", getPurchase_deadline()="
				+ getPurchase_deadline() + ", getPublish_date()="
				+ getPublish_date() + ", getDistance()=" + getDistance()
				+ ", getImage_url()=" + getImage_url() + ", getS_image_url()="
				+ getS_image_url() + ", getDeal_url()=" + getDeal_url()
				+ ", getDeal_h5_url()=" + getDeal_h5_url()
				+ ", getCommission_ratio()=" + getCommission_ratio()
				+ ", getBusinesses()=" + getBusinesses() + ", getClass()="
				+ getClass() + ", hashCode()=" + hashCode() + ", toString()="
				+ super.toString() + "]";
	}
	
	
}
