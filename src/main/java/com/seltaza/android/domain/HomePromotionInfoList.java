/*
 * Wraps a HomePromotionInfo payload with an int errno and a String error, through plain accessors.
 */
package com.seltaza.android.domain;

public class HomePromotionInfoList {
	private int errno;
	private String error;
	/**
	 * No initializer, so data is null after the no-argument constructor, even though a
	 * HomePromotionInfo's own lists start empty.
	 */
	private HomePromotionInfo data;
	
	
	
	public HomePromotionInfoList() {
		super();
	}
	
	

	public HomePromotionInfoList(int errno, String error, HomePromotionInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}



	public HomePromotionInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(HomePromotionInfo data) {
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
		return "HomePromotionInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	
}
