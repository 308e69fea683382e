/*
 * Wraps a list of AddressInfo records together with an int error number and an error string, as
 * one result object.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class AddressInfoList {
	int errno;
	String error;
	/**
	 * The no-argument constructor leaves an empty list here; the other constructor and setData
	 * store the caller's list directly, which may be null.
	 */
	List<AddressInfo> data = new ArrayList<AddressInfo>();

	public AddressInfoList() {

	}

	public AddressInfoList(int errno, String error, List<AddressInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<AddressInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<AddressInfo> data) {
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
		return "AddressInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	

}
