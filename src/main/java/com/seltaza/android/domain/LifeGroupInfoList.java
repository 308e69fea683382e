/*
 * Wraps one LifeGroupInfo in data next to an int errno and a String error, each set by the
 * constructor or the setters.
 */
package com.seltaza.android.domain;

public class LifeGroupInfoList {
	private int errno;
	private String error;
	private LifeGroupInfo data;
	
	

	public LifeGroupInfoList() {
		super();
	}
	
	public LifeGroupInfoList(int errno, String error, LifeGroupInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	/**
	 * Null after the no-arg constructor until setData runs.
	 */
	public LifeGroupInfo getData() {
		return data;
	}
	
	public int getErrno() {
		return errno;
	}
	
	public String getError() {
		return error;
	}
	public void setData(LifeGroupInfo data) {
		this.data = data;
	}
	
	public void setErrno(int errno) {
		this.errno = errno;
	}
	
	public void setError(String error) {
		this.error = error;
	}
}
