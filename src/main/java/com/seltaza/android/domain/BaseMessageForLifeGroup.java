/*
 * Carries the same errno, error and data trio as BaseMessage, in a separate class that shares no
 * parent with it.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * Implements Serializable without declaring serialVersionUID. The runtime therefore computes one
 * from the class structure, and any change to its fields or methods alters that value.
 */
public class BaseMessageForLifeGroup implements Serializable {
	
	int errno;
	String error;
	String data;
	
	public BaseMessageForLifeGroup() {
		
	}

	public BaseMessageForLifeGroup(int errno, String error, String data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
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
		return "BaseMessageForLifeGroup [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
