/*
 * Carries an int error code, an error string and a list of ShipInfo entries; toString prints each
 * entry through ShipInfo's own toString.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * 配送服务 － 快递方式列表
 *
 */
public class ShipInfoList {
	public ShipInfoList(){
		
	}
	/**
	 * Keeps the caller's list reference instead of the default empty list; passing null here makes
	 * getData return null.
	 */
	public ShipInfoList(int errno, String error, List<ShipInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	/**快递方式列表 
	 * @Fields data
	 */
	public List<ShipInfo> getData() {
		return data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setData(List<ShipInfo> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "ShipInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	private int errno;
	private String error;
	private List<ShipInfo> data = new ArrayList<ShipInfo>();
}
