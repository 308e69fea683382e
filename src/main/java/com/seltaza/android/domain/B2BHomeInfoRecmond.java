/*
 * Holds one goods entry: goods_id, goods_name, img_path, price and market_price as text, color and
 * standard. It extends B2BHomeInfoRecommend and adds these fields and their accessors. Its
 * toString prints only the fields declared here and does not call the parent's. It is the element
 * type of B2BHomeInfo's recommend list.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class B2BHomeInfoRecmond extends B2BHomeInfoRecommend implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	int goods_id;
	String goods_name;
	String img_path;
	/**
	 * Both prices are Strings, so any arithmetic or comparison needs them parsed first; this class
	 * never parses them. For example, "9.5" compared with "10" as text puts "10" first.
	 */
	String price;
	String market_price;
	String color;
	String standard;
	
	public B2BHomeInfoRecmond() {
		
	}

	public B2BHomeInfoRecmond(int goods_id, String goods_name, String img_path,
			String price, String market_price, String color, String standard) {
		// Runs the parent's no-arg constructor before assigning the seven fields declared here.
		super();
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.img_path = img_path;
		this.price = price;
		this.market_price = market_price;
		this.color = color;
		this.standard = standard;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getColor() {
		return color;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getImg_path() {
		return img_path;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getPrice() {
		return price;
	}

	public String getStandard() {
		return standard;
	}

	public void setColor(String color) {
		this.color = color;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setImg_path(String img_path) {
		this.img_path = img_path;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setStandard(String standard) {
		this.standard = standard;
	}

	@Override
	public String toString() {
		return "B2BHomeInfoRecmond [goods_id=" + goods_id + ", goods_name="
				+ goods_name + ", img_path=" + img_path + ", price=" + price
				+ ", market_price=" + market_price + ", color=" + color
				+ ", standard=" + standard + "]";
	}

}
