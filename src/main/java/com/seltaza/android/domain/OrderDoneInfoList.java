/*
 * Wraps the reply for a confirmed order: an error code, an error message and the
 * OrderConfirmDoneInfo payload, with plain accessors.
 */
package com.seltaza.android.domain;

/**
 * 达成反馈订单反回数据格式
 */
public class OrderDoneInfoList {
	/*是否成功*/
	private int errno;
	/*错误信息*/
	private String error;
	/*订单达成数据*/
	private OrderConfirmDoneInfo data;
	public OrderDoneInfoList() {
		super();
	}
	public OrderDoneInfoList(int errno, String error,
			OrderConfirmDoneInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public OrderConfirmDoneInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(OrderConfirmDoneInfo data) {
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
		// The printed label reads OrderConfirmDoneInfoList rather than this class's name, so log
		// searches must use that text; data prints through OrderConfirmDoneInfo's toString.
		return "OrderConfirmDoneInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	

}
