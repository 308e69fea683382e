/*
 * Holds an int id and two strings, topic and adver, with plain getters, setters and a toString
 * that prints all three. CuxiaoInfoList carries a list of these.
 */
package com.seltaza.android.domain;

public class CuxiaoInfo {
	int id;
	String topic;
	String adver;

	public CuxiaoInfo() {
		
	}

	public CuxiaoInfo(int id, String topic, String adver) {
		super();
		this.id = id;
		this.topic = topic;
		this.adver = adver;
	}

	public String getAdver() {
		return adver;
	}

	public int getId() {
		return id;
	}

	public String getTopic() {
		return topic;
	}

	public void setAdver(String adver) {
		this.adver = adver;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	@Override
	public String toString() {
		return "CuxiaoInfo [id=" + id + ", topic=" + topic + ", adver="
				+ adver + "]";
	}
	
	
}
