/*
 * Holds an error code, an error message and a list of CommodityGoods entries behind plain getters
 * and setters; it is not Serializable.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名: CollectInfoList
 * @描述 : 收藏信息列表
 */
public class CollectInfoList {
	int errno;
	String error;
	/**
	 * Starts as an empty ArrayList. The three-argument constructor and setData store the caller's
	 * list reference itself rather than a copy.
	 */
	List<CommodityGoods> data = new ArrayList<CommodityGoods>();
	public CollectInfoList(){}
	public CollectInfoList(int errno, String error, List<CommodityGoods> data) {
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<CommodityGoods> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<CommodityGoods> data) {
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
		return "CollectInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}

}
