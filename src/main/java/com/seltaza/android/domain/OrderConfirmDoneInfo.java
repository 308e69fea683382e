/*
 * Holds the result of a confirmed order: its ids, sendsms, the money amounts as doubles, the
 * chosen payment method and a list of SubOrder entries. Because the amounts are doubles they can
 * be added directly. No method here checks that order_amount, total_price, post_price,
 * goods_price, yh_price, surplus and allyek agree with one another. OrderDoneInfoList carries this
 * object as its data field.
 */
package com.seltaza.android.domain;

import java.util.List;

/**
 * 达成反馈订单数据格式
 */
public class OrderConfirmDoneInfo {
	/*订单ID*/
	private String order_id;
	/*订单编号*/
	private String order_sn;
	/**
	 * Kept as a String; this class attaches no meaning to its value.
	 */
	private String sendsms;
	/*应付款总额*/
	private double order_amount;
	/*总价格*/
	private double total_price;
	/*邮费*/
	private double post_price;
	/*商品价格*/
	private double goods_price;
	/*支付方式id*/
	private int pay_id;
	/*支付方式名称*/
	private String pay_name;
	/*优惠金额*/
	private double yh_price ;
	/*余额*/
	private double surplus;
	/*运易e卡汇总优惠总价格*/
	private double allyek;
	/*子订单集合数据信息*/
	private List<SubOrder> suborder_info;
	/**
	 * Stores all thirteen values in field order. The double parameters sit side by side, so
	 * swapping two of them compiles and silently misplaces an amount.
	 */
	public OrderConfirmDoneInfo(String order_id, String order_sn,
			String sendsms, double order_amount, double total_price,
			double post_price, double goods_price, int pay_id, String pay_name,
			double yh_price, double surplus, double allyek,
			List<SubOrder> suborder_info) {
		super();
		this.order_id = order_id;
		this.order_sn = order_sn;
		this.sendsms = sendsms;
		this.order_amount = order_amount;
		this.total_price = total_price;
		this.post_price = post_price;
		this.goods_price = goods_price;
		this.pay_id = pay_id;
		this.pay_name = pay_name;
		this.yh_price = yh_price;
		this.surplus = surplus;
		this.allyek = allyek;
		this.suborder_info = suborder_info;
	}
	/**
	 * Leaves the Strings and suborder_info null and every number at zero.
	 */
	public OrderConfirmDoneInfo() {
		super();
	}
	public double getAllyek() {
		return allyek;
	}
	public double getGoods_price() {
		return goods_price;
	}
	public double getOrder_amount() {
		return order_amount;
	}
	public String getOrder_id() {
		return order_id;
	}
	public String getOrder_sn() {
		return order_sn;
	}
	public int getPay_id() {
		return pay_id;
	}
	public String getPay_name() {
		return pay_name;
	}
	public double getPost_price() {
		return post_price;
	}
	public String getSendsms() {
		return sendsms;
	}
	/**
	 * Returns the stored list reference, not a copy; it is null unless one was passed in, so
	 * callers that iterate it should check for null first.
	 */
	public List<SubOrder> getSuborder_info() {
		return suborder_info;
	}
	public double getSurplus() {
		return surplus;
	}
	public double getTotal_price() {
		return total_price;
	}
	public double getYh_price() {
		return yh_price;
	}
	public void setAllyek(double allyek) {
		this.allyek = allyek;
	}
	public void setGoods_price(double goods_price) {
		this.goods_price = goods_price;
	}
	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}
	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}
	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}
	public void setPost_price(double post_price) {
		this.post_price = post_price;
	}
	public void setSendsms(String sendsms) {
		this.sendsms = sendsms;
	}
	public void setSuborder_info(List<SubOrder> suborder_info) {
		this.suborder_info = suborder_info;
	}
	public void setSurplus(double surplus) {
		this.surplus = surplus;
	}
	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}
	public void setYh_price(double yh_price) {
		this.yh_price = yh_price;
	}
	@Override
	public String toString() {
		// Dumps every field on one line; suborder_info prints through each SubOrder's toString.
		return "OrderConfirmDoneInfo [order_id=" + order_id + ", order_sn="
				+ order_sn + ", sendsms=" + sendsms + ", order_amount="
				+ order_amount + ", total_price=" + total_price
				+ ", post_price=" + post_price + ", goods_price=" + goods_price
				+ ", pay_id=" + pay_id + ", pay_name=" + pay_name
				+ ", yh_price=" + yh_price + ", surplus=" + surplus
				+ ", allyek=" + allyek + ", suborder_info=" + suborder_info
				+ "]";
	}
	
	
}
