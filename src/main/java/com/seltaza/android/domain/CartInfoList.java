/*
 * Holds an error code, an error message and the list of CartInfoGoods cart lines, serializable as
 * a whole since the element type is Serializable as well.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名: CartInfoList
 * @描述 : 购物车列表
 */
public class CartInfoList implements Serializable {
	private static final long serialVersionUID = 1L;
	int errno;
	String error;
	/**
	 * Initialised empty, so getData returns a non-null list after the no-argument constructor
	 * until setData replaces it. The three-argument constructor and setData can still store null.
	 */
	List<CartInfoGoods> data = new ArrayList<CartInfoGoods>();

	public CartInfoList() {
	}

	public CartInfoList(int errno, String error, List<CartInfoGoods> data) {
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<CartInfoGoods> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<CartInfoGoods> data) {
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
		return "CartInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
}
