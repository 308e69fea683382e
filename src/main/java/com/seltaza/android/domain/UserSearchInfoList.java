/*
 * Outer wrapper of the user favorites response: errno, error and a list of UserSearchInfo entries.
 * Because it is Serializable, the whole response can be written out and read back as one object.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//用户收藏返回的信息外围信息
public class UserSearchInfoList implements Serializable {

	/**
	 * Fixed at 1 so serialized copies stay readable after compatible field changes. Serializing
	 * also needs each element in data, and the List handed to setData, to be serializable;
	 * otherwise Java throws NotSerializableException.
	 */
	private static final long serialVersionUID = 1L;
	private List<UserSearchInfo> data = new ArrayList<UserSearchInfo>();
	private int errno;
	private String error;
	
	public UserSearchInfoList() {
		super();
	}
	
	public UserSearchInfoList(int errno, String error,
			List<UserSearchInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<UserSearchInfo> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	
	public void setData(List<UserSearchInfo> data) {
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
		return "UserSearchInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	
}
