/*
 * Describes one yek card: its name, two integer ids, amount, start and end times, card_type, two
 * shop fields, scope text and a type description. Unlike the voucher amounts, money is a double,
 * so it can be summed directly; the times are Strings and are not parsed here. The no-arg
 * constructor lets instances start empty and be filled through the setters.
 */
package com.seltaza.android.domain;

/**
 * 运易e卡数据格式
 */
public class OrderCheckYunEInfo {
	/*名称*/
	private String name ;
	/*ID*/
	private int id ;
	/**
	 * Stored next to id with no link between the two; both are ints and can be set separately.
	 */
	private int card_id;
	/*金额*/
	private double money;
	/*开始时间*/
	private String start_time;
	/*结束时间*/
	private String end_time ;
	/*运易e卡类型 ，整数*/
	private int card_type ;
	/**
	 * Free text kept alongside shop_name; this class neither splits nor checks it.
	 */
	private String shops;
	/*单店门店名*/
	private String shop_name;
	/*适用范围*/
	private String fanwei ;
	/*运易e卡优惠类型描述*/
	private String yek_type ;
	
	
	/**
	 * Leaves the Strings null and id, card_id, money and card_type at zero.
	 */
	public OrderCheckYunEInfo() {
		super();
	}
	/**
	 * Sets all eleven fields in declaration order. Several neighbouring parameters share a type,
	 * so swapping id and card_id, or start_time and end_time, compiles without error and silently
	 * misplaces the values.
	 */
	public OrderCheckYunEInfo(String name, int id, int card_id, double money,
			String start_time, String end_time, int card_type, String shops,
			String shop_name, String fanwei, String yek_type) {
		super();
		this.name = name;
		this.id = id;
		this.card_id = card_id;
		this.money = money;
		this.start_time = start_time;
		this.end_time = end_time;
		this.card_type = card_type;
		this.shops = shops;
		this.shop_name = shop_name;
		this.fanwei = fanwei;
		this.yek_type = yek_type;
	}
	public int getCard_id() {
		return card_id;
	}
	public int getCard_type() {
		return card_type;
	}
	public String getEnd_time() {
		return end_time;
	}
	public String getFanwei() {
		return fanwei;
	}
	public int getId() {
		return id;
	}
	public double getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public String getShop_name() {
		return shop_name;
	}
	public String getShops() {
		return shops;
	}
	public String getStart_time() {
		return start_time;
	}
	public String getYek_type() {
		return yek_type;
	}
	public void setCard_id(int card_id) {
		this.card_id = card_id;
	}
	public void setCard_type(int card_type) {
		this.card_type = card_type;
	}
	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}
	public void setFanwei(String fanwei) {
		this.fanwei = fanwei;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setMoney(double money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}
	public void setShops(String shops) {
		this.shops = shops;
	}
	public void setStart_time(String start_time) {
		this.start_time = start_time;
	}
	public void setYek_type(String yek_type) {
		this.yek_type = yek_type;
	}
	@Override
	public String toString() {
		// Prints every field, so the dump shows both ids and both shop fields side by side.
		return "OrderCheckYunEInfo [name=" + name + ", id=" + id
				+ ", card_id=" + card_id + ", money=" + money
				+ ", start_time=" + start_time + ", end_time=" + end_time
				+ ", card_type=" + card_type + ", shops=" + shops
				+ ", shop_name=" + shop_name + ", fanwei=" + fanwei
				+ ", yek_type=" + yek_type + "]";
	}
	
	

}
