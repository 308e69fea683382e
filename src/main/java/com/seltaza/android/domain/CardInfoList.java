/*
 * Holds an error code, an error message and a CardInfo list, each exposed by a plain getter and
 * setter.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 
 * @类名: CardInfoList
 * @描述 : 我的优惠券
 */
public class CardInfoList {
	int errno;
	String error;
	/**
	 * Starts empty, so the no-argument constructor yields a non-null list; the other constructor
	 * and setData keep the caller's reference as is, null included.
	 */
	List<CardInfo> data = new ArrayList<CardInfo>();
	public CardInfoList(){}
	public CardInfoList(int errno, String error, List<CardInfo> data) {
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<CardInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(List<CardInfo> data) {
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
		return "CardInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
