/*
 * Wraps a status code, a message and a list of HistoryInfo entries so they can be serialized
 * together. The list starts empty, but the constructor and setData keep the caller's own list,
 * null included.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//历史进入的数据封装
public class HistoryInfoList implements Serializable {
	/**
	 * Declared explicitly, so adding or removing fields does not change the identity Java checks
	 * when reading a serialized copy back.
	 */
	private static final long serialVersionUID = 1L;
	private int errno;
	private String error;
	/**
	 * Serializing this wrapper walks this list, so each HistoryInfo element must be serializable
	 * as well.
	 */
	private List<HistoryInfo> data = new ArrayList<HistoryInfo>();
	public HistoryInfoList() {
		super();
	}
	public HistoryInfoList(int errno, String error, List<HistoryInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/**
	 * A static accessor that always returns 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<HistoryInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<HistoryInfo> data) {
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
		return "HistoryInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
}
