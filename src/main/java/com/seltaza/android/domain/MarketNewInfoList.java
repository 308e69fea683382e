/*
 * Wraps one MarketNewInfoData in data beside an int errno and a String error.
 */
package com.seltaza.android.domain;

public class MarketNewInfoList {
	private int errno;
	private String error;
	/**
	 * Null after the no-arg constructor, so getData().getShop() throws NullPointerException until
	 * setData runs.
	 */
	private MarketNewInfoData data;

	public MarketNewInfoList() {
		super();
	}
	public MarketNewInfoList(int errno, String error, MarketNewInfoData data) {
		super();
		this.errno = errno;
		this.error = error;
		this.data = data;
	}

	public MarketNewInfoData getData() {
		return data;
	}

	public int getErrno() {
		return errno;
	}

	public String getError() {
		return error;
	}

	public void setData(MarketNewInfoData data) {
		this.data = data;
	}

	public void setErrno(int errno) {
		this.errno = errno;
	}
	public void setError(String error) {
		this.error = error;
	}
	/**
	 * Embeds data's own toString, which in turn lists every shop and banner.
	 */
	@Override
	public String toString() {
		return "MarketNewInfoList [errno=" + errno + ", error=" + error
				+ ", data=" + data + "]";
	}
}
