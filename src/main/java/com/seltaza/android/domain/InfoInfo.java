/*
 * Keeps three strings, yz_id, yz_title and yz_fu_title, and is the element type of InfoInfoList's
 * data.
 */
package com.seltaza.android.domain;

public class InfoInfo {
	/**
	 * yz_id is a String, so two equal ids match only through equals.
	 */
	private String yz_id;
	private String yz_title;
	private String yz_fu_title;
	public InfoInfo() {
		super();
	}
	/**
	 * All three arguments are Strings taken in field order; a swapped pair compiles without
	 * complaint.
	 */
	public InfoInfo(String yz_id, String yz_title, String yz_fu_title) {
		super();
		this.yz_id = yz_id;
		this.yz_title = yz_title;
		this.yz_fu_title = yz_fu_title;
	}
	public String getYz_fu_title() {
		return yz_fu_title;
	}
	public String getYz_id() {
		return yz_id;
	}
	public String getYz_title() {
		return yz_title;
	}
	public void setYz_fu_title(String yz_fu_title) {
		this.yz_fu_title = yz_fu_title;
	}
	public void setYz_id(String yz_id) {
		this.yz_id = yz_id;
	}
	public void setYz_title(String yz_title) {
		this.yz_title = yz_title;
	}
	@Override
	public String toString() {
		return "InfoInfo [yz_id=" + yz_id + ", yz_title=" + yz_title
				+ ", yz_fu_title=" + yz_fu_title + "]";
	}
	
	
}
