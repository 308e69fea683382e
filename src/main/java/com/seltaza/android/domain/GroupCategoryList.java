/*
 * Response envelope that pairs an error code and message with a list of GroupCategory items.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class GroupCategoryList {
	private int errno;
	private String error;
	
	/**
	 * Starts as an empty list, so a default-built instance returns an empty list rather than null.
	 * The full constructor and setData replace it with whatever reference they get, null included.
	 */
	private List<GroupCategory> data = new ArrayList<GroupCategory>();
	public GroupCategoryList() {
		super();
	}
	public GroupCategoryList(int errno, String error, List<GroupCategory> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<GroupCategory> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<GroupCategory> data) {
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
		return "GroupCategoryList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	
}
