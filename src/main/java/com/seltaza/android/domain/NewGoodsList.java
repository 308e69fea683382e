/*
 * Same shape as NameplateInfoList, but for CommodityGoods: errno, error and a data list. The list
 * is an empty ArrayList unless the full constructor or setData replaces it, possibly with null.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class NewGoodsList {
	private int errno;
	private String error;
	private List<CommodityGoods> data = new ArrayList<CommodityGoods>();
	
	public NewGoodsList() {
		super();
	}

	public NewGoodsList(int errno, String error, List<CommodityGoods> data) {
		super();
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
		// Prints the list through its own toString, so the output depends on
		// CommodityGoods.toString.
		return "NewGoodsList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
