/*
 * Wraps a response made of an error number, an error message and a list of OrdersInfo entries. The
 * values are only stored and returned, and nothing here reads errno to decide anything.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class OrdersInfoList implements Serializable {

	private static final long serialVersionUID = 1L;
	
	private int errno;
	private String error;
	/**
	 * Empty by default, so getData is non-null after the no-argument constructor; the other
	 * constructor and setData store the given reference unchanged.
	 */
	private List<OrdersInfo> data = new ArrayList<OrdersInfo>();

	public OrdersInfoList() {
	}

	public OrdersInfoList(int errno, String error, List<OrdersInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}


	public List<OrdersInfo> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<OrdersInfo> data) {
		this.data = data;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}

	public void setError(String error) {
		this.error = error;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	@Override
	public String toString() {
		return "OrdersInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
