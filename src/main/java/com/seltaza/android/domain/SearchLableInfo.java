/*
 * Holds an int id, topic and content strings, and an int add_time, all set at construction or
 * through the setters.
 */
package com.seltaza.android.domain;

public class SearchLableInfo {
	public SearchLableInfo(int id, String topic, String content, int add_time) {
		super();
		this.id = id;
		this.topic = topic;
		this.content = content;
		this.add_time = add_time;
	}
	public int getId() {
		return id;
	}
	public String getTopic() {
		return topic;
	}
	public String getContent() {
		return content;
	}
	/**
	 * Widens the stored int to long, so a stored 1500 comes back as 1500L; the range stays that of
	 * int.
	 */
	public long getAdd_time() {
		return add_time;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTopic(String topic) {
		this.topic = topic;
	}
	public void setContent(String content) {
		this.content = content;
	}
	public void setAdd_time(int add_time) {
		this.add_time = add_time;
	}
	private int id;
	private String topic;
	private String content;
	private int add_time;
}
