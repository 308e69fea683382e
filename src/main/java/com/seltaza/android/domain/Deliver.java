/*
 * Groups order-check values: three counts (yz_num, sf_num, zt_num), pay and shipping codes, lists
 * of shipping and payment strings, a list of OrderCheckShopInfo, an errors string, a payname and
 * an OrderCheckGoodsHDFK. The only constructor takes all twelve values, so every instance must be
 * built with all of them at once. Setters can change any field afterwards, and toString prints
 * everything, with nested objects printed through their own toString.
 */
package com.seltaza.android.domain;

import java.util.List;

public class Deliver {
	int yz_num;
	int sf_num;
	int zt_num;
	int paytype;
	int shippingtype;
	int shippingext;
	/**
	 * These three lists have no initial value, unlike the list fields in the other classes here.
	 * They are null unless passed to the constructor or a setter.
	 */
	List<String> shippinglist;
	List<String> paymentlist;
	List<OrderCheckShopInfo> yzzq_list;
	String errors;
	String payname;
	OrderCheckGoodsHDFK goods;

	/**
	 * Stores each argument as given, with no null checks and no copying of the lists.
	 */
	public Deliver(int yz_num, int sf_num, int zt_num, int paytype,
			int shippingtype, int shippingext, List<String> shippinglist,
			List<String> paymentlist, List<OrderCheckShopInfo> yzzq_list,
			String errors, String payname, OrderCheckGoodsHDFK goods) {
		super();
		this.yz_num = yz_num;
		this.sf_num = sf_num;
		this.zt_num = zt_num;
		this.paytype = paytype;
		this.shippingtype = shippingtype;
		this.shippingext = shippingext;
		this.shippinglist = shippinglist;
		this.paymentlist = paymentlist;
		this.yzzq_list = yzzq_list;
		this.errors = errors;
		this.payname = payname;
		this.goods = goods;
	}

	public String getErrors() {
		return errors;
	}

	public OrderCheckGoodsHDFK getGoods() {
		return goods;
	}

	public List<String> getPaymentlist() {
		return paymentlist;
	}

	public String getPayname() {
		return payname;
	}

	public int getPaytype() {
		return paytype;
	}

	public int getSf_num() {
		return sf_num;
	}

	public int getShippingext() {
		return shippingext;
	}

	public List<String> getShippinglist() {
		return shippinglist;
	}

	public int getShippingtype() {
		return shippingtype;
	}

	public int getYz_num() {
		return yz_num;
	}

	public List<OrderCheckShopInfo> getYzzq_list() {
		return yzzq_list;
	}

	public int getZt_num() {
		return zt_num;
	}

	public void setErrors(String errors) {
		this.errors = errors;
	}

	public void setGoods(OrderCheckGoodsHDFK goods) {
		this.goods = goods;
	}

	public void setPaymentlist(List<String> paymentlist) {
		this.paymentlist = paymentlist;
	}

	public void setPayname(String payname) {
		this.payname = payname;
	}

	public void setPaytype(int paytype) {
		this.paytype = paytype;
	}

	public void setSf_num(int sf_num) {
		this.sf_num = sf_num;
	}

	public void setShippingext(int shippingext) {
		this.shippingext = shippingext;
	}

	public void setShippinglist(List<String> shippinglist) {
		this.shippinglist = shippinglist;
	}

	public void setShippingtype(int shippingtype) {
		this.shippingtype = shippingtype;
	}

	public void setYz_num(int yz_num) {
		this.yz_num = yz_num;
	}

	public void setYzzq_list(List<OrderCheckShopInfo> yzzq_list) {
		this.yzzq_list = yzzq_list;
	}

	public void setZt_num(int zt_num) {
		this.zt_num = zt_num;
	}

	@Override
	public String toString() {
		// Null lists or a null goods value print as "null" instead of throwing.
		return "Deliver [yz_num=" + yz_num + ", sf_num=" + sf_num + ", zt_num="
				+ zt_num + ", paytype=" + paytype + ", shippingtype="
				+ shippingtype + ", shippingext=" + shippingext
				+ ", shippinglist=" + shippinglist + ", paymentlist="
				+ paymentlist + ", yzzq_list=" + yzzq_list + ", errors="
				+ errors + ", payname=" + payname + ", goods=" + goods + "]";
	}

}
