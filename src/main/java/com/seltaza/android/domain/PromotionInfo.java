/*
 * Describes a promotion by an int id, the Strings topic, bgcolor, image and adver, and a list of
 * PromotionInfoGoods entries. The values are only stored and returned, and the class does not
 * implement Serializable.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class PromotionInfo {

	private int id;
	private String topic;
	private String bgcolor;
	private String image;
	private String adver;

	/**
	 * Empty list by default. setGoods and the full constructor replace it with the given
	 * reference, including null. getGoods returns that same list, so changes made through it
	 * affect this object.
	 */
	private List<PromotionInfoGoods> goods = new ArrayList<PromotionInfoGoods>();
	
	
	public PromotionInfo() {
	}


	public PromotionInfo(int id, String topic, String bgcolor, String image,
			String adver, List<PromotionInfoGoods> goods) {
		super();
		this.id = id;
		this.topic = topic;
		this.bgcolor = bgcolor;
		this.image = image;
		this.adver = adver;
		this.goods = goods;
	}


	public String getAdver() {
		return adver;
	}


	public String getBgcolor() {
		return bgcolor;
	}


	public List<PromotionInfoGoods> getGoods() {
		return goods;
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


	public void setBgcolor(String bgcolor) {
		this.bgcolor = bgcolor;
	}


	public void setGoods(List<PromotionInfoGoods> goods) {
		this.goods = goods;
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
		return "PromotionInfo [id=" + id + ", topic=" + topic + ", bgcolor="
				+ bgcolor + ", image=" + image + ", adver=" + adver
				+ ", goods=" + goods + "]";
	}
	
}
