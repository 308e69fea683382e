/*
 * Wraps errno, error and a list of CuxiaoInfo items, in the same envelope shape as the other list
 * classes here.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class CuxiaoInfoList {
	int errno;
	String error;
	/**
	 * Starts as an empty list, so a no-argument instance returns a non-null list. The
	 * three-argument constructor and setData keep the caller's reference, which may be null.
	 */
	List<CuxiaoInfo> data = new ArrayList<CuxiaoInfo>();

	public CuxiaoInfoList() {

	}

	public CuxiaoInfoList(int errno, String error, List<CuxiaoInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<CuxiaoInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<CuxiaoInfo> data) {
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
		return "CuxiaoInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
