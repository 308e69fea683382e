/*
 * One notification message: an id, topic and content, four long values (client_id, send_time,
 * expire, indate), and int values for user, group, type, status and a reference. UserMessageList
 * holds a list of these. Fields are set through the full constructor or setters and read back
 * unchanged; no field is checked or derived here.
 */
package com.seltaza.android.domain;

//通知消息返回信息,单个字段内容
public class UserMessage {
	
	private int id;
	private String topic;
	private String content;
	private int user_id;
	/**
	 * client_id is a long while user_id is an int, so values above 2147483647 fit only in
	 * client_id.
	 */
	private long client_id;
	/**
	 * Stored as raw long numbers; this class applies no unit or conversion to them.
	 */
	private long send_time;
	private long expire;
	private long indate;
	private int group_id;
	private int type;
	private int status;
	private int ref_id;
	
	
	public UserMessage() {
		super();
	}


	/**
	 * Twelve parameters in field order. The four longs client_id, send_time, expire and indate sit
	 * side by side, as do the four trailing ints, so a swap among them compiles silently.
	 */
	public UserMessage(int id, String topic, String content, int user_id,
			long client_id, long send_time, long expire, long indate,
			int group_id, int type, int status, int ref_id) {
		super();
		this.id = id;
		this.topic = topic;
		this.content = content;
		this.user_id = user_id;
		this.client_id = client_id;
		this.send_time = send_time;
		this.expire = expire;
		this.indate = indate;
		this.group_id = group_id;
		this.type = type;
		this.status = status;
		this.ref_id = ref_id;
	}


	public long getClient_id() {
		return client_id;
	}


	public String getContent() {
		return content;
	}


	public long getExpire() {
		return expire;
	}


	public int getGroup_id() {
		return group_id;
	}


	public int getId() {
		return id;
	}


	public long getIndate() {
		return indate;
	}


	public int getRef_id() {
		return ref_id;
	}


	public long getSend_time() {
		return send_time;
	}


	public int getStatus() {
		return status;
	}


	public String getTopic() {
		return topic;
	}


	public int getType() {
		return type;
	}


	public int getUser_id() {
		return user_id;
	}


	public void setClient_id(long client_id) {
		this.client_id = client_id;
	}


	public void setContent(String content) {
		this.content = content;
	}


	public void setExpire(long expire) {
		this.expire = expire;
	}


	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}


	public void setId(int id) {
		this.id = id;
	}


	public void setIndate(long indate) {
		this.indate = indate;
	}


	public void setRef_id(int ref_id) {
		this.ref_id = ref_id;
	}


	public void setSend_time(long send_time) {
		this.send_time = send_time;
	}


	public void setStatus(int status) {
		this.status = status;
	}


	public void setTopic(String topic) {
		this.topic = topic;
	}


	public void setType(int type) {
		this.type = type;
	}


	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}


	@Override
	public String toString() {
		return "UserMessage [id=" + id + ", topic=" + topic + ", content="
				+ content + ", user_id=" + user_id + ", client_id="
				+ client_id + ", send_time=" + send_time + ", expire="
				+ expire + ", indate=" + indate + ", group_id=" + group_id
				+ ", type=" + type + ", status=" + status + ", ref_id="
				+ ref_id + "]";
	}
	
	
	

}
