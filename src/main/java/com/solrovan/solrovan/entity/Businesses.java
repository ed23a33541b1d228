/*
 * Plain data holder for one business record: a name, numeric id, city, two int coordinates and two
 * URL strings. It has no logic of its own. An instance is built either through the full
 * constructor or empty and then filled through the setters. The getters hand back exactly what was
 * stored.
 */
package com.solrovan.solrovan.entity;

public class Businesses {

	private String name;
	private int id;
	private String city;
	/**
	 * Latitude and longitude are int, so only whole-number values fit.
	 */
	private int latitude;
	private int longitude;
	private String url;
	private String h5_url;
	public Businesses() {
		
	}
	
	
	public Businesses(String name, int id, String city, int latitude,
			int longitude, String url, String h5_url) {
		
		this.name = name;
		this.id = id;
		this.city = city;
		this.latitude = latitude;
		this.longitude = longitude;
		this.url = url;
		this.h5_url = h5_url;
	}


	public String getCity() {
		return city;
	}
	public String getH5_url() {
		return h5_url;
	}
	public int getId() {
		return id;
	}
	public int getLatitude() {
		return latitude;
	}
	public int getLongitude() {
		return longitude;
	}
	public String getName() {
		return name;
	}
	public String getUrl() {
		return url;
	}
	public void setCity(String city) {
		this.city = city;
	}
	public void setH5_url(String h5_url) {
		this.h5_url = h5_url;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setLatitude(int latitude) {
		this.latitude = latitude;
	}
	public void setLongitude(int longitude) {
		this.longitude = longitude;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setUrl(String url) {
		this.url = url;
	}
}
