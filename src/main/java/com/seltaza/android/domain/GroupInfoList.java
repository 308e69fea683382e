/*
 * Wraps a status code, a message and a list of GroupInfo entries. data starts as an empty
 * ArrayList, but the constructor and setData keep the given list itself, so a shared list or null
 * can replace it.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

//团购json封装类
public class GroupInfoList {
	private int errno;
	private String error;
	private List<GroupInfo> data = new ArrayList<GroupInfo>();
	public GroupInfoList() {
		super();
	}
	public GroupInfoList(int errno, String error, List<GroupInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/**
	 * Returns the live list, so changes made through it alter this wrapper.
	 */
	public List<GroupInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<GroupInfo> data) {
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
		return "GroupInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
