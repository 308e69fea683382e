/*
 * Holds one news entry as three mutable strings (an id, a title and a link) with plain getters and
 * setters and no checks, so any of them may be null or empty.
 */
package com.seltaza.android.domain;

public class NewsInfo {

	private String kb_id;// 消息ID
	private String kb_title;// 消息标题
	private String kb_link;// 消息链接


	/**
	 * Leaves all three fields null until the setters fill them.
	 */
	public NewsInfo() {
		super();
	}

	public NewsInfo(String kb_id, String kb_title, String kb_link) {
		super();
		this.kb_id = kb_id;
		this.kb_title = kb_title;
		this.kb_link = kb_link;
	}

	public String getKb_id() {
		return kb_id;
	}

	public String getKb_link() {
		return kb_link;
	}

	public String getKb_title() {
		return kb_title;
	}

	public void setKb_id(String kb_id) {
		this.kb_id = kb_id;
	}

	public void setKb_link(String kb_link) {
		this.kb_link = kb_link;
	}

	public void setKb_title(String kb_title) {
		this.kb_title = kb_title;
	}

	@Override
	public String toString() {
		return "NewsInfo [kb_id=" + kb_id + ", kb_title=" + kb_title + ", kb_link=" + kb_link+ "]";
	}


}
