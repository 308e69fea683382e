/*
 * Pairs an int errno and a String error with an ArrayList of B2BProductInfo. The list starts empty
 * under the no-arg constructor; otherwise it is whatever reference the constructor or setData
 * receives.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;

public class B2BProductInfoList {
	
	int errno;
	String error;
	/**
	 * Typed as ArrayList rather than List, so the constructor and setData accept only ArrayList or
	 * its subclasses at compile time.
	 */
	ArrayList<B2BProductInfo> data = new ArrayList<B2BProductInfo>();
	
	public B2BProductInfoList() {
		
	}

	public B2BProductInfoList(int errno, String error,
			ArrayList<B2BProductInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public ArrayList<B2BProductInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(ArrayList<B2BProductInfo> data) {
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
		return "B2BProductInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
