/*
 * A serializable tally of comments in three int counts (good, general and bad), plus a RankInfo
 * for last. Serialization also needs that RankInfo to be serializable.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class GoodsInfoComments implements Serializable{
	private static final long serialVersionUID = 1L;
	
	int good;
	
	int general;
	
	int bad;
	
	RankInfo last;
	
	
	
	/**
	 * Leaves all three counts at 0 and last null until the setters fill them.
	 */
	public GoodsInfoComments() {
		super();
	}

	public GoodsInfoComments(int good, int general, int bad, RankInfo last) {
		super();
		this.good = good;
		this.general = general;
		this.bad = bad;
		this.last = last;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getBad() {
		return bad;
	}

	public int getGeneral() {
		return general;
	}

	public int getGood() {
		return good;
	}

	public RankInfo getLast() {
		return last;
	}

	public void setBad(int bad) {
		this.bad = bad;
	}

	public void setGeneral(int general) {
		this.general = general;
	}

	public void setGood(int good) {
		this.good = good;
	}

	public void setLast(RankInfo last) {
		this.last = last;
	}

	/**
	 * Prints last through its own toString, or "null" when unset, e.g. "GoodsInfoComments [good=3,
	 * general=1, bad=0, last=null]".
	 */
	@Override
	public String toString() {
		return "GoodsInfoComments [good=" + good + ", general=" + general
				+ ", bad=" + bad + ", last=" + last + "]";
	}
	
	
	
	
	
}
