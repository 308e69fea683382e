/*
 * Outer wrapper of the user info query: errno and error beside a UserInfo payload, filled by the
 * constructor or setters. Its toString prints all three and, through UserInfo, the nested user and
 * order fields.
 */
package com.seltaza.android.domain;

//用户信息查询 json最外层
public class UserInfoMain {
	
	private int errno;
	private String error;
	private UserInfo  data;
	
	public UserInfoMain() {
		super();
	}
	public UserInfoMain(int errno, String error, UserInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public UserInfo getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	
	public void setData(UserInfo data) {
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
		return "UserInfoMain [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
		
	

}
