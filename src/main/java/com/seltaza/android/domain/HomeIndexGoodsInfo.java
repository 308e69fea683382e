/*
 * Holds one recommended item with the same ids, texts and double prices as GroupInfo but no orders
 * count. It is filled by the all-values constructor or the setters and read back unchanged, with
 * no check or conversion.
 */
package com.seltaza.android.domain;

//图片推荐信息
public class HomeIndexGoodsInfo {
	// goods_id
	private String goods_id;
	// shop_id
	private String shop_id;
	// 商品名称
	private String goods_name;
	// SKU
	private String goods_sn;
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
	public HomeIndexGoodsInfo() {
		super();
	}
	/**
	 * Takes goods_name before goods_sn, the reverse of GroupInfo; both are Strings, so a swapped
	 * call compiles and stores each value in the other field.
	 */
	public HomeIndexGoodsInfo(String goods_id, String shop_id,
			String goods_name, String goods_sn, double market_price,
			double price, String image, String adver, String rate) {
		super();
		this.goods_id = goods_id;
		this.shop_id = shop_id;
		this.goods_name = goods_name;
		this.goods_sn = goods_sn;
		// Nothing ties market_price to price, so a price above market_price is stored as is.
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
		// Prices print in Double's string form, so 9 appears as 9.0.
		return "HomeIndexGoodsInfo [goods_id=" + goods_id + ", shop_id="
				+ shop_id + ", goods_name=" + goods_name + ", goods_sn="
				+ goods_sn + ", market_price=" + market_price + ", price="
				+ price + ", image=" + image + ", adver=" + adver + ", rate="
				+ rate + "]";
	}
	
	
}
