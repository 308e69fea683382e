/*
 * Carries one goods record as eleven private fields (ids, names, two double prices, image, rate,
 * production_date and baozhi_date), with a getter and setter for each and a toString that prints
 * all of them.
 */
package com.seltaza.android.domain;

public class MarketGoods {
	/**
	 * rec_id is the only int identifier; goods_id and shop_id are Strings and must be compared
	 * with equals, not ==.
	 */
	private int rec_id;
	private String goods_id;
	private String shop_id;
	private String goods_sn;
	private String goods_name;
	/**
	 * Both prices are double, so a sum such as 0.1 + 0.2 gives 0.30000000000000004; round before
	 * showing totals.
	 */
	private double market_price;
	private double price;
	private String image;
	private String rate;
	/**
	 * Stored as a raw long, with no unit or conversion applied here.
	 */
	private long production_date;
	private long baozhi_date;
	public MarketGoods() {
		super();
	}
	/**
	 * Assigns every argument unchanged; the order must match, and the two adjacent double
	 * parameters (market_price, then price) can be swapped without a compile error.
	 */
	public MarketGoods(int rec_id, String goods_id, String shop_id,
			String goods_sn, String goods_name, double market_price,
			double price, String image, String rate, long production_date,
			long baozhi_date) {
		super();
		this.rec_id = rec_id;
		this.goods_id = goods_id;
		this.shop_id = shop_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.market_price = market_price;
		this.price = price;
		this.image = image;
		this.rate = rate;
		this.production_date = production_date;
		this.baozhi_date = baozhi_date;
	}
	public long getBaozhi_date() {
		return baozhi_date;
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
	public long getProduction_date() {
		return production_date;
	}
	public String getRate() {
		return rate;
	}
	public int getRec_id() {
		return rec_id;
	}
	public String getShop_id() {
		return shop_id;
	}
	public void setBaozhi_date(long baozhi_date) {
		this.baozhi_date = baozhi_date;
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
	public void setProduction_date(long production_date) {
		this.production_date = production_date;
	}
	public void setRate(String rate) {
		this.rate = rate;
	}
	public void setRec_id(int rec_id) {
		this.rec_id = rec_id;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	/**
	 * Uses Java's default double formatting, so a price of 12 appears as 12.0, and a null image
	 * appears as null.
	 */
	@Override
	public String toString() {
		return "MarketGoods [rec_id=" + rec_id + ", goods_id=" + goods_id
				+ ", shop_id=" + shop_id + ", goods_sn=" + goods_sn
				+ ", goods_name=" + goods_name + ", market_price="
				+ market_price + ", price=" + price + ", image=" + image
				+ ", rate=" + rate + ", production_date=" + production_date
				+ ", baozhi_date=" + baozhi_date + "]";
	}
	
}
