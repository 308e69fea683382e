/*
 * Pairs an int error code and an error string with a list of ShipAreaInfo entries, and prints all
 * three in toString.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/** 配送服务 － 门店信息列表
 *
 */
public class ShipAreaInfoList {
	public ShipAreaInfoList(){
		
	}
	/**
	 * Replaces the default empty list with the caller's reference, so a null argument makes
	 * getData return null.
	 */
	public ShipAreaInfoList(int errno, String error, List<ShipAreaInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	/**门店信息 
	 * @Fields data
	 */
	public List<ShipAreaInfo> getData() {
		return data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setData(List<ShipAreaInfo> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "ShipAreaInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	private int errno;
	private String error;
	/**
	 * Starts as an empty ArrayList, so getData is non-null after the no-arg constructor.
	 */
	private List<ShipAreaInfo> data = new ArrayList<ShipAreaInfo>();
}
