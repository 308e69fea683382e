/*
 * Carries a status code and message together with one GroupDetailInfo record; nothing here ties
 * data to errno.
 */
package com.seltaza.android.domain;

//group-detail-content信息实体类
public class GroupDetailMes {
	private int errno;
	private String error;
	/**
	 * Not initialised, so getData returns null on a no-argument instance until setData runs.
	 */
	private GroupDetailInfo data;
	public GroupDetailMes() {
		super();
	}

	public GroupDetailMes(int errno, String error, GroupDetailInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public GroupDetailInfo getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(GroupDetailInfo data) {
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
		// Embeds data's own toString, so the output includes every detail field, or "null" when
		// data is unset.
		return "GroupDetailMes [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
