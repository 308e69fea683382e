/*
 * Holds an int id with topic, image and adver strings and is the element type of
 * HomePromotionInfo's sale list.
 */
package com.seltaza.android.domain;

public class HomePromotionSale {
	private int id;
	private String topic;
	private String image;
	private String adver;
	
	public HomePromotionSale() {
		super();
	}
	/**
	 * Stores the four values unchanged, with no null check and no range check on id.
	 */
	public HomePromotionSale(int id, String topic, String image, String adver) {
		super();
		this.id = id;
		this.topic = topic;
		this.image = image;
		this.adver = adver;
	}
	public String getAdver() {
		return adver;
	}
	public int getId() {
		return id;
	}
	public String getImage() {
		return image;
	}
	public String getTopic() {
		return topic;
	}
	public void setAdver(String adver) {
		this.adver = adver;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	@Override
	public String toString() {
		return "HomePromotionSale [id=" + id + ", topic=" + topic + ", image="
				+ image + ", adver=" + adver + "]";
	}
	
	
}
