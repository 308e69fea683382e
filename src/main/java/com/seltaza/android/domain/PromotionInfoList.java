package com.seltaza.android.domain;

/**
 * Wrapper pairing a status code and message with a single PromotionInfo payload.
 */
public class PromotionInfoList {
	private int errno;
	private String error;
	/**
	 * Starts null, unlike the list wrappers here. Check it before using getData() on a no-arg
	 * instance.
	 */
	private PromotionInfo data;
	public PromotionInfoList() {
		super();
	}
	/**
	 * @param errno
	 * @param error
	 * @param data
	 */
	public PromotionInfoList(int errno, String error, PromotionInfo data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}
	/**
	 * @return the data
	 */
	public PromotionInfo getData() {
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
	public void setData(PromotionInfo data) {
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
		return "PromotionInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
	
}
