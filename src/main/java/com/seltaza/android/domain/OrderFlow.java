/*
 * Records one step in an order's history: a long time value, a description and the operator's
 * name. It implements Serializable with a fixed serialVersionUID, so a stream written by this
 * class reads back only while that number stays unchanged.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class OrderFlow implements Serializable{
	/*记录一个数据版本和本地保持一致*/
	private static final long serialVersionUID = 1L;
	/*时间戳*/
	private long time ;
	/*订单描述*/
	private String dec;
	/*操作人员名称*/
	private String user_name ;
	public OrderFlow() {
		super();
	}
	/**
	 * Stores the three values as given; time is neither converted nor checked.
	 */
	public OrderFlow(long time, String dec, String user_name) {
		super();
		this.time = time;
		this.dec = dec;
		this.user_name = user_name;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public String getDec() {
		return dec;
	}
	public long getTime() {
		return time;
	}
	public String getUser_name() {
		return user_name;
	}
	public void setDec(String dec) {
		this.dec = dec;
	}
	public void setTime(long time) {
		this.time = time;
	}
	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}
	@Override
	public String toString() {
		return "OrderFlow [time=" + time + ", dec=" + dec + ", user_name="
				+ user_name + "]";
	}
	

}
