/*
 * Holds a shipping id and a shipping name as Strings, set by the constructor or setters and
 * printed together by toString.
 */
package com.seltaza.android.domain;

public class ShipInfo {
	/**
	 * Leaves both fields null until the setters are called.
	 */
	public ShipInfo(){
		
	}
	/**
	 * shipping_id is stored as a String, so numeric ids are not parsed or checked.
	 */
	public ShipInfo(String shipping_id, String shipping_name) {
		super();
		this.shipping_id = shipping_id;
		this.shipping_name = shipping_name;
	}
	/**快递方式id 
	 * @Fields shipping_id
	 */
	public String getShipping_id() {
		return shipping_id;
	}
	/**快递方式名称 
	 * @Fields shipping_name
	 */
	public String getShipping_name() {
		return shipping_name;
	}
	public void setShipping_id(String shipping_id) {
		this.shipping_id = shipping_id;
	}
	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}
	@Override
	public String toString() {
		return "ShipInfo [shipping_id=" + shipping_id + ", shipping_name="
				+ shipping_name + "]";
	}
	private String shipping_id;
	private String shipping_name;
}
