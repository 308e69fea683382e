/*
 * Pairs an int errno and a String error with a List of BookInfo. The list starts as an empty
 * ArrayList under the no-arg constructor and otherwise holds the exact reference passed in, null
 * included.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class BookInfoList {
	
	int errno;
	String error;
	List<BookInfo> data = new ArrayList<BookInfo>();
	
	public BookInfoList() {
		
	}

	public BookInfoList(int errno, String error, List<BookInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	/**
	 * Returns the stored list itself, so changes a caller makes to it affect this object.
	 */
	public List<BookInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<BookInfo> data) {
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
		return "BookInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}

}
