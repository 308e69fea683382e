package com.seltaza.android.domain;

/**
 * 只读错误码和错误信息的返回结果; data (any shape) is not read.
 */
public class BaseErrorMessage {
	int errno;
	String error;
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
}
