/*
 * Holds one seller record with every attribute kept as a String, including identifiers, timestamps
 * and coordinates. Field names start with a capital letter except id, lat and lng. Each field has
 * a matching getter and setter, and the 23-argument constructor fills all of them in declaration
 * order. There is no validation, so null or empty values pass through unchanged.
 */
package com.solrovan.solrovan.entity;

public class LarkSeller {

	private String Address;
	private String Area;
	private String BusInformation;
	private String BusinessHous;
	private String Contact;
	private String Content;
	private String Createtime;
	private String HotDistrict;
	private String ImgUrl;
	private String IndexImg;
	private String Mid;
	private String Mod;
	private String Name;
	private String PassBus;
	private String Seq;
	private String ShopId;
	private String Status;
	private String Subway;
	private String SupplierId;
	private String Tel;
	private String id;
	/**
	 * lat and lng are text, not numbers; any caller doing arithmetic must parse them first, and a
	 * non-numeric value is not rejected here.
	 */
	private String lat;
	private String lng;

	public LarkSeller() {
		// Same as the call the compiler would add; every field is left null.
		super();

	}

	public LarkSeller(String address, String area, String busInformation,
			String businessHous, String contact, String content,
			String createtime, String hotDistrict, String imgUrl,
			String indexImg, String mid, String mod, String name,
			String passBus, String seq, String shopId, String status,
			String subway, String supplierId, String tel, String id,
			String lat, String lng) {

		// The capitalized fields differ from the lowercase parameter names, so plain assignment
		// reaches the field. The last three, id, lat and lng, share their parameter's name and
		// therefore need this.
		Address = address;
		Area = area;
		BusInformation = busInformation;
		BusinessHous = businessHous;
		Contact = contact;
		Content = content;
		Createtime = createtime;
		HotDistrict = hotDistrict;
		ImgUrl = imgUrl;
		IndexImg = indexImg;
		Mid = mid;
		Mod = mod;
		Name = name;
		PassBus = passBus;
		Seq = seq;
		ShopId = shopId;
		Status = status;
		Subway = subway;
		SupplierId = supplierId;
		Tel = tel;
		this.id = id;
		this.lat = lat;
		this.lng = lng;
	}

	/**
	 * The accessors below pass values straight through in both directions, so whatever string,
	 * empty or null, was last set is what the getter returns.
	 */
	public String getAddress() {
		return Address;
	}

	public void setAddress(String address) {
		Address = address;
	}

	public String getArea() {
		return Area;
	}

	public void setArea(String area) {
		Area = area;
	}

	public String getBusInformation() {
		return BusInformation;
	}

	public void setBusInformation(String busInformation) {
		BusInformation = busInformation;
	}

	public String getBusinessHous() {
		return BusinessHous;
	}

	public void setBusinessHous(String businessHous) {
		BusinessHous = businessHous;
	}

	public String getContact() {
		return Contact;
	}

	public void setContact(String contact) {
		Contact = contact;
	}

	public String getContent() {
		return Content;
	}

	public void setContent(String content) {
		Content = content;
	}

	public String getCreatetime() {
		return Createtime;
	}

	public void setCreatetime(String createtime) {
		Createtime = createtime;
	}

	public String getHotDistrict() {
		return HotDistrict;
	}

	public void setHotDistrict(String hotDistrict) {
		HotDistrict = hotDistrict;
	}

	public String getImgUrl() {
		return ImgUrl;
	}

	public void setImgUrl(String imgUrl) {
		ImgUrl = imgUrl;
	}

	public String getIndexImg() {
		return IndexImg;
	}

	public void setIndexImg(String indexImg) {
		IndexImg = indexImg;
	}

	public String getMid() {
		return Mid;
	}

	public void setMid(String mid) {
		Mid = mid;
	}

	public String getMod() {
		return Mod;
	}

	public void setMod(String mod) {
		Mod = mod;
	}

	public String getName() {
		return Name;
	}

	public void setName(String name) {
		Name = name;
	}

	public String getPassBus() {
		return PassBus;
	}

	public void setPassBus(String passBus) {
		PassBus = passBus;
	}

	public String getSeq() {
		return Seq;
	}

	public void setSeq(String seq) {
		Seq = seq;
	}

	public String getShopId() {
		return ShopId;
	}

	public void setShopId(String shopId) {
		ShopId = shopId;
	}

	public String getStatus() {
		return Status;
	}

	public void setStatus(String status) {
		Status = status;
	}

	public String getSubway() {
		return Subway;
	}

	public void setSubway(String subway) {
		Subway = subway;
	}

	public String getSupplierId() {
		return SupplierId;
	}

	public void setSupplierId(String supplierId) {
		SupplierId = supplierId;
	}

	public String getTel() {
		return Tel;
	}

	public void setTel(String tel) {
		Tel = tel;
	}

	public String getId() {
		return id;
	}

	public void setId(String id) {
		this.id = id;
	}

	public String getLat() {
		return lat;
	}

	public void setLat(String lat) {
		this.lat = lat;
	}

	public String getLng() {
		return lng;
	}

	public void setLng(String lng) {
		this.lng = lng;
	}

}
