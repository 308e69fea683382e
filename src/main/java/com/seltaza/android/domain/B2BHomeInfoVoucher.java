/*
 * Holds one record from B2BHomeInfo's voucher list: id, name, two double amounts (money and
 * min_price), voucher_time as text and an int voucher_user_status. Fields are set through the
 * constructor or the setters, with no check that relates one to another.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class B2BHomeInfoVoucher implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	int id;
	String name;
	/**
	 * Both amounts are binary doubles, so decimal values may not be exact. For example, adding 0.1
	 * and 0.2 gives 0.30000000000000004.
	 */
	double money;
	double min_price;
	String voucher_time;
	int voucher_user_status;

	public B2BHomeInfoVoucher() {
		
	}

	public B2BHomeInfoVoucher(int id, String name, double money,
			double min_price, String voucher_time, int voucher_user_status) {
		super();
		this.id = id;
		this.name = name;
		this.money = money;
		this.min_price = min_price;
		this.voucher_time = voucher_time;
		this.voucher_user_status = voucher_user_status;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getId() {
		return id;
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

	public String getVoucher_time() {
		return voucher_time;
	}

	public int getVoucher_user_status() {
		return voucher_user_status;
	}

	public void setId(int id) {
		this.id = id;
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

	public void setVoucher_time(String voucher_time) {
		this.voucher_time = voucher_time;
	}

	public void setVoucher_user_status(int voucher_user_status) {
		this.voucher_user_status = voucher_user_status;
	}

	@Override
	public String toString() {
		// Doubles print through Java string conversion, so a money value of 5 appears as 5.0.
		return "B2BHomeInfoVoucher [id=" + id + ", name=" + name + ", money="
				+ money + ", min_price=" + min_price + ", voucher_time="
				+ voucher_time + ", voucher_user_status=" + voucher_user_status
				+ "]";
	}

}
