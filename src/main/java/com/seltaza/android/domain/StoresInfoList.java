/*
 * Holds an int error code, an error string and a list of StoresInfo entries, which toString prints
 * together.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/** 路演列表
 *
 */
public class StoresInfoList {
	public StoresInfoList(){
		
	}
	/**
	 * Uses the caller's list reference in place of the default empty list. Later changes to that
	 * list show through getData, and a null argument makes getData return null.
	 */
	public StoresInfoList(int errno, String error, List<StoresInfo> data) {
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
	/** topic 此处为message 
	 * @Fields data
	 */
	public List<StoresInfo> getData() {
		return data;
	}
	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	public void setData(List<StoresInfo> data) {
		this.data = data;
	}
	@Override
	public String toString() {
		return "StoresInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	private int errno;
	private String error;
	private List<StoresInfo> data = new ArrayList<StoresInfo>();
}
