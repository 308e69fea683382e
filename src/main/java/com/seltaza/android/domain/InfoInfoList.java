/*
 * Wraps an int errno and a String error around a list of InfoInfo, which starts empty.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class InfoInfoList {
	private int errno;
	private String error;
	/**
	 * The three-argument constructor and setData store the given list itself, so a null argument
	 * makes getData() return null and the caller keeps a live handle on the list.
	 */
	private List<InfoInfo> data = new ArrayList<InfoInfo>();
	public InfoInfoList() {
		super();
	}
	
	
	public InfoInfoList(int errno, String error, List<InfoInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}


	public List<InfoInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<InfoInfo> data) {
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
		return "InfoInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
	
}
