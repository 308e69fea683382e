/*
 * Holds one record linking a user to goods. It has rec_id and user_id, contact fields (email,
 * link_man, tel), goods_id, goods_desc, goods_image and goods_name, a goods_number, two long
 * times, and the dispose flag, user and note. It is a plain mutable holder that does not implement
 * Serializable. BookInfoList gathers instances of it in a List.
 */
package com.seltaza.android.domain;

public class BookInfo {
	
	int rec_id;
	int user_id;
	String email;
	String link_man;
	String tel;
	/**
	 * goods_id is a String here, while the other goods records use int. Values moved between them
	 * need converting, for example "42" to 42.
	 */
	String goods_id;
	String goods_desc;
	int goods_number;
	/**
	 * Both times are longs. The class applies no unit or time zone, so whatever number the source
	 * supplies is stored and printed as is.
	 */
	long booking_time;
	/**
	 * An int, not a boolean, so it can hold any value; nothing here restricts it to 0 or 1.
	 */
	int is_dispose;
	String dispose_user;
	long dispose_time;
	String dispose_note;
	String goods_name;
	String goods_image;
	
	/**
	 * Leaves numeric fields at 0, including both times, and Strings at null.
	 */
	public BookInfo() {
		
	}

	/**
	 * Fifteen positional arguments with several adjacent Strings and ints. Swapping two arguments
	 * of the same type still compiles, so callers must keep the declared order.
	 */
	public BookInfo(int rec_id, int user_id, String email, String link_man,
			String tel, String goods_id, String goods_desc, int goods_number,
			long booking_time, int is_dispose, String dispose_user,
			long dispose_time, String dispose_note, String goods_name,
			String goods_image) {
		super();
		this.rec_id = rec_id;
		this.user_id = user_id;
		this.email = email;
		this.link_man = link_man;
		this.tel = tel;
		this.goods_id = goods_id;
		this.goods_desc = goods_desc;
		this.goods_number = goods_number;
		this.booking_time = booking_time;
		this.is_dispose = is_dispose;
		this.dispose_user = dispose_user;
		this.dispose_time = dispose_time;
		this.dispose_note = dispose_note;
		this.goods_name = goods_name;
		this.goods_image = goods_image;
	}

	public long getBooking_time() {
		return booking_time;
	}

	public String getDispose_note() {
		return dispose_note;
	}

	public long getDispose_time() {
		return dispose_time;
	}

	public String getDispose_user() {
		return dispose_user;
	}

	public String getEmail() {
		return email;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_image() {
		return goods_image;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public int getGoods_number() {
		return goods_number;
	}

	public int getIs_dispose() {
		return is_dispose;
	}

	public String getLink_man() {
		return link_man;
	}

	public int getRec_id() {
		return rec_id;
	}

	public String getTel() {
		return tel;
	}

	public int getUser_id() {
		return user_id;
	}

	public void setBooking_time(long booking_time) {
		this.booking_time = booking_time;
	}

	public void setDispose_note(String dispose_note) {
		this.dispose_note = dispose_note;
	}

	public void setDispose_time(long dispose_time) {
		this.dispose_time = dispose_time;
	}

	public void setDispose_user(String dispose_user) {
		this.dispose_user = dispose_user;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_image(String goods_image) {
		this.goods_image = goods_image;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_number(int goods_number) {
		this.goods_number = goods_number;
	}

	public void setIs_dispose(int is_dispose) {
		this.is_dispose = is_dispose;
	}

	public void setLink_man(String link_man) {
		this.link_man = link_man;
	}

	public void setRec_id(int rec_id) {
		this.rec_id = rec_id;
	}

	public void setTel(String tel) {
		this.tel = tel;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	@Override
	public String toString() {
		// Prints all fifteen fields, including email and tel, so any place this string is written
		// also receives those contact values.
		return "BookInfo [rec_id=" + rec_id + ", user_id=" + user_id
				+ ", email=" + email + ", link_man=" + link_man + ", tel="
				+ tel + ", goods_id=" + goods_id + ", goods_desc=" + goods_desc
				+ ", goods_number=" + goods_number + ", booking_time="
				+ booking_time + ", is_dispose=" + is_dispose
				+ ", dispose_user=" + dispose_user + ", dispose_time="
				+ dispose_time + ", dispose_note=" + dispose_note
				+ ", goods_name=" + goods_name + ", goods_image=" + goods_image
				+ "]";
	}

}
