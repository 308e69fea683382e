/*
 * Outer wrapper of the ad recommendation response. It holds an errno and error pair next to a
 * TuanAdInfo payload, each set through the constructor or setters and read back unchanged.
 */
package com.seltaza.android.domain;

//查询广告推荐 json最外层
public class TuanAdInfoList {
	
	private int errno;
	private String error;
	/**
	 * Null until the full constructor or setData sets it, so callers must check it before reading
	 * the ad list.
	 */
	private TuanAdInfo data;
	
	public TuanAdInfoList() {
		super();
	}
	public TuanAdInfoList(int errno, String error, TuanAdInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	
	public TuanAdInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	
	public void setData(TuanAdInfo data) {
		this.data = data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	
	
	
	

}
