/*
 * Combines an error code and message with a list of CartInfoActive promotion entries; the element
 * type also implements Serializable, so the whole object can be written out.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名: CartInfoActiveList
 * @描述 : 活动栏列表
 */
public class CartInfoActiveList implements Serializable {
	 /**
	  * Stays 1L; any change breaks reading instances serialized under the old value.
	  */
	 private static final long serialVersionUID = 1L;
	int errno;
	String error;
	/**
	 * Defaults to an empty list. With the no-argument constructor errno stays 0 and error stays
	 * null.
	 */
	List<CartInfoActive> data = new ArrayList<CartInfoActive>();

	public CartInfoActiveList() {
	}

	public CartInfoActiveList(int errno, String error,
			List<CartInfoActive> data) {
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<CartInfoActive> getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(List<CartInfoActive> data) {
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
		return "CartInfoActiveList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
