/*
 * Mutable holder for five string values, yz_id, shop_name, shop_tel, shop_addr and shop_way. They
 * are set through the constructor or setters and read through the getters, and toString lists all
 * five.
 */
package com.seltaza.android.domain;

public class ShipAreaInfo {
	/**
	 * Leaves every field null; reading a getter before its matching setter has run returns null.
	 */
	public ShipAreaInfo(){
		
	}
	/**
	 * Assigns each argument as given; shop_tel and yz_id are kept as Strings, so no format or
	 * number check is made.
	 */
	public ShipAreaInfo(String yz_id, String shop_name, String shop_tel,
			String shop_addr, String shop_way) {
		super();
		this.yz_id = yz_id;
		this.shop_name = shop_name;
		this.shop_tel = shop_tel;
		this.shop_addr = shop_addr;
		this.shop_way = shop_way;
	}
	/**门店id
	 * @Fields yz_id
	 */
	public String getYz_id() {
		return yz_id;
	}
	/**门店名称
	 * @Fields shop_name
	 */
	public String getShop_name() {
		return shop_name;
	}
	/**电话
	 * @Fields shop_tel
	 */
	public String getShop_tel() {
		return shop_tel;
	}
	/**门店地址
	 * @Fields shop_addr
	 */
	public String getShop_addr() {
		return shop_addr;
	}
	/**可提货方式
	 * @Fields shop_way
	 */
	public String getShop_way() {
		return shop_way;
	}
	public void setYz_id(String yz_id) {
		this.yz_id = yz_id;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}
	public void setShop_addr(String shop_addr) {
		this.shop_addr = shop_addr;
	}
	public void setShop_way(String shop_way) {
		this.shop_way = shop_way;
	}
	/**
	 * Concatenates the fields, so a null field prints as the text null.
	 */
	@Override
	public String toString() {
		return "ShipAreaInfo [yz_id=" + yz_id + ", shop_name=" + shop_name
				+ ", shop_tel=" + shop_tel + ", shop_addr=" + shop_addr
				+ ", shop_way=" + shop_way + "]";
	}
	
	private String yz_id;
	private String shop_name;
	private String shop_tel;
	private String shop_addr;
	private String shop_way;
}
