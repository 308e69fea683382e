/*
 * Wraps a product-detail response in an envelope of integer error code, error message and
 * GoodsInfomation payload, set through the constructor or setters and returned unchanged. Nothing
 * here interprets errno, so the caller decides whether the payload can be used.
 */
package com.seltaza.android.domain;

/**	 
 * 商品详细信息主
 */
public class GoodsInfomationMain {

	private static final long serialVersionUID = 1L;

	private int errno;// 错误代码
	private String error;// 错误信息
	/**
	 * Stays null after the no-argument constructor until setData is called.
	 */
	private GoodsInfomation data;

	public GoodsInfomationMain() {
		super();
	}
	
	public GoodsInfomationMain(int errno, String error, GoodsInfomation data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public GoodsInfomation getData() {
		return data;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setError(String error) {
		this.error = error;
	}

	public void setData(GoodsInfomation data) {
		this.data = data;
	}

	@Override
	public String toString() {
		// Includes the payload by calling its toString; a null payload prints as "null".
		return "GoodsInfomationMain [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
