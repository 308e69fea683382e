/*
 * Represents one cart line: record and goods ids, a serial code, a name and a title, a market
 * price and a price, a quantity, goods group fields, a gift flag, an image string and a groupbuy2
 * value. It is filled through the fourteen-argument constructor or the setters and read through
 * matching getters. It is serializable so instances can be passed whole, and CartInfoList keeps a
 * list of them.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoGoods
 * @描述 : 购物车栏目
 */
public class CartInfoGoods implements Serializable {

	private static final long serialVersionUID = 1L;
	/**
	 * rec_id and goods_id are separate fields, so two lines may share a goods_id while differing
	 * in rec_id; nothing here enforces uniqueness of either.
	 */
	int rec_id;
	int goods_id;
	String goods_sn;
	String goods_name;
	String title;
	/**
	 * Both prices are doubles, so products such as price * num are not exact in decimal: 0.1 * 3
	 * yields 0.30000000000000004.
	 */
	double market_price;
	double price;
	int num;
	int goods_group_id;
	/**
	 * Stored as an int; this class checks or interprets no value of it.
	 */
	int is_gift;
	String goods_group_sn;
	String goods_group_name;
	String image;
	int groupbuy2;

	public CartInfoGoods() {
	}

	/**
	 * Parameters are assigned strictly by position, and several neighbours share a type (goods_sn,
	 * goods_name, title; market_price, price). Swapped arguments therefore compile and land in the
	 * wrong fields without any error.
	 */
	public CartInfoGoods(int rec_id, int goods_id, String goods_sn,
			String goods_name, String title, double market_price, double price,
			int num, int goods_group_id, int is_gift, String goods_group_sn,
			String goods_group_name, String image, int groupbuy2) {
		this.rec_id = rec_id;
		this.goods_id = goods_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.title = title;
		this.market_price = market_price;
		this.price = price;
		this.num = num;
		this.goods_group_id = goods_group_id;
		this.is_gift = is_gift;
		this.goods_group_sn = goods_group_sn;
		this.goods_group_name = goods_group_name;
		this.image = image;
		this.groupbuy2 = groupbuy2;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getGoods_group_id() {
		return goods_group_id;
	}

	public String getGoods_group_name() {
		return goods_group_name;
	}

	public String getGoods_group_sn() {
		return goods_group_sn;
	}

	public int getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_sn() {
		return goods_sn;
	}

	public int getGroupbuy2() {
		return groupbuy2;
	}

	public String getImage() {
		return image;
	}

	public int getIs_gift() {
		return is_gift;
	}

	public double getMarket_price() {
		return market_price;
	}

	public int getNum() {
		return num;
	}

	public double getPrice() {
		return price;
	}

	public int getRec_id() {
		return rec_id;
	}

	public String getTitle() {
		return title;
	}

	public void setGoods_group_id(int goods_group_id) {
		this.goods_group_id = goods_group_id;
	}

	public void setGoods_group_name(String goods_group_name) {
		this.goods_group_name = goods_group_name;
	}

	public void setGoods_group_sn(String goods_group_sn) {
		this.goods_group_sn = goods_group_sn;
	}

	public void setGoods_id(int goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public void setGroupbuy2(int groupbuy2) {
		this.groupbuy2 = groupbuy2;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setIs_gift(int is_gift) {
		this.is_gift = is_gift;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}

	public void setNum(int num) {
		this.num = num;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setRec_id(int rec_id) {
		this.rec_id = rec_id;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * Prints all fourteen fields in declaration order, with null strings shown as null.
	 */
	@Override
	public String toString() {
		return "CartInfoGoods [rec_id=" + rec_id + ", goods_id=" + goods_id
				+ ", goods_sn=" + goods_sn + ", goods_name=" + goods_name
				+ ", title=" + title + ", market_price=" + market_price
				+ ", price=" + price + ", num=" + num + ", goods_group_id="
				+ goods_group_id + ", is_gift=" + is_gift
				+ ", goods_group_sn=" + goods_group_sn
				+ ", goods_group_name=" + goods_group_name + ", image=" + image
				+ ", groupbuy2=" + groupbuy2 + "]";
	}

}
