/*
 * Holds five yz_ strings for one entry: the three that InfoInfo carries plus yz_addtime and
 * yz_content.
 */
package com.seltaza.android.domain;

/**
 * Not a subclass of InfoInfo, so code that takes an InfoInfo cannot accept an InfoDetailInfo in
 * its place.
 */
public class InfoDetailInfo {
	private String yz_id;
	private String yz_title;
	private String yz_fu_title;
	/**
	 * A String, unlike the long add_time in the HomeIndex classes, so it is neither parsed nor
	 * compared numerically here.
	 */
	private String yz_addtime;
	/**
	 * toString includes yz_content in full, so a long body produces an equally long string.
	 */
	private String yz_content;
	
	public InfoDetailInfo() {
		super();
	}

	public InfoDetailInfo(String yz_id, String yz_title, String yz_fu_title,
			String yz_addtime, String yz_content) {
		super();
		this.yz_id = yz_id;
		this.yz_title = yz_title;
		this.yz_fu_title = yz_fu_title;
		this.yz_addtime = yz_addtime;
		this.yz_content = yz_content;
	}

	public String getYz_addtime() {
		return yz_addtime;
	}

	public String getYz_content() {
		return yz_content;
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

	public void setYz_addtime(String yz_addtime) {
		this.yz_addtime = yz_addtime;
	}

	public void setYz_content(String yz_content) {
		this.yz_content = yz_content;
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
		return "InfoDetailInfo [yz_id=" + yz_id + ", yz_title=" + yz_title
				+ ", yz_fu_title=" + yz_fu_title + ", yz_addtime="
				+ yz_addtime + ", yz_content=" + yz_content + "]";
	}
	
	
}
