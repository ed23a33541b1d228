/*
 * Wraps one public String field with a getter and setter.
 */
package com.solrovan.solrovan.bean;

public class Pices {

	public String pices;

	public String getPices() {
		return pices;
	}

	public void setPices(String pices) {
		this.pices = pices;
	}

}
