/*
 * Holds the totals returned by an order check: goods price, discounts, postage, item count,
 * balance fields, a per-shop postage list and the final payable amounts. Most amounts are kept as
 * Strings, while the three yek totals are doubles, so callers must parse the Strings before doing
 * any arithmetic. No method computes or checks one field from another. total_price and
 * order_amount are stored exactly as set, so whoever fills the object must keep them consistent
 * with the other amounts.
 */
package com.seltaza.android.domain;

import java.util.List;

/**
 * 达成反馈订单检查数据格式
 */
public class OrderCheckInfo {
	/*订单商品总价格 含优惠价格**/
	private String goods_price ;
	/*订单优惠总价格*/
	private String discount;
	/*颜色区分优惠总价格*/
	private String discount_html;
	/*商品总邮费*/
	private String post_price ;
	/*订单商品总数量*/
	private int goods_num;
	/*预存款*/
	private String surplus ;
	/*可用余额*/
	private String user_money;
	/*代金券*/
	private String voucher ;
	/*店铺邮费集合（店铺名称和店铺邮费）*/
	private List<OrderCheckShippingInfo> post_list ;
	/*订单应付款 （商品金额+邮费-折扣价格）*/
	private String total_price ;
	/*订单应付款 （商品金额+邮费-折扣价格-预存款-代金券*/
	private String order_amount;
	/*运易e卡优惠总价格*/
	private double shopyek;
	/*运易e卡汇总优惠总价格*/
	private double allyek;
	/*总优惠总价格（商品优惠+运易e卡优惠）*/
	private double totalyek;
	/**
	 * Leaves every String and the post list null and the numeric fields at zero until the setters
	 * are called.
	 */
	public OrderCheckInfo() {
		super();
	}
	/**
	 * Stores each argument as given, including the post_list reference, so later changes the
	 * caller makes to that list show through this object.
	 */
	public OrderCheckInfo(String goods_price, String discount,
			String discount_html, String post_price, int goods_num,
			String surplus, String user_money, String voucher,
			List<OrderCheckShippingInfo> post_list, String total_price,
			String order_amount, double shopyek, double allyek, double totalyek) {
		super();
		this.goods_price = goods_price;
		this.discount = discount;
		this.discount_html = discount_html;
		this.post_price = post_price;
		this.goods_num = goods_num;
		this.surplus = surplus;
		this.user_money = user_money;
		this.voucher = voucher;
		this.post_list = post_list;
		this.total_price = total_price;
		this.order_amount = order_amount;
		this.shopyek = shopyek;
		this.allyek = allyek;
		this.totalyek = totalyek;
	}
	public double getAllyek() {
		return allyek;
	}
	public String getDiscount() {
		return discount;
	}
	public String getDiscount_html() {
		return discount_html;
	}
	public int getGoods_num() {
		return goods_num;
	}
	public String getGoods_price() {
		return goods_price;
	}
	public String getOrder_amount() {
		return order_amount;
	}
	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries changes this
	 * object's state; it is null after the no-arg constructor unless setPost_list was called.
	 */
	public List<OrderCheckShippingInfo> getPost_list() {
		return post_list;
	}
	public String getPost_price() {
		return post_price;
	}
	public double getShopyek() {
		return shopyek;
	}
	public String getSurplus() {
		return surplus;
	}
	public String getTotal_price() {
		return total_price;
	}
	public double getTotalyek() {
		return totalyek;
	}
	public String getUser_money() {
		return user_money;
	}
	public String getVoucher() {
		return voucher;
	}
	public void setAllyek(double allyek) {
		this.allyek = allyek;
	}
	public void setDiscount(String discount) {
		this.discount = discount;
	}
	public void setDiscount_html(String discount_html) {
		this.discount_html = discount_html;
	}
	public void setGoods_num(int goods_num) {
		this.goods_num = goods_num;
	}
	public void setGoods_price(String goods_price) {
		this.goods_price = goods_price;
	}
	public void setOrder_amount(String order_amount) {
		this.order_amount = order_amount;
	}
	public void setPost_list(List<OrderCheckShippingInfo> post_list) {
		this.post_list = post_list;
	}
	public void setPost_price(String post_price) {
		this.post_price = post_price;
	}
	public void setShopyek(double shopyek) {
		this.shopyek = shopyek;
	}
	public void setSurplus(String surplus) {
		this.surplus = surplus;
	}
	public void setTotal_price(String total_price) {
		this.total_price = total_price;
	}
	public void setTotalyek(double totalyek) {
		this.totalyek = totalyek;
	}
	public void setUser_money(String user_money) {
		this.user_money = user_money;
	}
	public void setVoucher(String voucher) {
		this.voucher = voucher;
	}
	@Override
	public String toString() {
		// Builds a one-line dump for logging; null fields print as "null", and post_list prints
		// through each OrderCheckShippingInfo's own toString.
		return "OrderCheckInfo [goods_price=" + goods_price + ", discount="
				+ discount + ", discount_html=" + discount_html
				+ ", post_price=" + post_price + ", goods_num=" + goods_num
				+ ", surplus=" + surplus + ", user_money=" + user_money
				+ ", voucher=" + voucher + ", post_list=" + post_list
				+ ", total_price=" + total_price + ", order_amount="
				+ order_amount + ", shopyek=" + shopyek + ", allyek=" + allyek
				+ ", totalyek=" + totalyek + "]";
	}
	
	
	
}
