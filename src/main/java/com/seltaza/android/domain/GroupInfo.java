/*
 * Holds one list entry for a group item: ids and texts as Strings, both prices as doubles and
 * orders as an int. It is filled through the all-values constructor or the setters and read back
 * unchanged, with no checks or derived values.
 */
package com.seltaza.android.domain;

// 团购信息
public class GroupInfo {
	// goods_id
	private String goods_id;
	// shop_id
	private String shop_id;
	// SKU
	private String goods_sn;
	// 商品名称
	private String goods_name;
	// 市场价格
	private double market_price;
	// 价格
	private double price;
	// 图片
	private String image;
	// 广告信息
	private String adver;
	/**
	 * Kept as text, not as a number.
	 */
	private String rate;
	/**
	 * An int count that reads 0 until set.
	 */
	private int orders;
	public GroupInfo() {
		super();
	}
	/**
	 * goods_sn precedes goods_name here, while HomeIndexGoodsInfo takes goods_name first; both are
	 * Strings, so copying a call between the two compiles and swaps the values.
	 */
	public GroupInfo(String goods_id, String shop_id, String goods_sn,
			String goods_name, double market_price, double price, String image,
			String adver, String rate, int orders) {
		super();
		this.goods_id = goods_id;
		this.shop_id = shop_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		// A double here, while GroupDetailInfo keeps its prices as Strings, so moving a value
		// between the two needs a parse or format step.
		this.market_price = market_price;
		this.price = price;
		this.image = image;
		this.adver = adver;
		this.rate = rate;
		this.orders = orders;
	}
	public String getAdver() {
		return adver;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getGoods_sn() {
		return goods_sn;
	}
	public String getImage() {
		return image;
	}
	public double getMarket_price() {
		return market_price;
	}

	public int getOrders() {
		return orders;
	}

	public double getPrice() {
		return price;
	}

	public String getRate() {
		return rate;
	}
	
	public String getShop_id() {
		return shop_id;
	}

	public void setAdver(String adver) {
		this.adver = adver;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}
	public void setOrders(int orders) {
		this.orders = orders;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	@Override
	public String toString() {
		// Doubles print in Double's string form, so a price of 12 appears as 12.0.
		return "GroupInfo [goods_id=" + goods_id + ", shop_id=" + shop_id
				+ ", goods_sn=" + goods_sn + ", goods_name=" + goods_name
				+ ", market_price=" + market_price + ", price=" + price
				+ ", image=" + image + ", adver=" + adver + ", rate=" + rate
				+ ", orders=" + orders + "]";
	}
}
