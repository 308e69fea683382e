/*
 * Holds one entry of B2BHomeInfo's top_goods list: int id, content and class_id, and String topic,
 * image and adver. Its constructor, getters, setters and toString cover all six fields.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class B2BHomeInfoTopic implements Serializable {
	
	private static final long serialVersionUID = 1L;
	
	int id;
	/**
	 * Typed as int, so a non-numeric value cannot be stored here, and the no-arg constructor
	 * leaves it at 0.
	 */
	int content;
	int class_id;
	String topic;
	String image;
	String adver;
	
	/**
	 * Leaves every int at 0 and every String at null until the setters run.
	 */
	public B2BHomeInfoTopic() {
		
	}

	public B2BHomeInfoTopic(int id, int content, int class_id, String topic,
			String image, String adver) {
		super();
		this.id = id;
		this.content = content;
		this.class_id = class_id;
		this.topic = topic;
		this.image = image;
		this.adver = adver;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAdver() {
		return adver;
	}

	public int getClass_id() {
		return class_id;
	}

	public int getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getImage() {
		return image;
	}

	public String getTopic() {
		return topic;
	}

	public void setAdver(String adver) {
		this.adver = adver;
	}

	public void setClass_id(int class_id) {
		this.class_id = class_id;
	}

	public void setContent(int content) {
		this.content = content;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setImage(String image) {
		this.image = image;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	@Override
	public String toString() {
		return "B2BHomeInfoTopic [id=" + id + ", content=" + content
				+ ", class_id=" + class_id + ", topic=" + topic + ", image="
				+ image + ", adver=" + adver + "]";
	}

}
