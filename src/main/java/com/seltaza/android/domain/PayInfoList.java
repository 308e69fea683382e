/*
 * Wraps a response made of errno, an error message and a list of PayInfo entries. Unlike
 * OrdersInfoList, it does not implement Serializable, and neither does PayInfo.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class PayInfoList {
	
	private int errno;
	private String error;
	/**
	 * Empty rather than null by default; setData and the full constructor store the given
	 * reference unchanged.
	 */
	private List<PayInfo> data = new ArrayList<PayInfo>();
	
	public PayInfoList() {
	}

	public PayInfoList(int errno, String error, List<PayInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<PayInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<PayInfo> data) {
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
		return "PayInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
