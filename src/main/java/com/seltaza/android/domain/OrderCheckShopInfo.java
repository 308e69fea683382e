/*
 * Describes one store: a numeric yz_id, a String shop_id, and its name, phone, address and
 * visit-way text. It is a plain holder with accessors and a toString, and nothing validates or
 * formats the values.
 */
package com.seltaza.android.domain;

/**
 * 门店格式
 */
public class OrderCheckShopInfo {
	/*门店ID*/
	private int yz_id;
	/*店铺ID*/
	private String shop_id;
	/*门店名称*/
	private String shop_name;
	/*电话*/
	private String shop_tel;
	/*地址*/
	private String shop_addr;
	/*上门方式*/
	private String shop_way;
	/**
	 * This is the only constructor and it takes all six values, so there is no empty instance.
	 * yz_id is an int while shop_id is a String, so the two ids cannot be compared directly.
	 */
	public OrderCheckShopInfo(int yz_id, String shop_id, String shop_name,
			String shop_tel, String shop_addr, String shop_way) {
		super();
		this.yz_id = yz_id;
		this.shop_id = shop_id;
		this.shop_name = shop_name;
		this.shop_tel = shop_tel;
		this.shop_addr = shop_addr;
		this.shop_way = shop_way;
	}
	public String getShop_addr() {
		return shop_addr;
	}
	public String getShop_id() {
		return shop_id;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShop_tel() {
		return shop_tel;
	}
	public String getShop_way() {
		return shop_way;
	}
	public int getYz_id() {
		return yz_id;
	}
	public void setShop_addr(String shop_addr) {
		this.shop_addr = shop_addr;
	}
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setShop_tel(String shop_tel) {
		this.shop_tel = shop_tel;
	}
	public void setShop_way(String shop_way) {
		this.shop_way = shop_way;
	}
	public void setYz_id(int yz_id) {
		this.yz_id = yz_id;
	}
	@Override
	public String toString() {
		// Lists all six fields in declaration order; null Strings print as "null".
		return "OrderCheckShopInfo [yz_id=" + yz_id + ", shop_id=" + shop_id
				+ ", shop_name=" + shop_name + ", shop_tel=" + shop_tel
				+ ", shop_addr=" + shop_addr + ", shop_way=" + shop_way + "]";
	}
	
	
}
