/*
 * Pairs a shop name with that shop's postage total; OrderCheckInfo keeps a list of these in
 * post_list.
 */
package com.seltaza.android.domain;

/**
 * 订单检查店铺邮费数据格式
 */
public class OrderCheckShippingInfo {
	/*店铺名称*/
	private String shop_name;
	/*店铺商品总邮费*/
	private String post_price;
	/**
	 * This is the only constructor, so every instance needs both values up front; postage stays a
	 * String like the other amounts in OrderCheckInfo.
	 */
	public OrderCheckShippingInfo(String shop_name, String post_price) {
		super();
		this.shop_name = shop_name;
		this.post_price = post_price;
	}
	public String getPost_price() {
		return post_price;
	}
	public String getShop_name() {
		return shop_name;
	}
	public void setPost_price(String post_price) {
		this.post_price = post_price;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	@Override
	public String toString() {
		return "OrderCheckShippingInfo [shop_name=" + shop_name
				+ ", post_price=" + post_price + "]";
	}
	
	
}
