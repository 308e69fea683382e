/*
 * Holds one product record: goods_name, goods_desc, goods_img, price, market_price and
 * comment_count as Strings, and four int ids (third_sort_id, sku_id, goods_id and shop_id). Unlike
 * the B2BHomeInfo types it does not implement Serializable, so Java object serialization of it
 * throws NotSerializableException. B2BProductInfoList collects instances of it in an ArrayList.
 */
package com.seltaza.android.domain;

public class B2BProductInfo {
	
	String goods_name;
	/**
	 * Both price fields are Strings; the class never parses or compares them.
	 */
	String price;
	String market_price;
	String goods_desc;
	int third_sort_id;
	int sku_id;
	int goods_id;
	/**
	 * A String count needs parsing before numeric use. For example, "10" sorts before "9" when
	 * compared as text.
	 */
	String comment_count;
	String goods_img;
	int shop_id;
	
	/**
	 * Leaves the four ids at 0 and the Strings at null.
	 */
	public B2BProductInfo() {
		
	}

	/**
	 * Takes arguments in field order. The ints third_sort_id, sku_id and goods_id sit next to each
	 * other, so swapping two of them still compiles and silently stores the wrong ids.
	 */
	public B2BProductInfo(String goods_name, String price, String market_price,
			String goods_desc, int third_sort_id, int sku_id, int goods_id,
			String comment_count, String goods_img, int shop_id) {
		super();
		this.goods_name = goods_name;
		this.price = price;
		this.market_price = market_price;
		this.goods_desc = goods_desc;
		this.third_sort_id = third_sort_id;
		this.sku_id = sku_id;
		this.goods_id = goods_id;
		this.comment_count = comment_count;
		this.goods_img = goods_img;
		this.shop_id = shop_id;
	}

	public String getComment_count() {
		return comment_count;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getPrice() {
		return price;
	}

	public int getShop_id() {
		return shop_id;
	}

	public int getSku_id() {
		return sku_id;
	}

	public int getThird_sort_id() {
		return third_sort_id;
	}

	public void setComment_count(String comment_count) {
		this.comment_count = comment_count;
	}

	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setShop_id(int shop_id) {
		this.shop_id = shop_id;
	}

	public void setSku_id(int sku_id) {
		this.sku_id = sku_id;
	}

	public void setThird_sort_id(int third_sort_id) {
		this.third_sort_id = third_sort_id;
	}

	@Override
	public String toString() {
		return "B2BProductInfo [goods_name=" + goods_name + ", price=" + price
				+ ", market_price=" + market_price + ", goods_desc="
				+ goods_desc + ", third_sort_id=" + third_sort_id
				+ ", sku_id=" + sku_id + ", goods_id=" + goods_id
				+ ", comment_count=" + comment_count + ", goods_img="
				+ goods_img + ", shop_id=" + shop_id + "]";
	}

}
