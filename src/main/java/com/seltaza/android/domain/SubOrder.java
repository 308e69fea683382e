/*
 * Holds a suborder string, a boxed Double amount and an int pay_id, set only through the
 * three-argument constructor or the setters.
 */
package com.seltaza.android.domain;

public class SubOrder {

	public SubOrder(String suborder_sn, Double suborder_money, int pay_id) {
		super();
		this.suborder_sn = suborder_sn;
		this.suborder_money = suborder_money;
		this.pay_id = pay_id;
	}
	public String getSuborder_sn() {
		return suborder_sn;
	}
	public Double getSuborder_money() {
		return suborder_money;
	}
	public int getPay_id() {
		return pay_id;
	}
	public void setSuborder_sn(String suborder_sn) {
		this.suborder_sn = suborder_sn;
	}
	public void setSuborder_money(Double suborder_money) {
		this.suborder_money = suborder_money;
	}
	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}
	@Override
	public String toString() {
		return "SubOrder [suborder_sn=" + suborder_sn + ", suborder_money="
				+ suborder_money + ", pay_id=" + pay_id + "]";
	}
	private String suborder_sn;
	/**
	 * A boxed Double may be null; unboxing a null from getSuborder_money into a double throws
	 * NullPointerException.
	 */
	private Double suborder_money;
	private int pay_id;

}
