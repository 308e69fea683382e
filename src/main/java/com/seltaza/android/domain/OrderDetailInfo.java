/*
 * Wraps an order detail reply: an error code, an error message and the OrdersInfo payload, with
 * plain accessors and a toString for logging.
 */
package com.seltaza.android.domain;

public class OrderDetailInfo {
	/*是否成功*/
	private int errno;
	/*错误信息*/
	private String error;
	/*订单数据集合*/
	private OrdersInfo data;
	public OrderDetailInfo() {
		super();
	}
	/**
	 * Stores the three values as given; nothing ties errno to whether data is present.
	 */
	public OrderDetailInfo(int errno, String error, OrdersInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public OrdersInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(OrdersInfo data) {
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
		return "OrderDetailInfo [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	

}
