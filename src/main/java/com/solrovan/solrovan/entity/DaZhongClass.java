/*
 * Holds one result page of deals: a status string, two counts and the list of Deals objects. The
 * list is stored and returned by reference, so the caller and this object share it.
 */
package com.solrovan.solrovan.entity;

import java.util.List;

public class DaZhongClass {

	private String status;
	
	private int total_count;
	
	/**
	 * Set independently of total_count and of the list, so nothing here keeps count equal to
	 * deals.size().
	 */
	private int count;
	
	private List<Deals> deals;
	
	public DaZhongClass(){
		
	}

	public DaZhongClass(String status, int total_count, int count, List<Deals> deals){
		
		this.status = status;
		this.total_count = total_count;
		this.count = count;
		this.deals = deals;
	}
	
	public int getCount() {
		return count;
	}

	public List<Deals> getDeals() {
		return deals;
	}

	public String getStatus() {
		return status;
	}

	public int getTotal_count() {
		return total_count;
	}

	public void setCount(int count) {
		this.count = count;
	}
	
	public void setDeals(List<Deals> deals) {
		this.deals = deals;
	}
	
	public void setStatus(String status) {
		this.status = status;
	}

	public void setTotal_count(int total_count) {
		this.total_count = total_count;
	}
	
	
}
