/*
 * Wraps a response made of errno, an error message and one PayInfoICBC in data, and only stores
 * and returns these values.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class PayInfoICBCList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int errno;
	private String error;
	/**
	 * Null until the full constructor or setData supplies an object, so callers must check it
	 * before reading its fields.
	 */
	private PayInfoICBC data;
	
	
	public PayInfoICBCList() {
	}

	public PayInfoICBCList(int errno, String error, PayInfoICBC data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}



	public static long getSerialversionuid() {
		return serialVersionUID;
	}




	public PayInfoICBC getData() {
		return data;
	}




	public int getErrno() {
		return errno;
	}




	public String getError() {
		return error;
	}




	public void setData(PayInfoICBC data) {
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
		return "PayInfoICBCList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
