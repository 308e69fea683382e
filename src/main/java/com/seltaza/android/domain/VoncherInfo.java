/*
 * One voucher entry: shop id and name, voucher name, two amounts as doubles, start and end as
 * longs, and several int ids and codes. VoncherInfoList carries a list of these. Every field is
 * copied in by the full constructor or a setter and returned as stored; nothing here checks or
 * computes values.
 */
package com.seltaza.android.domain;

//优惠卷内容
public class VoncherInfo {
	
	/**
	 * shop_id is a String while id, voucherid and userid are ints, so shop ids must be compared
	 * with equals rather than ==.
	 */
	private String shop_id;
	private String shop_name;
	private String name;
	/**
	 * money and min_price are doubles, so arithmetic on them can pick up binary rounding; for
	 * example, 0.1 + 0.2 gives 0.30000000000000004.
	 */
	private double money;
	/**
	 * starttime and end_time are raw longs with differently spelled names; nothing here converts
	 * or compares them.
	 */
	private long starttime;
	private double min_price;
	private int vs;
	private String shenhe;
	private int id;
	private int voucherid;
	private String voucherguid;
	private int userid;
	private int ds;
	private long end_time;
	private int join_type;
	
	public VoncherInfo() {
		super();
	}
	
	/**
	 * Fifteen parameters in field order. Three Strings lead, and money and min_price are both
	 * doubles separated only by starttime, so mixing up same-typed arguments compiles silently.
	 */
	public VoncherInfo(String shop_id, String shop_name, String name,
			double money, long starttime, double min_price, int vs,
			String shenhe, int id, int voucherid, String voucherguid,
			int userid, int ds, long end_time, int join_type) {
		super();
		this.shop_id = shop_id;
		this.shop_name = shop_name;
		this.name = name;
		this.money = money;
		this.starttime = starttime;
		this.min_price = min_price;
		this.vs = vs;
		this.shenhe = shenhe;
		this.id = id;
		this.voucherid = voucherid;
		this.voucherguid = voucherguid;
		this.userid = userid;
		this.ds = ds;
		this.end_time = end_time;
		this.join_type = join_type;
	}

	public int getDs() {
		return ds;
	}

	public long getEnd_time() {
		return end_time;
	}

	public int getId() {
		return id;
	}

	public int getJoin_type() {
		return join_type;
	}

	public double getMin_price() {
		return min_price;
	}

	public double getMoney() {
		return money;
	}

	public String getName() {
		return name;
	}

	public String getShenhe() {
		return shenhe;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public long getStarttime() {
		return starttime;
	}

	public int getUserid() {
		return userid;
	}

	public String getVoucherguid() {
		return voucherguid;
	}

	public int getVoucherid() {
		return voucherid;
	}

	public int getVs() {
		return vs;
	}

	public void setDs(int ds) {
		this.ds = ds;
	}

	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setJoin_type(int join_type) {
		this.join_type = join_type;
	}

	public void setMin_price(double min_price) {
		this.min_price = min_price;
	}

	public void setMoney(double money) {
		this.money = money;
	}

	public void setName(String name) {
		this.name = name;
	}

	public void setShenhe(String shenhe) {
		this.shenhe = shenhe;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setStarttime(long starttime) {
		this.starttime = starttime;
	}

	public void setUserid(int userid) {
		this.userid = userid;
	}

	public void setVoucherguid(String voucherguid) {
		this.voucherguid = voucherguid;
	}

	public void setVoucherid(int voucherid) {
		this.voucherid = voucherid;
	}

	public void setVs(int vs) {
		this.vs = vs;
	}

	/**
	 * Doubles print in Java's default form, so a money value of 5 shows as 5.0.
	 */
	@Override
	public String toString() {
		return "VoncherInfo [shop_id=" + shop_id + ", shop_name=" + shop_name
				+ ", name=" + name + ", money=" + money + ", starttime="
				+ starttime + ", min_price=" + min_price + ", vs=" + vs
				+ ", shenhe=" + shenhe + ", id=" + id + ", voucherid="
				+ voucherid + ", voucherguid=" + voucherguid + ", userid="
				+ userid + ", ds=" + ds + ", end_time=" + end_time
				+ ", join_type=" + join_type + "]";
	}
	
	

}
