/*
 * Six int counters for the user's orders, set together by the full constructor or one by one
 * through setters. UserInfo reads them through its order_info field.
 */
package com.seltaza.android.domain;

//用户信息查询-订单
public class UserInfoOrder {
	
	/**
	 * All six counters default to 0 when the object is built with the no-arg constructor and left
	 * unset.
	 */
	private int dfk;
	private int dfh;
	private int dsh;
	private int dpj;
	private int clz;
	private int mesage;
	public UserInfoOrder() {
		super();
	}
	/**
	 * Arguments go in field order dfk, dfh, dsh, dpj, clz, mesage. All six are ints, so swapping
	 * two compiles without warning.
	 */
	public UserInfoOrder(int dfk, int dfh, int dsh, int dpj, int clz, int mesage) {
		super();
		this.dfk = dfk;
		this.dfh = dfh;
		this.dsh = dsh;
		this.dpj = dpj;
		this.clz = clz;
		this.mesage = mesage;
	}
	public int getClz() {
		return clz;
	}
	public int getDfh() {
		return dfh;
	}
	public int getDfk() {
		return dfk;
	}
	public int getDpj() {
		return dpj;
	}
	public int getDsh() {
		return dsh;
	}
	public int getMesage() {
		return mesage;
	}
	public void setClz(int clz) {
		this.clz = clz;
	}
	public void setDfh(int dfh) {
		this.dfh = dfh;
	}
	public void setDfk(int dfk) {
		this.dfk = dfk;
	}
	public void setDpj(int dpj) {
		this.dpj = dpj;
	}
	public void setDsh(int dsh) {
		this.dsh = dsh;
	}
	public void setMesage(int mesage) {
		this.mesage = mesage;
	}
	@Override
	public String toString() {
		return "UserInfoOrder [dfk=" + dfk + ", dfh=" + dfh + ", dsh=" + dsh
				+ ", dpj=" + dpj + ", clz=" + clz + ", mesage=" + mesage + "]";
	}
	
	

}
