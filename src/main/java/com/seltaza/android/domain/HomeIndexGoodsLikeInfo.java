/*
 * Holds an int errno and a String error next to a list of HomeIndexGoodsInfo items, all reached
 * through plain getters and setters. Because the list starts empty, getData() on a default-built
 * object returns an empty list, not null.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class HomeIndexGoodsLikeInfo {
	private int errno;
	private String error;
	/**
	 * The three-argument constructor and setData store the given list itself, not a copy, so
	 * passing null makes getData() return null.
	 */
	private List<HomeIndexGoodsInfo> data = new ArrayList<HomeIndexGoodsInfo>();
	
	
	public HomeIndexGoodsLikeInfo() {
		super();
	}
	
	
	public HomeIndexGoodsLikeInfo(int errno, String error,
			List<HomeIndexGoodsInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}


	/**
	 * Returns the stored list, so adding to or clearing the result changes this object.
	 */
	public List<HomeIndexGoodsInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<HomeIndexGoodsInfo> data) {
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
		return "HomeIndexGoodsLikeInfo [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
