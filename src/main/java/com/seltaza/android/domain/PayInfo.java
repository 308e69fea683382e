/*
 * Pairs a payment-method id and name, both as Strings. OrdersInfo keeps pay_id as an int, so
 * matching the two needs a conversion. This class does not implement Serializable.
 */
package com.seltaza.android.domain;

public class PayInfo {
	
	private String pay_id;//    支付方式ID
	private String pay_name;// 支付方式名称
	
	public PayInfo() {
	}

	public PayInfo(String pay_id, String pay_name) {
		super();
		this.pay_id = pay_id;
		this.pay_name = pay_name;
	}

	public String getPay_id() {
		return pay_id;
	}

	public String getPay_name() {
		return pay_name;
	}

	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	@Override
	public String toString() {
		return "PayInfo [pay_id=" + pay_id + ", pay_name=" + pay_name + "]";
	}
	
}
