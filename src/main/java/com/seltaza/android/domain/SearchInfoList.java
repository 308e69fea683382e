/*
 * Wraps an int error code, an error string and a list of SearchInfo entries; toString prints all
 * three.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class SearchInfoList {
	public SearchInfoList(){
		
	}
	/**
	 * Stores the caller's list reference rather than a copy, so later changes to that list show
	 * through getData. Passing null replaces the default empty list with null.
	 */
	public SearchInfoList(int errno, String error, List<SearchInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/**
	 * @Fields errno:获取成功
	 * return 0
	 */
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	/* 
	 *数字编号-1
	 * 分类名称
	 * sort_id	分类id
	 */
	public List<SearchInfo> getData() {
		return data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setData(List<SearchInfo> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "SearchInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	private int errno;
	private String error;
	private List<SearchInfo> data = new ArrayList<SearchInfo>();
}
