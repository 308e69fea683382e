/*
 * Wraps a list of NewsInfo with an int errno and an error string; getData returns the stored list
 * itself, so adding to it changes this object.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class NewsInfoList {

	private int errno;
	private String error;
	/**
	 * Starts as an empty list under the no-arg constructor; the other constructor and setData may
	 * replace it with null.
	 */
	private List<NewsInfo> data = new ArrayList<NewsInfo>();

	public NewsInfoList() {
		super();
	}

	public NewsInfoList(int errno, String error, List<NewsInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<NewsInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<NewsInfo> data) {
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
		return "NewsInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}

}
