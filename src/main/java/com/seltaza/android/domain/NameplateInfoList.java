/*
 * Wraps a response made of an error number, an error message and a list of NameplateInfo. The list
 * starts empty and non-null, but the full constructor and setData store whatever reference they
 * get, null included.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class NameplateInfoList {
	
	private int errno;
	private String error;
	private List<NameplateInfo> data = new ArrayList<NameplateInfo>();
	
	public NameplateInfoList() {
		super();
	}
	
	public NameplateInfoList(int errno, String error, List<NameplateInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}


	/**
	 * Returns the stored list itself, not a copy.
	 */
	public List<NameplateInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<NameplateInfo> data) {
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
		return "NameplateInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
