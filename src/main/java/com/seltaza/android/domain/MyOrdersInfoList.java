/*
 * Wraps a list of MyOrdersInfo in data beside an int errno and a String error.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class MyOrdersInfoList {
	private int errno;
	private String error;
	/**
	 * Empty after the no-arg constructor; the three-argument constructor and setData store the
	 * given list, which may be null.
	 */
	private List<MyOrdersInfo> data = new ArrayList<MyOrdersInfo>();
	
	public MyOrdersInfoList() {
		super();
	}
	public MyOrdersInfoList(int errno, String error, List<MyOrdersInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<MyOrdersInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<MyOrdersInfo> data) {
		this.data = data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	/**
	 * Prints every order in data, so a long list yields one long string.
	 */
	@Override
	public String toString() {
		return "MyOrdersInfoList [errno=" + errno + ", error=" + error + ", data=" + data + "]";
	}
	
}
