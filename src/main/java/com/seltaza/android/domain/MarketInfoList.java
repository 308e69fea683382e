/*
 * Wraps a list of MarketInfo in data alongside an int errno and a String error.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class MarketInfoList {
	private int errno;
	private String error;
	/**
	 * Starts as an empty ArrayList, so code that iterates data after the no-arg constructor sees
	 * zero items rather than a null.
	 */
	private List<MarketInfo> data = new ArrayList<MarketInfo>();
	public MarketInfoList() {
		super();
	}
	public MarketInfoList(int errno, String error, List<MarketInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<MarketInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<MarketInfo> data) {
		this.data = data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	/**
	 * Includes each nested MarketInfo and MarketGoods toString, so one call prints the whole tree.
	 */
	@Override
	public String toString() {
		return "MarketInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
