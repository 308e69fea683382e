/*
 * Wraps an int error code, an error string and a list of ShopItem entries; toString prints all
 * three.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class ShopItemList {
	public ShopItemList() {
		
	}
	/**
	 * Stores the list reference given, replacing the default empty list, so a null argument leaves
	 * getData returning null.
	 */
	public ShopItemList(int errno, String error, List<ShopItem> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/** 错误号 0表示成功
	 * @Fields errno
	 */
	public int getErrno() {
		return errno;
	}
	/** 错误信息
	 * @Fields error
	 */
	public String getError() {
		return error;
	}
	/** topic,content,image,add_time,from topic
	 * @Fields data
	 */
	public List<ShopItem> getData() {
		return data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setData(List<ShopItem> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "ShopItemList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	private int errno;
	private String error;
	/**
	 * Initialized empty, so a no-arg instance returns a list, not null, from getData.
	 */
	private List<ShopItem> data = new ArrayList<ShopItem>();
}
