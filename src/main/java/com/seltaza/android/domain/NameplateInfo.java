/*
 * Holds one goods entry: identifiers, name, two prices, image references, a rate, an order count
 * and an end time. It is filled by the no-argument constructor plus setters, or by the all-fields
 * constructor. Unlike the order classes above, it is not Serializable. NameplateInfoList carries
 * these entries in its data list, and toString prints every field in declaration order.
 */
package com.seltaza.android.domain;

public class NameplateInfo {
	
	/**
	 * goods_id and shop_id are Strings here, while MyOrdersInfoTeamInfo keeps goods_id as an int,
	 * so moving between the two needs parsing.
	 */
	private String goods_id;
	private String shop_id;
	private String goods_sn;
	private String goods_name;
	private double market_price;
	private double price;
	private String logo;
	private String image;
	private String adver;
	/**
	 * rate is text, so comparing or sorting by it is lexical unless parsed first; "10" sorts
	 * before "9".
	 */
	private String rate;
	private int orders;
	/**
	 * endtime is a long whose unit this class does not fix.
	 */
	private long endtime;
	public NameplateInfo() {
		super();
	}
	/**
	 * Assigns all twelve fields as given, with no checks. market_price and price are adjacent
	 * doubles, so swapping them still compiles.
	 */
	public NameplateInfo(String goods_id, String shop_id, String goods_sn,
			String goods_name, double market_price, double price, String logo,
			String image, String adver, String rate, int orders, long endtime) {
		super();
		this.goods_id = goods_id;
		this.shop_id = shop_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.market_price = market_price;
		this.price = price;
		this.logo = logo;
		this.image = image;
		this.adver = adver;
		this.rate = rate;
		this.orders = orders;
		this.endtime = endtime;
	}
	public String getAdver() {
		return adver;
	}
	public long getEndtime() {
		return endtime;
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
	public String getLogo() {
		return logo;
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
	public void setEndtime(long endtime) {
		this.endtime = endtime;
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
	public void setLogo(String logo) {
		this.logo = logo;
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
		return "NameplateInfo [goods_id=" + goods_id + ", shop_id=" + shop_id
				+ ", goods_sn=" + goods_sn + ", goods_name=" + goods_name
				+ ", market_price=" + market_price + ", price=" + price
				+ ", logo=" + logo + ", image=" + image + ", adver=" + adver
				+ ", rate=" + rate + ", orders=" + orders + ", endtime="
				+ endtime + "]";
	}
	
	

}
