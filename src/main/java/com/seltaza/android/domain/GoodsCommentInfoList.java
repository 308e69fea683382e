/*
 * Wraps errno, error and a list of GoodsCommentInfo with plain accessors, in the same envelope
 * shape as the other list classes here.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class GoodsCommentInfoList {
	int errno;
	String error;
	/**
	 * Starts empty, so a no-argument instance returns a non-null list. The constructor and setData
	 * keep the passed reference as it is.
	 */
	List<GoodsCommentInfo> data = new ArrayList<GoodsCommentInfo>();

	public GoodsCommentInfoList() {
	}

	public GoodsCommentInfoList(int errno, String error,
			List<GoodsCommentInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public List<GoodsCommentInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<GoodsCommentInfo> data) {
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
		return "GoodsCommentInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
