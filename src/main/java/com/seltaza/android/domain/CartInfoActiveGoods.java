/*
 * Describes one goods entry of a promotion by id, unit price, quantity and name;
 * CartInfoActiveGoodsList collects these, and this class is serializable along with that list.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoActiveGoods
 * @描述 : 购物车活动的商品
 */
public class CartInfoActiveGoods implements Serializable{

	private static final long serialVersionUID = 1L;
	int id;
	/**
	 * A binary double, so decimal sums are inexact: 0.1 + 0.2 evaluates to 0.30000000000000004.
	 */
	double price;
	int num;
	String goods_name;
	public CartInfoActiveGoods() {
	}
	/**
	 * Arguments are stored by position with no validation, so a negative num or price is kept as
	 * given.
	 */
	public CartInfoActiveGoods(int id, double price, int num, String goods_name) {
		this.id = id;
		this.price = price;
		this.num = num;
		this.goods_name = goods_name;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public int getId() {
		return id;
	}
	public int getNum() {
		return num;
	}
	public double getPrice() {
		return price;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	@Override
	public String toString() {
		return "CartInfoActiveGoods [id=" + id + ", price=" + price + ", num="
				+ num + ", goods_name=" + goods_name + "]";
	}
	 
}
