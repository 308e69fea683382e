/*
 * Wraps a list of MyCollectInfo in data beside an int errno and a String error.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class MyCollectInfoList {
	private int errno;
	private String error;
	/**
	 * With no constructor declared, Java's implicit default constructor leaves this as an empty
	 * ArrayList; setData may later replace it with null.
	 */
	private List<MyCollectInfo> data = new ArrayList<MyCollectInfo>();
	public List<MyCollectInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<MyCollectInfo> data) {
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
		return "MyCollectInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
