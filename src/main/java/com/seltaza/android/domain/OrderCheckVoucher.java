/*
 * Describes one voucher offered during an order check: its ids, name, amount, minimum spend,
 * description and qtype. The amounts are Strings, so the caller must parse them before checking
 * that an order reaches min_price or before subtracting money.
 */
package com.seltaza.android.domain;

/**
 * 订单检查优惠劵数据格式
 */
public class OrderCheckVoucher {
	/*优惠劵ID*/
	private String id;
	/*优惠劵名称*/
	private String name;
	/*优惠劵金额*/
	private String money;
	/*优惠劵最低消费金额*/
	private String min_price;
	/*优惠劵描述*/
	private String descript;
	/**
	 * Set only through the constructor or setQtype; this class gives it no meaning.
	 */
	private String qtype;
	/**
	 * A second id, held as an int next to the String id; the two are stored independently and
	 * nothing keeps them equal.
	 */
	private int voucher_id;
	/**
	 * This is the only constructor, and it takes all seven values in field order.
	 */
	public OrderCheckVoucher(String id, String name, String money,
			String min_price, String descript, String qtype, int voucher_id) {
		super();
		this.id = id;
		this.name = name;
		this.money = money;
		this.min_price = min_price;
		this.descript = descript;
		this.qtype = qtype;
		this.voucher_id = voucher_id;
	}
	public String getDescript() {
		return descript;
	}
	public String getId() {
		return id;
	}
	public String getMin_price() {
		return min_price;
	}
	public String getMoney() {
		return money;
	}
	public String getName() {
		return name;
	}
	public String getQtype() {
		return qtype;
	}
	public int getVoucher_id() {
		return voucher_id;
	}
	public void setDescript(String descript) {
		this.descript = descript;
	}
	public void setId(String id) {
		this.id = id;
	}
	public void setMin_price(String min_price) {
		this.min_price = min_price;
	}
	public void setMoney(String money) {
		this.money = money;
	}
	public void setName(String name) {
		this.name = name;
	}
	public void setQtype(String qtype) {
		this.qtype = qtype;
	}
	public void setVoucher_id(int voucher_id) {
		this.voucher_id = voucher_id;
	}
	@Override
	public String toString() {
		return "OrderCheckVoucher [id=" + id + ", name=" + name + ", money="
				+ money + ", min_price=" + min_price + ", descript="
				+ descript + ", qtype=" + qtype + ", voucher_id=" + voucher_id
				+ "]";
	}
	
	
	
}
