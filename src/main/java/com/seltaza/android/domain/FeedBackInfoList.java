/*
 * Wraps errno, error and a list of FeedBackInfo entries with plain accessors.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class FeedBackInfoList {
	int errno;
	String error;
	/**
	 * Starts empty, so getData on a no-argument instance returns a non-null list. The constructor
	 * or setData may replace it, including with null.
	 */
	List<FeedBackInfo> data = new ArrayList<FeedBackInfo>();

	public FeedBackInfoList() {

	}

	public FeedBackInfoList(int errno, String error, List<FeedBackInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<FeedBackInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<FeedBackInfo> data) {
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
		return "FeedBackInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
