/*
 * Pairs an int errno and a String error with a single HomeIndexInfo payload, using plain getters
 * and setters.
 */
package com.seltaza.android.domain;

public class HomeIndexInfoList {
	/**
	 * With the no-argument constructor errno is 0 and error is null until set.
	 */
	private int errno;
	private String error;
	/**
	 * Unlike the list in HomeIndexGoodsLikeInfo, data has no initializer, so getData() returns
	 * null until the constructor or setData supplies a value.
	 */
	private HomeIndexInfo data;
	
	

	public HomeIndexInfoList() {
		super();
	}
	
	
	
	public HomeIndexInfoList(int errno, String error, HomeIndexInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}



	public HomeIndexInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(HomeIndexInfo data) {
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
		return "HomeIndexInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	
}
