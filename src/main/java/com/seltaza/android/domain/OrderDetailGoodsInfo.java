/*
 * Holds one line item of an order detail: goods id, name, count, price, activity name and type,
 * and a thumbnail path. It implements Serializable, so it can be written to and read back from an
 * object stream. Every field is a String, int or double, and all of these serialize without extra
 * code.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 订单详细商品信息格式
 */
public class OrderDetailGoodsInfo implements Serializable{
	/*记录一个数据版本和本地保持一致*/
	private static final long serialVersionUID = 1L;
	/*商品ID*/
	private String goods_id ;
	/*商品名称*/
	private String goods_name ;
	/*商品数量*/
	private int num;
	/*金额*/
	private double price ;
	/*活动名称*/
	private String active_name ;
	/*活动类型*/
	private String active_type ;
	/*商品首张图片地址*/
	private String goods_thumb ;
	/**
	 * Leaves the Strings null and num and price at zero.
	 */
	public OrderDetailGoodsInfo() {
		super();
	}
	/**
	 * Sets all seven fields in declaration order; num is an int and price a double, so the two
	 * cannot be swapped by mistake.
	 */
	public OrderDetailGoodsInfo(String goods_id, String goods_name, int num,
			double price, String active_name, String active_type,
			String goods_thumb) {
		super();
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.num = num;
		this.price = price;
		this.active_name = active_name;
		this.active_type = active_type;
		this.goods_thumb = goods_thumb;
	}
	/**
	 * Static, so it returns the class constant without needing an instance.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getActive_name() {
		return active_name;
	}
	public String getActive_type() {
		return active_type;
	}
	public String getGoods_id() {
		return goods_id;
	}
	public String getGoods_name() {
		return goods_name;
	}
	public String getGoods_thumb() {
		return goods_thumb;
	}
	public int getNum() {
		return num;
	}
	public double getPrice() {
		return price;
	}
	public void setActive_name(String active_name) {
		this.active_name = active_name;
	}
	public void setActive_type(String active_type) {
		this.active_type = active_type;
	}
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}
	public void setNum(int num) {
		this.num = num;
	}
	public void setPrice(double price) {
		this.price = price;
	}
	@Override
	public String toString() {
		// Lists every field on one line for logging; null Strings print as "null".
		return "OrderDetailGoodsInfo [goods_id=" + goods_id + ", goods_name="
				+ goods_name + ", num=" + num + ", price=" + price
				+ ", active_name=" + active_name + ", active_type="
				+ active_type + ", goods_thumb=" + goods_thumb + "]";
	}
	

}
