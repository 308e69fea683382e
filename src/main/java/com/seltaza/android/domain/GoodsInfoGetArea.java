/*
 * A response wrapper holding an errno code, an error message and a GoodsInfoGetAreaDetail payload.
 * Unlike the Serializable classes beside it, it does not implement Serializable.
 */
package com.seltaza.android.domain;

public class GoodsInfoGetArea {
	int errno;
	
	String error;
	
	GoodsInfoGetAreaDetail data;
	
	/**
	 * The only constructor, so the code, message and payload are all given at once. The payload
	 * may be null.
	 */
	public GoodsInfoGetArea(int errno, String error, GoodsInfoGetAreaDetail data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public GoodsInfoGetAreaDetail getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(GoodsInfoGetAreaDetail data) {
		this.data = data;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setError(String error) {
		this.error = error;
	}

	
	
}
