/*
 * Outer wrapper of the login response: errno and error beside a UserLoginInfo payload, set by the
 * constructor or setters. toString prints the status pair and then the nested user fields.
 */
package com.seltaza.android.domain;

//登录后返回的信息  json最外围
public class UserLoginInfoList {
	
	private int  errno;
	private String error;
	/**
	 * Null until the constructor or setData sets it, so check it before reading user fields.
	 */
	private UserLoginInfo  data;
	
	public UserLoginInfoList() {
		super();
	}
	public UserLoginInfoList(int errno, String error, UserLoginInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public UserLoginInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	
	public void setData(UserLoginInfo data) {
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
		return "UserLoginInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	

}
