/*
 * Small serializable message record with a type code, topic, message text, reference id and id. It
 * shares type, topic, ref_id and id with UserMessage, and has message where UserMessage has
 * content.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

//通知消息返回信息,单个字段内容
public class YinzuoInfomation implements Serializable {
	/**
	 * Fixed version number for Java serialization; keeping it at 1 lets stored copies still load
	 * after compatible field changes.
	 */
	private static final long serialVersionUID = 1L;
	private int type;
	private String topic;
	private String message;
	private int ref_id;
	private int id;
	
	public YinzuoInfomation() {
		super();
	}

	/**
	 * Takes type first and id last, while UserMessage's constructor puts id first. ref_id and id
	 * are adjacent ints, so swapping them compiles silently.
	 */
	public YinzuoInfomation(int type, String topic, String message, int ref_id,
			int id) {
		super();
		this.type = type;
		this.topic = topic;
		this.message = message;
		this.ref_id = ref_id;
		this.id = id;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getId() {
		return id;
	}

	public String getMessage() {
		return message;
	}

	public int getRef_id() {
		return ref_id;
	}

	public String getTopic() {
		return topic;
	}

	public int getType() {
		return type;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setMessage(String message) {
		this.message = message;
	}

	public void setRef_id(int ref_id) {
		this.ref_id = ref_id;
	}

	public void setTopic(String topic) {
		this.topic = topic;
	}

	public void setType(int type) {
		this.type = type;
	}

	@Override
	public String toString() {
		return "YinzuoInfomation [type=" + type + ", topic=" + topic
				+ ", message=" + message + ", ref_id=" + ref_id + ", id=" + id
				+ "]";
	}
	
	
	

}
