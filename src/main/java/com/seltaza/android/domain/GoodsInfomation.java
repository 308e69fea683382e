/*
 * A serializable data holder for one goods record: identifiers, names, two double prices, sort and
 * brand info, counts, image paths, status values and a description. It nests a GoodsInfoComments
 * object and three lists (attrs, pictures and actives). It is filled either by the no-argument
 * constructor plus setters or by one positional constructor. The getters and setters read and
 * write the fields directly, with no checks or conversion. toString lists every field and nested
 * object in declaration order.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class GoodsInfomation implements Serializable{
	/**
	 * The stream identifier for serialization. Changing it makes instances serialized under the
	 * old value fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	
	/**
	 * Held as a String, whereas GoodsInfoAttrsStandardB2B keeps goods_id as an int, so matching
	 * the two needs a conversion such as Integer.parseInt.
	 */
	String goods_id;
	
	String goods_sn;
	
	String goods_name;
	
	String goods_assistantname;
	
	/**
	 * Binary floating point, so arithmetic on prices carries rounding error; for example, 0.1 +
	 * 0.2 gives 0.30000000000000004.
	 */
	double price;
	
	double market_price;
	
	int sort_id;
	
	String sort_name;
	
	int brand_id;
	
	String brand_name;
	
	int sale_month;
	
	int comm_num;
	
	String goods_thumb;
	
	String goods_img;
	
	long first_onsale_time;
	
	String chandi;
	
	String goods_spec;
	
	int status;
	
	String price_type;
	
	int min_num;
	
	int yzzt;
	
	int  qtth;
	
	String status_name;
	
	String goods_desc;
	
	String distribution;
	
	/**
	 * Null after the no-argument constructor unless setComments is called. Serialization needs
	 * this object, and every list element, to be serializable.
	 */
	GoodsInfoComments comments;

	int collect;
	
	int is_phone;
	
	int buy_limit;
	
	/**
	 * The field initializers give all three lists an empty ArrayList on the no-argument path, so
	 * their getters return non-null lists there. The full constructor overwrites them with
	 * whatever was passed, including null.
	 */
	List<GoodsInfoAttrs> attrs=new ArrayList<GoodsInfoAttrs>();
	
	List<String> pictures=new ArrayList<String>();
	
	List<GoodsInfoActives> actives=new ArrayList<GoodsInfoActives>();
	
	/**
	 * Numeric fields start at 0, strings and comments at null, and the three lists start empty.
	 */
	public GoodsInfomation() {
		super();
	}

	/**
	 * Arguments are matched by position only. Many neighbours share a type (price and
	 * market_price; sort_id and brand_id; the ints min_num, yzzt and qtth), so swapping two of
	 * them still compiles and silently stores wrong values. The lists are kept by reference.
	 */
	public GoodsInfomation(String goods_id, String goods_sn, String goods_name,
			String goods_assistantname, double price, double market_price,
			int sort_id, String sort_name, int brand_id, String brand_name,
			int sale_month, int comm_num, String goods_thumb,
			String goods_img, long first_onsale_time, String chandi,
			String goods_spec, int status, String price_type, int min_num,int yzzt,int qtth,
			String status_name,String goods_desc,String distribution, GoodsInfoComments comments,int collect,int is_phone,int buy_limit,
			List<GoodsInfoAttrs> attrs,List<String> pictures,List<GoodsInfoActives> actives) {
		super();
		this.goods_id = goods_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.goods_assistantname = goods_assistantname;
		this.price = price;
		this.market_price = market_price;
		this.sort_id = sort_id;
		this.sort_name = sort_name;
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.sale_month = sale_month;
		this.comm_num = comm_num;
		this.goods_thumb = goods_thumb;
		this.goods_img = goods_img;
		this.first_onsale_time = first_onsale_time;
		this.chandi = chandi;
		this.goods_spec = goods_spec;
		this.status = status;
		this.price_type = price_type;
		this.min_num = min_num;
		this.yzzt = yzzt;
		this.qtth = qtth;
		this.status_name = status_name;
		this.goods_desc = goods_desc;
		this.distribution = distribution;
		this.comments = comments;
		this.collect = collect;
		this.is_phone = is_phone;
		this.buy_limit = buy_limit;
		this.attrs = attrs;
		this.pictures = pictures;
		this.actives = actives;
	}

	/**
	 * Static, so it can be read without an instance. It returns the fixed 1L.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Returns the live list rather than a copy, so a caller that adds or removes entries changes
	 * this object.
	 */
	public List<GoodsInfoActives> getActives() {
		return actives;
	}

	public List<GoodsInfoAttrs> getAttrs() {
		return attrs;
	}

	public int getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public int getBuy_limit() {
		return buy_limit;
	}

	public String getChandi() {
		return chandi;
	}

	public int getCollect() {
		return collect;
	}

	public int getComm_num() {
		return comm_num;
	}

	public GoodsInfoComments getComments() {
		return comments;
	}

	public String getDistribution() {
		return distribution;
	}

	public long getFirst_onsale_time() {
		return first_onsale_time;
	}

	public String getGoods_assistantname() {
		return goods_assistantname;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_sn() {
		return goods_sn;
	}

	public String getGoods_spec() {
		return goods_spec;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public int getIs_phone() {
		return is_phone;
	}

	public double getMarket_price() {
		return market_price;
	}

	public int getMin_num() {
		return min_num;
	}

	/**
	 * Same sharing as the other list getters: edits to the returned list show up in this object
	 * and in toString.
	 */
	public List<String> getPictures() {
		return pictures;
	}

	public double getPrice() {
		return price;
	}

	public String getPrice_type() {
		return price_type;
	}

	public int getQtth() {
		return qtth;
	}

	public int getSale_month() {
		return sale_month;
	}

	public int getSort_id() {
		return sort_id;
	}

	public String getSort_name() {
		return sort_name;
	}

	public int getStatus() {
		return status;
	}

	public String getStatus_name() {
		return status_name;
	}

	public int getYzzt() {
		return yzzt;
	}

	/**
	 * Replaces the list reference outright. Passing null makes getActives return null afterwards.
	 */
	public void setActives(List<GoodsInfoActives> actives) {
		this.actives = actives;
	}

	public void setAttrs(List<GoodsInfoAttrs> attrs) {
		this.attrs = attrs;
	}

	public void setBrand_id(int brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setBuy_limit(int buy_limit) {
		this.buy_limit = buy_limit;
	}

	public void setChandi(String chandi) {
		this.chandi = chandi;
	}

	public void setCollect(int collect) {
		this.collect = collect;
	}

	public void setComm_num(int comm_num) {
		this.comm_num = comm_num;
	}

	public void setComments(GoodsInfoComments comments) {
		this.comments = comments;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public void setFirst_onsale_time(long first_onsale_time) {
		this.first_onsale_time = first_onsale_time;
	}

	public void setGoods_assistantname(String goods_assistantname) {
		this.goods_assistantname = goods_assistantname;
	}

	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public void setGoods_spec(String goods_spec) {
		this.goods_spec = goods_spec;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public void setIs_phone(int is_phone) {
		this.is_phone = is_phone;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}

	public void setMin_num(int min_num) {
		this.min_num = min_num;
	}

	/**
	 * Stores the caller's list itself, so later changes the caller makes to that list are seen
	 * here.
	 */
	public void setPictures(List<String> pictures) {
		this.pictures = pictures;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

	public void setQtth(int qtth) {
		this.qtth = qtth;
	}

	public void setSale_month(int sale_month) {
		this.sale_month = sale_month;
	}

	public void setSort_id(int sort_id) {
		this.sort_id = sort_id;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setYzzt(int yzzt) {
		this.yzzt = yzzt;
	}

	/**
	 * Null strings and comments print as "null" rather than throwing. Nested values use their own
	 * toString; for example, two pictures print as "pictures=[a.jpg, b.jpg]". A long goods_desc
	 * makes the result long too.
	 */
	@Override
	public String toString() {
		return "GoodsInfomation [goods_id=" + goods_id + ", goods_sn="
				+ goods_sn + ", goods_name=" + goods_name
				+ ", goods_assistantname=" + goods_assistantname + ", price="
				+ price + ", market_price=" + market_price + ", sort_id="
				+ sort_id + ", sort_name=" + sort_name + ", brand_id="
				+ brand_id + ", brand_name=" + brand_name + ", sale_month="
				+ sale_month + ", comm_num=" + comm_num + ", goods_thumb="
				+ goods_thumb + ", goods_img=" + goods_img
				+ ", first_onsale_time=" + first_onsale_time + ", chandi="
				+ chandi + ", goods_spec=" + goods_spec + ", status=" + status
				+ ", price_type=" + price_type + ", min_num=" + min_num
				+ ", yzzt=" + yzzt + ", qtth=" + qtth + ", status_name="
				+ status_name + ", goods_desc=" + goods_desc
				+ ", distribution=" + distribution + ", comments=" + comments
				+ ", collect=" + collect + ", is_phone=" + is_phone
				+ ", buy_limit=" + buy_limit + ", attrs=" + attrs
				+ ", pictures=" + pictures + ", actives=" + actives + "]";
	}
	
	
	
	
	
}
