/*
 * Wraps a single B2BHomeInfo together with an int errno and a String error. Nothing links the
 * three values, so getData may return null whatever errno holds.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class B2BHomeInfoList implements Serializable {
	
	private static final long serialVersionUID = 1L;

	int errno;
	String error;
	/**
	 * Not initialized, so the no-arg constructor leaves it null.
	 */
	B2BHomeInfo data;
	
	public B2BHomeInfoList() {
		
	}

	public B2BHomeInfoList(int errno, String error, B2BHomeInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public B2BHomeInfo getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(B2BHomeInfo data) {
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
		return "B2BHomeInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
