/*
 * Groups an int error code, an error string and a list of SearchLableInfo entries.
 */
package com.seltaza.android.domain;

import java.util.List;

public class SearchLable {
	public SearchLable(int errno, String error, List<SearchLableInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public List<SearchLableInfo> getData() {
		return data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setData(List<SearchLableInfo> data) {
		this.data = data;
	}
	private int errno;
	private String error;
	/**
	 * Has no initializer, so getData returns whatever list the constructor or setData gave, which
	 * may be null.
	 */
	private List<SearchLableInfo> data;
}
