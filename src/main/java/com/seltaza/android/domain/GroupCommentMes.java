/*
 * Response envelope pairing errno and error with a GroupComment payload. Nothing here checks
 * errno, and data stays null until the constructor or setData supplies it.
 */
package com.seltaza.android.domain;

public class GroupCommentMes {
	private int errno;
	private String error;
	private GroupComment data;
	public GroupCommentMes() {
		super();
	}
	public GroupCommentMes(int errno, String error, GroupComment data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	public GroupComment getData() {
		return data;
	}
	public int getErrno() {
		return errno;
	}
	public String getError() {
		return error;
	}
	public void setData(GroupComment data) {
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
		// A null payload prints as "null"; otherwise the output includes GroupComment's own
		// toString.
		return "GroupCommentMes [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
	
}
