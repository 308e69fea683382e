/*
 * Wraps a response made of errno, an error message and a single PayInfoCmb in data. Despite the
 * class name, it holds one object, not a list.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class PayInfoCmbList implements Serializable {

	private static final long serialVersionUID = 1L;
	private int errno;
	private String error;
	/**
	 * Unlike the list-based wrappers, this starts as null, so code reading getData after the
	 * no-argument constructor must handle null.
	 */
	private PayInfoCmb data;
	
	public PayInfoCmbList() {
	}

	public PayInfoCmbList(int errno, String error, PayInfoCmb data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public PayInfoCmb getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(PayInfoCmb data) {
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
		return "PayInfoCmbList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
