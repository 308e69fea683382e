/*
 * Outer wrapper of the merchant account balance query: errno and error next to a list of
 * OrderCheckYunEInfo entries. The fields are filled by the constructor or setters and printed by
 * toString.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

//查询商家账户余额的集合JSON包裹,最外围的字段
public class YunEInfoList {
	
	/**
	 * Starts as an empty ArrayList, so getData returns an empty list rather than null until
	 * something replaces it. The stored list is the one passed in, not a copy.
	 */
	private List<OrderCheckYunEInfo>  data = new ArrayList<OrderCheckYunEInfo>();  
	private int errno;
	private String error;
	public YunEInfoList() {
		super();
	}
	public YunEInfoList(int errno, String error, List<OrderCheckYunEInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<OrderCheckYunEInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<OrderCheckYunEInfo> data) {
		this.data = data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	@Override
	public String toString() {
		return "YunEInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
	

	
}
