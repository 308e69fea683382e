/*
 * Carries an int errno, a String error and a String data. Each is set through the constructor or
 * the setters and read back unchanged. It is Serializable with a fixed serialVersionUID.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class BaseMessage implements Serializable {
	
	private static final long serialVersionUID = 1L;

	int errno;
	String error;
	/**
	 * data is a plain String here, so any structured payload it carries must be parsed by the
	 * caller.
	 */
	String data;
	
	public BaseMessage() {
		
	}

	public BaseMessage(int errno, String error, String data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(String data) {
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
		return "BaseMessage [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
