/*
 * Holds one message and its reply: six re_-prefixed strings for the reply side and six fields for
 * the message, all reached through plain getters and setters. Values are kept as received, so the
 * times stay as strings and are never parsed into dates. FeedBackInfoList carries a list of these.
 */
package com.seltaza.android.domain;

public class FeedBackInfo {

	/**
	 * All six reply-side fields are strings, including re_msg_type, whereas msg_type below is an
	 * int.
	 */
	String re_msg_type;
	String re_parent_id;
	String re_user_name;
	String re_user_email;
	String re_msg_time;
	String re_msg_content;

	String msg_id;
	int msg_type;
	String parent_id;
	String msg_content;
	String msg_time;
	String msg_title;

	/**
	 * Leaves every string null and msg_type at zero.
	 */
	public FeedBackInfo() {

	}

	/**
	 * Takes the reply fields first and the message fields second, in declared field order. Eleven
	 * of the twelve parameters are strings, so two swapped string arguments still compile.
	 */
	public FeedBackInfo(String re_msg_type, String re_parent_id,
			String re_user_name, String re_user_email, String re_msg_time,
			String re_msg_content, String msg_id, int msg_type,
			String parent_id, String msg_content, String msg_time,
			String msg_title) {
		super();
		this.re_msg_type = re_msg_type;
		this.re_parent_id = re_parent_id;
		this.re_user_name = re_user_name;
		this.re_user_email = re_user_email;
		this.re_msg_time = re_msg_time;
		this.re_msg_content = re_msg_content;
		this.msg_id = msg_id;
		this.msg_type = msg_type;
		this.parent_id = parent_id;
		this.msg_content = msg_content;
		this.msg_time = msg_time;
		this.msg_title = msg_title;
	}

	public String getMsg_content() {
		return msg_content;
	}

	public String getMsg_id() {
		return msg_id;
	}

	public String getMsg_time() {
		return msg_time;
	}

	public String getMsg_title() {
		return msg_title;
	}

	public int getMsg_type() {
		return msg_type;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getRe_msg_content() {
		return re_msg_content;
	}

	public String getRe_msg_time() {
		return re_msg_time;
	}

	public String getRe_msg_type() {
		return re_msg_type;
	}

	public String getRe_parent_id() {
		return re_parent_id;
	}

	public String getRe_user_email() {
		return re_user_email;
	}

	public String getRe_user_name() {
		return re_user_name;
	}

	public void setMsg_content(String msg_content) {
		this.msg_content = msg_content;
	}

	public void setMsg_id(String msg_id) {
		this.msg_id = msg_id;
	}

	public void setMsg_time(String msg_time) {
		this.msg_time = msg_time;
	}

	public void setMsg_title(String msg_title) {
		this.msg_title = msg_title;
	}

	public void setMsg_type(int msg_type) {
		this.msg_type = msg_type;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setRe_msg_content(String re_msg_content) {
		this.re_msg_content = re_msg_content;
	}

	public void setRe_msg_time(String re_msg_time) {
		this.re_msg_time = re_msg_time;
	}

	public void setRe_msg_type(String re_msg_type) {
		this.re_msg_type = re_msg_type;
	}

	public void setRe_parent_id(String re_parent_id) {
		this.re_parent_id = re_parent_id;
	}

	public void setRe_user_email(String re_user_email) {
		this.re_user_email = re_user_email;
	}

	public void setRe_user_name(String re_user_name) {
		this.re_user_name = re_user_name;
	}

	@Override
	public String toString() {
		// Lists the reply fields before the message fields, in declaration order, and prints nulls
		// as "null".
		return "FeedBackInfo [re_msg_type=" + re_msg_type + ", re_parent_id="
				+ re_parent_id + ", re_user_name=" + re_user_name
				+ ", re_user_email=" + re_user_email + ", re_msg_time="
				+ re_msg_time + ", re_msg_content=" + re_msg_content
				+ ", msg_id=" + msg_id + ", msg_type=" + msg_type
				+ ", parent_id=" + parent_id + ", msg_content=" + msg_content
				+ ", msg_time=" + msg_time + ", msg_title=" + msg_title + "]";
	}

}
