/*
 * Holds three Strings, kb_title, kb_addtime and kb_content, with both constructors, getters,
 * setters and a toString that prints them in order.
 */
package com.seltaza.android.domain;

public class NewsDetailInfo {
	
	private String kb_title;
	/**
	 * Kept as text rather than a number or date, so this class does no parsing or formatting of
	 * it.
	 */
	private String kb_addtime;
	private String kb_content;
	
	public NewsDetailInfo() {
		super();
	}

	public NewsDetailInfo(String kb_title, String kb_addtime, String kb_content) {
		super();
		this.kb_title = kb_title;
		this.kb_addtime = kb_addtime;
		this.kb_content = kb_content;
	}

	public String getKb_addtime() {
		return kb_addtime;
	}

	public String getKb_content() {
		return kb_content;
	}

	public String getKb_title() {
		return kb_title;
	}

	public void setKb_addtime(String kb_addtime) {
		this.kb_addtime = kb_addtime;
	}

	public void setKb_content(String kb_content) {
		this.kb_content = kb_content;
	}

	public void setKb_title(String kb_title) {
		this.kb_title = kb_title;
	}

	@Override
	public String toString() {
		// Includes kb_content in full, so a long content gives an equally long string.
		return "NewsDetailInfo [kb_title=" + kb_title + ", kb_addtime="
				+ kb_addtime + ", kb_content=" + kb_content + "]";
	}
	
	
}
