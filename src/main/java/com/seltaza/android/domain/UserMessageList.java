/*
 * Outer wrapper of the notification response: an errno and error with a list of UserMessage
 * entries. toString prints them together, showing each message through its own toString.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

//通知消息返回信息--集合
public class UserMessageList {
	
	/**
	 * Begins as an empty ArrayList, so a default-built object yields an empty list rather than
	 * null. setData and the constructor keep whatever list is passed, without copying it.
	 */
	private List<UserMessage> data=new ArrayList<UserMessage>();
	private int errno;
	private String error;
	
	
	public UserMessageList() {
		super();
	}
	
	public UserMessageList(int errno, String error,
			List<UserMessage> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public List<UserMessage> getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	
	public void setData(List<UserMessage> data) {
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
		return "UserMessageList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
	

}
