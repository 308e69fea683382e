/*
 * Describes one promotion goods entry with string identifiers, two double prices, and string
 * image, adver and rate values; it is the element type of HomePromotionInfo's goods list. Nothing
 * is validated or computed, and no value is derived from another.
 */
package com.seltaza.android.domain;

public class HomePromotionGoods {
	/**
	 * goods_id and goods_sn are Strings, unlike the int id of HomePromotionSale and
	 * HomeIndexTopicsInfo, so comparing them needs equals rather than ==.
	 */
	private String goods_id;
	private String goods_name;
	private String goods_sn;
	/**
	 * Prices are doubles, so a value such as 0.1 plus 0.2 is not held exactly; no rounding is done
	 * here.
	 */
	private double market_price;
	private double price;
	private String image;
	private String adver;
	/**
	 * rate is kept as a String; nothing here relates it to market_price or price.
	 */
	private String rate;
	public HomePromotionGoods() {
		super();
	}
	
	
	public HomePromotionGoods(String goods_id, String goods_name,
			String goods_sn, double market_price, double price, String image,
			String adver, String rate) {
		super();
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_sn = goods_sn;
		this.market_price = market_price;
		this.price = price;
		this.image = image;
		this.adver = adver;
		this.rate = rate;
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
	public double getPrice() {
		return price;
	}
	public String getRate() {
		return rate;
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
	public void setPrice(double price) {
		this.price = price;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	/**
	 * Doubles print through Double.toString, so a price of 10 shows as 10.0 and 12.5 as 12.5.
	 */
	@Override
	public String toString() {
		return "HomePromotionGoods [goods_id=" + goods_id + ", goods_name="
				+ goods_name + ", goods_sn=" + goods_sn + ", market_price="
				+ market_price + ", price=" + price + ", image=" + image
				+ ", adver=" + adver + ", rate=" + rate + "]";
	}
	
	
}
