/*
 * Serializable envelope around a GoodsInfomationB2B payload, holding an error code and message
 * next to it. Serializing it also writes the payload.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**	 
 * 商品详细信息主
 */
public class GoodsInfomationMainB2B implements Serializable{

	private static final long serialVersionUID = 1L;

	private int errno;// 错误代码
	private String error;// 错误信息
	private GoodsInfomationB2B data;
	
	/**
	 * This is the only constructor, so code that creates an instance must pass all three values up
	 * front.
	 */
	public GoodsInfomationMainB2B(int errno, String error,
			GoodsInfomationB2B data) {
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

	public GoodsInfomationB2B getData() {
		return data;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setError(String error) {
		this.error = error;
	}

	/**
	 * Replaces the payload reference; passing null is accepted and later makes getData return
	 * null.
	 */
	public void setData(GoodsInfomationB2B data) {
		this.data = data;
	}
	
}
