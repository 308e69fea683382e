package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class QuickInfoList {
	private int errno;
	private String error;
	/**
	 * Starts as an empty list, so a no-arg instance returns an empty list rather than null. The
	 * three-argument constructor and setData store whatever list they get, null included.
	 */
	private List<QuickInfo>  data = new ArrayList<QuickInfo>();
	public QuickInfoList() {
		super();
	}
	/**
	 * @param errno
	 * @param error
	 * @param data
	 */
	public QuickInfoList(int errno, String error, List<QuickInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/**
	 * @return the data
	 */
	public List<QuickInfo> getData() {
		// Returns the stored list itself, so adding to it changes this object.
		return data;
	}
	/**
	 * @return the errno
	 */
	public int getErrno() {
		return errno;
	}
	/**
	 * @return the error
	 */
	public String getError() {
		return error;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(List<QuickInfo> data) {
		this.data = data;
	}
	/**
	 * @param errno the errno to set
	 */
	public void setErrno(int errno) {
		this.errno = errno;
	}
	/**
	 * @param error the error to set
	 */
	public void setError(String error) {
		this.error = error;
	}
	@Override
	public String toString() {
		return "QuickInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
