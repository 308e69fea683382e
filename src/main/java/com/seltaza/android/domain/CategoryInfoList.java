/*
 * Holds an error code, an error message and a list of CategoryInfo entries with plain accessors.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class CategoryInfoList {
	int errno;
	String error;
	/**
	 * Empty until replaced. getData returns this same list object, so changes made through it are
	 * visible to every holder of this instance.
	 */
	List<CategoryInfo> data = new ArrayList<CategoryInfo>();

	public CategoryInfoList() {
	}

	public CategoryInfoList(int errno, String error, List<CategoryInfo> data) {
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<CategoryInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<CategoryInfo> data) {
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
		return "CategoryInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
