/*
 * Mutable holder for the seven values of a saved order: a flag, an order id, a message, payment
 * and shipping names, a total price, and an untyped payment object. Values go in through the full
 * constructor or the setters and come out through the getters. toString joins all of them for
 * display or logging.
 */
package com.seltaza.android.domain;

public class SaveOrderInfo {
	/**
	 * Leaves every field null, so callers using this constructor must fill the fields through the
	 * setters before reading them.
	 */
	public SaveOrderInfo(){
		
	}
	/**
	 * Stores each argument as given, with no checks; totalprice stays a String, so no number
	 * parsing happens here.
	 */
	public SaveOrderInfo(String flag, String order_id, String message,
			String how_pay, String shipping_name, String totalprice,
			Object payinfo) {
		super();
		this.flag = flag;
		this.order_id = order_id;
		this.message = message;
		this.how_pay = how_pay;
		this.shipping_name = shipping_name;
		this.totalprice = totalprice;
		this.payinfo = payinfo;
	}
	/**flag : true
	 * @Fields flag
	 */
	public String getFlag() {
		return flag;
	}
	/**结算完成并保存成功
	 * @Fields message
	 */
	public String getMessage() {
		return message;
	}
	/**支付宝
	 * @Fields how_pay
	 */
	public String getHow_pay() {
		return how_pay;
	}
	/**申通快递
	 * @Fields shipping_name
	 */
	public String getShipping_name() {
		return shipping_name;
	}
	/**总价
	 * @Fields totalprice
	 */
	public String getTotalprice() {
		return totalprice;
	}
	public void setFlag(String flag) {
		this.flag = flag;
	}
	public void setHow_pay(String how_pay) {
		this.how_pay = how_pay;
	}
	public void setMessage(String message) {
		this.message = message;
	}
	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
	public void setTotalprice(String totalprice) {
		this.totalprice = totalprice;
	}
	
	public String getOrder_id() {
		return order_id;
	}
	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}
	/**
	 * Returns the Object as stored, so callers must cast it to whatever type they put in.
	 */
	public Object getPayinfo() {
		return payinfo;
	}
	public void setPayinfo(Object payinfo) {
		this.payinfo = payinfo;
	}
	@Override
	public String toString() {
		return "SaveOrderInfo [flag=" + flag + ", order_id=" + order_id
				+ ", message=" + message + ", how_pay=" + how_pay
				+ ", shipping_name=" + shipping_name + ", totalprice="
				+ totalprice + ", payinfo=" + payinfo + "]";
	}
	private String flag;
	private String order_id;
	private String message;
	private String how_pay;
	private String shipping_name;
	private String totalprice;
	private Object payinfo;
	
}
