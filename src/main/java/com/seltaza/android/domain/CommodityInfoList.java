/*
 * Pairs a numeric errno and an error string with a CommodityInfo payload, through plain getters
 * and setters. Nothing here checks errno before data is read, and data is null on a no-argument
 * instance.
 */
package com.seltaza.android.domain;

public class CommodityInfoList {
	int errno;
	String error;
	CommodityInfo data;

	public CommodityInfoList() {

	}

	public CommodityInfoList(int errno, String error, CommodityInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public CommodityInfo getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(CommodityInfo data) {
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
		return "CommodityInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
