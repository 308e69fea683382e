package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

/**
 * Wrapper holding a status code, a message and a list of RankInfo. Unlike RankInfo, it does not
 * implement Serializable.
 */
public class RankInfoList {
	private int errno;
	private String error;
	/**
	 * Empty by default. The constructor and setData can replace it with any list, null included.
	 */
	private List<RankInfo>  data = new ArrayList<RankInfo>();
	public RankInfoList() {
		super();
	}
	/**
	 * @param errno
	 * @param error
	 * @param data
	 */
	public RankInfoList(int errno, String error, List<RankInfo> data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/**
	 * @return the data
	 */
	public List<RankInfo> getData() {
		return data;
	}
	/**
	 * @return the errno
	 */
	public int getErrno() {
		return errno;
	}
	/**
	 * @return the error
	 */
	public String getError() {
		return error;
	}
	/**
	 * @param data the data to set
	 */
	public void setData(List<RankInfo> data) {
		this.data = data;
	}
	/**
	 * @param errno the errno to set
	 */
	public void setErrno(int errno) {
		this.errno = errno;
	}
	/**
	 * @param error the error to set
	 */
	public void setError(String error) {
		this.error = error;
	}
	@Override
	public String toString() {
		return "RankInfoList [errno=" + errno + ", error=" + error + ", data="
				+ data + "]";
	}
	
}
