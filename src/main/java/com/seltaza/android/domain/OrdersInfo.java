/*
 * Holds one order's data as plain fields: seller, consignee address, logistics, prices, payment,
 * status values and two nested lists, one of OrderFlow and one of OrderDetailGoodsInfo entries.
 * Values enter only through the all-arguments constructor or a setter, and leave through the
 * matching getter or toString. Nothing is computed, derived or checked. Keeping related values
 * consistent is up to whoever fills the object, for example an id and its name, or the price parts
 * and the totals. Being Serializable, an instance is written as a whole, with both lists and their
 * elements.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Default Java serialization covers every non-static field, including the elements of both lists.
 * Writing an instance throws NotSerializableException if any list element's class does not
 * implement Serializable.
 */
public class OrdersInfo implements Serializable {
	
	/**
	 * The value is fixed at 1L, so a stream written before a field was added still reads back, and
	 * the new field gets 0, 0.0 or null. A stream field with no matching class field is skipped,
	 * so renaming a field loses its old value.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Ids here differ in type. shop_id and order_id are Strings, while province, city, district
	 * and pay_id are ints and logistics_id is a long. Comparing them with ids held elsewhere may
	 * need a conversion.
	 */
	private String shop_id;//            卖家ID
	private String shop_name;//           卖家店名
	private String order_id;//            订单ID
	private String order_sn;//            订单SN
	private String consignee;//           收货人
	/**
	 * Each numeric id and the name field next to it are stored separately; no setter updates one
	 * when the other changes.
	 */
	private int province;//              省Id
	private String province_name;//              省名
	private int city;//                  市Id
	private String city_name;//                  市名
	private int district;//              区Id
	private String district_name;//              区名
	private String addr;//                 地址
	private String zip;//                 邮编
	private String mobile;//              手机
	private String phone;//               电话
	/**
	 * Stored as a raw long with no unit or time zone attached, so code that fills and reads it
	 * must agree on what the number counts.
	 */
	private long add_time;//              下单时间
	private long logistics_id;//          物流ID
	private int logistics_status;//      物流状态
	private long logistics_time;//        物流时间	
	/**
	 * Money amounts are doubles, so decimal sums are not always exact: 0.1 + 0.2 gives
	 * 0.30000000000000004, and showing a raw sum can display such a tail.
	 */
	private double total_price;//             商品总价
	private double post_price;//       运费
	/**
	 * order_status, pay_status and logistics_status are plain ints with no constants or checks
	 * here, so any int is accepted. Their meaning comes from whoever sets them.
	 */
	private int order_status;//        订单状态
	private int pay_status;//         支付状态
	private int pay_id;//           支付方式ID
	private String pay_name;//          支付方式名称
	private String how_pay;//      支付说明 
	private double surplus;//                余额支付
	private double discount;//   积分优惠金额
	private String discount_html;//积分优惠金额描述
	private String shipping_name;//         配送方式
	private String best_time;//     配送时间
	/**
	 * Unlike the other amounts this is a String, so it is kept as given and cannot be added to the
	 * double fields without parsing.
	 */
	private String amount_due;//    应付款明确文字串
	private int shipping_exte_id;//    提货点ID
	private double money_paid;//              支付总金额
	private String shipping_exte_name;//  提货点名称
	/**
	 * Starts as an empty list, so getFlow returns a non-null list after the no-argument
	 * constructor. The full constructor and setFlow replace it with whatever reference they
	 * receive, including null.
	 */
	private List<OrderFlow> flow = new ArrayList<OrderFlow>();
	private double order_amount;//            结算总金额
	private int has_pay_online;//        是否网上支付
	private String status_name;//              状态名
	/**
	 * An int, not a boolean, so any value is stored as is and no range check happens here.
	 */
	private int cancel;//              是否可以取消
	/**
	 * The same rule as for flow applies: empty by default, then replaced by reference in the full
	 * constructor and in setGoods.
	 */
	private List<OrderDetailGoodsInfo> goods = new ArrayList<OrderDetailGoodsInfo>();
	private String payinfo;//                 支付信息
	private String remarks;//                  订单备注
	private int comment_status;// 评论标记
	private int received_status;// 签收标记
	/**
	 * allyek, shopyek, totalyek and yzpoint are independent fields. Nothing here derives totalyek
	 * from the other two or links yzpoint to discount.
	 */
	private double allyek;//    可用余额
	private double shopyek;//   商品支持余额支付
	private double totalyek;//   用余额
	private int yzpoint;//     用积分
	
	/**
	 * Leaves numbers at 0 or 0.0, Strings at null and both lists empty, so the remaining values
	 * must come from the setters.
	 */
	public OrdersInfo() {
	}

	/**
	 * Assigns each argument to the field of the same name, in declaration order. Many neighbouring
	 * parameters share a type, for example surplus and discount, or province and city, so swapping
	 * two of them compiles and silently fills the wrong fields. Both lists are kept by reference,
	 * not copied, so later changes the caller makes to them show up here.
	 */
	public OrdersInfo(String shop_id, String shop_name, String order_id,
			String order_sn, String consignee, int province,
			String province_name, int city, String city_name, int district,
			String district_name, String addr, String zip, String mobile,
			String phone, long add_time, long logistics_id,
			int logistics_status, long logistics_time, double total_price,
			double post_price, int order_status, int pay_status, int pay_id,
			String pay_name, String how_pay, double surplus, double discount,
			String discount_html, String shipping_name, String best_time,
			String amount_due, int shipping_exte_id, double money_paid,
			String shipping_exte_name, List<OrderFlow> flow, double order_amount,
			int has_pay_online, String status_name, int cancel,
			List<OrderDetailGoodsInfo> goods, String payinfo, String remarks,
			int comment_status, int received_status, double allyek,
			double shopyek, double totalyek, int yzpoint) {
		super();
		this.shop_id = shop_id;
		this.shop_name = shop_name;
		this.order_id = order_id;
		this.order_sn = order_sn;
		this.consignee = consignee;
		this.province = province;
		this.province_name = province_name;
		this.city = city;
		this.city_name = city_name;
		this.district = district;
		this.district_name = district_name;
		this.addr = addr;
		this.zip = zip;
		this.mobile = mobile;
		this.phone = phone;
		this.add_time = add_time;
		this.logistics_id = logistics_id;
		this.logistics_status = logistics_status;
		this.logistics_time = logistics_time;
		this.total_price = total_price;
		this.post_price = post_price;
		this.order_status = order_status;
		this.pay_status = pay_status;
		this.pay_id = pay_id;
		this.pay_name = pay_name;
		this.how_pay = how_pay;
		this.surplus = surplus;
		this.discount = discount;
		this.discount_html = discount_html;
		this.shipping_name = shipping_name;
		this.best_time = best_time;
		this.amount_due = amount_due;
		this.shipping_exte_id = shipping_exte_id;
		this.money_paid = money_paid;
		this.shipping_exte_name = shipping_exte_name;
		this.flow = flow;
		this.order_amount = order_amount;
		this.has_pay_online = has_pay_online;
		this.status_name = status_name;
		this.cancel = cancel;
		this.goods = goods;
		this.payinfo = payinfo;
		this.remarks = remarks;
		this.comment_status = comment_status;
		this.received_status = received_status;
		this.allyek = allyek;
		this.shopyek = shopyek;
		this.totalyek = totalyek;
		this.yzpoint = yzpoint;
	}

	/**
	 * Static accessor for the serialization constant; it reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public long getAdd_time() {
		return add_time;
	}

	public String getAddr() {
		return addr;
	}

	public double getAllyek() {
		return allyek;
	}

	public String getAmount_due() {
		return amount_due;
	}

	public String getBest_time() {
		return best_time;
	}

	public int getCancel() {
		return cancel;
	}

	public int getCity() {
		return city;
	}

	public String getCity_name() {
		return city_name;
	}

	public int getComment_status() {
		return comment_status;
	}

	public String getConsignee() {
		return consignee;
	}

	public double getDiscount() {
		return discount;
	}

	public String getDiscount_html() {
		return discount_html;
	}

	public int getDistrict() {
		return district;
	}

	public String getDistrict_name() {
		return district_name;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing entries through it changes
	 * this order. The result is null only if null was set.
	 */
	public List<OrderFlow> getFlow() {
		return flow;
	}

	/**
	 * Returns the live goods list, with the same sharing and null rule as getFlow.
	 */
	public List<OrderDetailGoodsInfo> getGoods() {
		return goods;
	}

	public int getHas_pay_online() {
		return has_pay_online;
	}

	public String getHow_pay() {
		return how_pay;
	}

	public long getLogistics_id() {
		return logistics_id;
	}
	
	public int getLogistics_status() {
		return logistics_status;
	}

	public long getLogistics_time() {
		return logistics_time;
	}

	public String getMobile() {
		return mobile;
	}

	public double getMoney_paid() {
		return money_paid;
	}

	public double getOrder_amount() {
		return order_amount;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public int getOrder_status() {
		return order_status;
	}

	public int getPay_id() {
		return pay_id;
	}

	public String getPay_name() {
		return pay_name;
	}

	public int getPay_status() {
		return pay_status;
	}

	public String getPayinfo() {
		return payinfo;
	}

	public String getPhone() {
		return phone;
	}

	public double getPost_price() {
		return post_price;
	}

	public int getProvince() {
		return province;
	}

	public String getProvince_name() {
		return province_name;
	}

	public int getReceived_status() {
		return received_status;
	}

	public String getRemarks() {
		return remarks;
	}

	public int getShipping_exte_id() {
		return shipping_exte_id;
	}

	public String getShipping_exte_name() {
		return shipping_exte_name;
	}

	public String getShipping_name() {
		return shipping_name;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public double getShopyek() {
		return shopyek;
	}

	public String getStatus_name() {
		return status_name;
	}

	public double getSurplus() {
		return surplus;
	}

	public double getTotal_price() {
		return total_price;
	}

	public double getTotalyek() {
		return totalyek;
	}

	public int getYzpoint() {
		return yzpoint;
	}

	public String getZip() {
		return zip;
	}

	public void setAdd_time(long add_time) {
		this.add_time = add_time;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setAllyek(double allyek) {
		this.allyek = allyek;
	}

	public void setAmount_due(String amount_due) {
		this.amount_due = amount_due;
	}

	public void setBest_time(String best_time) {
		this.best_time = best_time;
	}

	/**
	 * Any int is accepted; no check limits the value to a flag range.
	 */
	public void setCancel(int cancel) {
		this.cancel = cancel;
	}

	public void setCity(int city) {
		this.city = city;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setComment_status(int comment_status) {
		this.comment_status = comment_status;
	}

	public void setConsignee(String consignee) {
		this.consignee = consignee;
	}

	public void setDiscount(double discount) {
		this.discount = discount;
	}

	public void setDiscount_html(String discount_html) {
		this.discount_html = discount_html;
	}

	public void setDistrict(int district) {
		this.district = district;
	}

	public void setDistrict_name(String district_name) {
		this.district_name = district_name;
	}

	/**
	 * Keeps the caller's list reference. Passing null makes getFlow return null, unlike the empty
	 * list a new object starts with.
	 */
	public void setFlow(List<OrderFlow> flow) {
		this.flow = flow;
	}

	/**
	 * Keeps the caller's reference, with the same null behaviour as setFlow.
	 */
	public void setGoods(List<OrderDetailGoodsInfo> goods) {
		this.goods = goods;
	}

	public void setHas_pay_online(int has_pay_online) {
		this.has_pay_online = has_pay_online;
	}

	public void setHow_pay(String how_pay) {
		this.how_pay = how_pay;
	}

	public void setLogistics_id(long logistics_id) {
		this.logistics_id = logistics_id;
	}

	public void setLogistics_status(int logistics_status) {
		this.logistics_status = logistics_status;
	}

	public void setLogistics_time(long logistics_time) {
		this.logistics_time = logistics_time;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setMoney_paid(double money_paid) {
		this.money_paid = money_paid;
	}

	public void setOrder_amount(double order_amount) {
		this.order_amount = order_amount;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setOrder_status(int order_status) {
		this.order_status = order_status;
	}

	public void setPay_id(int pay_id) {
		this.pay_id = pay_id;
	}

	public void setPay_name(String pay_name) {
		this.pay_name = pay_name;
	}

	public void setPay_status(int pay_status) {
		this.pay_status = pay_status;
	}

	public void setPayinfo(String payinfo) {
		this.payinfo = payinfo;
	}

	public void setPhone(String phone) {
		this.phone = phone;
	}

	public void setPost_price(double post_price) {
		this.post_price = post_price;
	}

	public void setProvince(int province) {
		this.province = province;
	}

	public void setProvince_name(String province_name) {
		this.province_name = province_name;
	}

	public void setReceived_status(int received_status) {
		this.received_status = received_status;
	}

	public void setRemarks(String remarks) {
		this.remarks = remarks;
	}

	public void setShipping_exte_id(int shipping_exte_id) {
		this.shipping_exte_id = shipping_exte_id;
	}

	public void setShipping_exte_name(String shipping_exte_name) {
		this.shipping_exte_name = shipping_exte_name;
	}

	public void setShipping_name(String shipping_name) {
		this.shipping_name = shipping_name;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setShopyek(double shopyek) {
		this.shopyek = shopyek;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setSurplus(double surplus) {
		this.surplus = surplus;
	}

	public void setTotal_price(double total_price) {
		this.total_price = total_price;
	}

	public void setTotalyek(double totalyek) {
		this.totalyek = totalyek;
	}

	public void setYzpoint(int yzpoint) {
		this.yzpoint = yzpoint;
	}

	public void setZip(String zip) {
		this.zip = zip;
	}

	@Override
	public String toString() {
		// Prints every field in declaration order, and null Strings print as null. The two lists
		// print through List.toString, which renders each element with its own toString, so the
		// text grows with the number of entries.
		return "OrdersInfo [shop_id=" + shop_id + ", shop_name=" + shop_name
				+ ", order_id=" + order_id + ", order_sn=" + order_sn
				+ ", consignee=" + consignee + ", province=" + province
				+ ", province_name=" + province_name + ", city=" + city
				+ ", city_name=" + city_name + ", district=" + district
				+ ", district_name=" + district_name + ", addr=" + addr
				+ ", zip=" + zip + ", mobile=" + mobile + ", phone=" + phone
				+ ", add_time=" + add_time + ", logistics_id=" + logistics_id
				+ ", logistics_status=" + logistics_status
				+ ", logistics_time=" + logistics_time + ", total_price="
				+ total_price + ", post_price=" + post_price
				+ ", order_status=" + order_status + ", pay_status="
				+ pay_status + ", pay_id=" + pay_id + ", pay_name=" + pay_name
				+ ", how_pay=" + how_pay + ", surplus=" + surplus
				+ ", discount=" + discount + ", discount_html=" + discount_html
				+ ", shipping_name=" + shipping_name + ", best_time="
				+ best_time + ", amount_due=" + amount_due
				+ ", shipping_exte_id=" + shipping_exte_id + ", money_paid="
				+ money_paid + ", shipping_exte_name=" + shipping_exte_name
				+ ", flow=" + flow + ", order_amount=" + order_amount
				+ ", has_pay_online=" + has_pay_online + ", status_name="
				+ status_name + ", cancel=" + cancel + ", goods=" + goods
				+ ", payinfo=" + payinfo + ", remarks=" + remarks
				+ ", comment_status=" + comment_status + ", received_status="
				+ received_status + ", allyek=" + allyek + ", shopyek="
				+ shopyek + ", totalyek=" + totalyek + ", yzpoint=" + yzpoint
				+ "]";
	}

}
