/*
 * Holds two lists of payment method names, one for cash on delivery and one for online payment.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 订单检查支付方式数据格式
 */
public class OrderCheckPaymentInfo {
	/*货到付款支付方式 */
	private List<String> cod = new ArrayList<String>();
	/*在线支付支付方式*/
	private List<String> online = new ArrayList<String>();
	
	/**
	 * The field initialisers leave both lists empty but non-null when this constructor is used.
	 */
	public OrderCheckPaymentInfo() {
		super();
	}

	/**
	 * Replaces the default empty lists with the passed references, so a null argument leaves that
	 * field null and later changes to the caller's lists show through here.
	 */
	public OrderCheckPaymentInfo(List<String> cod, List<String> online) {
		super();
		this.cod = cod;
		this.online = online;
	}

	public List<String> getCod() {
		return cod;
	}

	public List<String> getOnline() {
		return online;
	}

	public void setCod(List<String> cod) {
		this.cod = cod;
	}

	public void setOnline(List<String> online) {
		this.online = online;
	}

	@Override
	public String toString() {
		return "OrderCheckPaymentInfo [cod=" + cod + ", online=" + online
				+ "]";
	}
	
	
	
}
