/*
 * Holds id, topic, image and adver for one entry and is the element type of HomeIndexInfo's
 * sbuject list.
 */
package com.seltaza.android.domain;

public class HomeIndexTopicsInfo {
	private int id;
	private String topic;
	private String image;
	private String adver;
	public HomeIndexTopicsInfo() {
		super();
	}
	
	
	/**
	 * Same four fields and argument order as HomePromotionSale, yet the two classes are unrelated
	 * types.
	 */
	public HomeIndexTopicsInfo(int id, String topic, String image, String adver) {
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
		return "HomeIndexTopicsInfo [id=" + id + ", topic=" + topic
				+ ", image=" + image + ", adver=" + adver + "]";
	}
	
	

}
