/*
 * Wraps an order check reply: an error code, an error message and the OrderCheckData payload, with
 * plain accessors and a toString for logging.
 */
package com.seltaza.android.domain;

/**
 * 订单检查反回数据格式
 */
public class OrderCheckInfoList {
	/*是否成功*/
	private int errno;
	/*错误信息*/
	private String error;
	/*订单检查集合数据*/
	private OrderCheckData data;
	public OrderCheckInfoList() {
		super();
	}
	/**
	 * Stores the three values as given; nothing ties errno to whether data or error is set.
	 */
	public OrderCheckInfoList(int errno, String error, OrderCheckData data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public OrderCheckData getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(OrderCheckData data) {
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
		return "OrderCheckInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	

}
