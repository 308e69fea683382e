/*
 * Holds one goods record of a listing: identifiers, names, two prices, a thumbnail string, a
 * comment count, a list of active-label strings and a separate zh_id. Every field has a plain
 * getter and setter with no checks. CommodityInfo collects these records, and CommodityInfoList
 * wraps CommodityInfo.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class CommodityGoods {
	String shop_id;
	String goods_id;
	String goods_sn;
	String goods_name;
	String goods_assistantname;
	long sort_id;
	long brand_id;
	double market_price;
	double price;
	String goods_thumb;
	int comments;
	/**
	 * Starts as an empty list, so a no-argument instance returns a non-null list. The full
	 * constructor and setActives replace it with the caller's reference, which may be null.
	 */
	List<String> actives = new ArrayList<String>();
	/**
	 * Unlike the other fields, this one is private. It is set only through its setter and is left
	 * out of both the full constructor and toString.
	 */
	private String zh_id;

	/**
	 * Leaves every string null, every number at zero and actives as the empty list.
	 */
	public CommodityGoods() {

	}

	public String getZh_id() {
		return zh_id;
	}

	public void setZh_id(String zh_id) {
		this.zh_id = zh_id;
	}

	/**
	 * Stores each argument as given, with no validation. The actives list is kept by reference, so
	 * later changes the caller makes to it show up here. zh_id stays null.
	 */
	public CommodityGoods(String shop_id, String goods_id, String goods_sn,
			String goods_name, String goods_assistantname, long sort_id,
			long brand_id, double market_price, double price,
			String goods_thumb, int comments, List<String> actives) {
		super();
		this.shop_id = shop_id;
		this.goods_id = goods_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.goods_assistantname = goods_assistantname;
		this.sort_id = sort_id;
		this.brand_id = brand_id;
		this.market_price = market_price;
		this.price = price;
		this.goods_thumb = goods_thumb;
		this.comments = comments;
		this.actives = actives;
	}

	public List<String> getActives() {
		return actives;
	}

	public long getBrand_id() {
		return brand_id;
	}

	public int getComments() {
		return comments;
	}

	public String getGoods_assistantname() {
		return goods_assistantname;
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

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public double getMarket_price() {
		return market_price;
	}

	public double getPrice() {
		return price;
	}

	public String getShop_id() {
		return shop_id;
	}

	public long getSort_id() {
		return sort_id;
	}

	public void setActives(List<String> actives) {
		this.actives = actives;
	}

	public void setBrand_id(long brand_id) {
		this.brand_id = brand_id;
	}

	public void setComments(int comments) {
		this.comments = comments;
	}

	public void setGoods_assistantname(String goods_assistantname) {
		this.goods_assistantname = goods_assistantname;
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

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setSort_id(long sort_id) {
		this.sort_id = sort_id;
	}

	@Override
	public String toString() {
		// Null fields print as "null", and actives prints through the list's own toString, for
		// example [a, b].
		return "CommodityGoods [shop_id=" + shop_id + ",goods_id=" + goods_id
				+ ", goods_sn=" + goods_sn + ", goods_name=" + goods_name
				+ ", goods_assistantname=" + goods_assistantname
				+ ", sort_id=" + sort_id + ", brand_id=" + brand_id
				+ ", market_price=" + market_price + ", price=" + price
				+ ", goods_thumb=" + goods_thumb + ", comments=" + comments
				+ ", actives=" + actives + "]";
	}

}
