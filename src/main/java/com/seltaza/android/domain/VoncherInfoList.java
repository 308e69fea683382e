/*
 * Outer wrapper of the voucher response: errno and error next to a list of VoncherInfo entries.
 * They are set by the constructor or setters and printed together by toString.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

//优惠卷-外围
public class VoncherInfoList {
	
	/**
	 * Empty ArrayList by default, so getData returns null only if a caller passes null to setData
	 * or the constructor.
	 */
	private List<VoncherInfo> data=new ArrayList<VoncherInfo>();
	private int errno;
	private String error;
	
	public VoncherInfoList() {
		super();
	}
	
	public VoncherInfoList(int errno, String error,
			List<VoncherInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	
	public List<VoncherInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	
	public void setData(List<VoncherInfo> data) {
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
		return "VoncherInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	

}
