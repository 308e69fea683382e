/*
 * Holds the user data returned after login: a numeric id, a VIP flag and points, plus twelve text
 * fields for names, contacts, address and birthday. The same type serves as the data of
 * UserLoginInfoList and as the user_info part of UserInfo, so a change to it reaches both
 * responses. Objects are built empty and filled through setters, or set in one go by the full
 * constructor.
 */
package com.seltaza.android.domain;

//登录后返回的信息
public class UserLoginInfo {
	
	/**
	 * When not set, the three numeric fields default to 0 and the string fields to null. toString
	 * prints those nulls as the text null.
	 */
	private int user_id;
	private int is_vip;
	private int points;
	private String user_name;
	private String real_name;
	private String user_nick;
	private String qq;
	private String mobile_phone;
	/**
	 * Sex is kept as free text, and birthday too is a plain string with no date parsing in this
	 * class.
	 */
	private String sex;
	private String province;
	private String city;
	private String country;
	private String addr;
	private String email;
	private String birthday;
	
	public UserLoginInfo() {
		super();
	}
	
	/**
	 * Parameters follow field order. Twelve String arguments come in a row after the three ints,
	 * so two swapped text values still compile, and callers must keep the order by hand.
	 */
	public UserLoginInfo(int user_id, int is_vip, int points, String user_name,
			String real_name, String user_nick, String qq,
			String mobile_phone, String sex, String province, String city,
			String country, String addr, String email, String birthday) {
		super();
		this.user_id = user_id;
		this.is_vip = is_vip;
		this.points = points;
		this.user_name = user_name;
		this.real_name = real_name;
		this.user_nick = user_nick;
		this.qq = qq;
		this.mobile_phone = mobile_phone;
		this.sex = sex;
		this.province = province;
		this.city = city;
		this.country = country;
		this.addr = addr;
		this.email = email;
		this.birthday = birthday;
	}

	public String getAddr() {
		return addr;
	}

	public String getBirthday() {
		return birthday;
	}

	public String getCity() {
		return city;
	}

	public String getCountry() {
		return country;
	}



	public String getEmail() {
		return email;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public String getMobile_phone() {
		return mobile_phone;
	}

	public int getPoints() {
		return points;
	}

	public String getProvince() {
		return province;
	}

	public String getQq() {
		return qq;
	}

	public String getReal_name() {
		return real_name;
	}

	public String getSex() {
		return sex;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUser_name() {
		return user_name;
	}

	public String getUser_nick() {
		return user_nick;
	}

	public void setAddr(String addr) {
		this.addr = addr;
	}

	public void setBirthday(String birthday) {
		this.birthday = birthday;
	}

	public void setCity(String city) {
		this.city = city;
	}

	public void setCountry(String country) {
		this.country = country;
	}

	public void setEmail(String email) {
		this.email = email;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public void setMobile_phone(String mobile_phone) {
		this.mobile_phone = mobile_phone;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	public void setProvince(String province) {
		this.province = province;
	}

	public void setQq(String qq) {
		this.qq = qq;
	}

	public void setReal_name(String real_name) {
		this.real_name = real_name;
	}

	public void setSex(String sex) {
		this.sex = sex;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUser_name(String user_name) {
		this.user_name = user_name;
	}

	public void setUser_nick(String user_nick) {
		this.user_nick = user_nick;
	}

	/**
	 * Lists every field in declaration order, so a new field must be added here as well to show up
	 * in the output.
	 */
	@Override
	public String toString() {
		return "UserLoginInfo [user_id=" + user_id + ", is_vip=" + is_vip
				+ ", points=" + points + ", user_name=" + user_name
				+ ", real_name=" + real_name + ", user_nick=" + user_nick
				+ ", qq=" + qq + ", mobile_phone=" + mobile_phone + ", sex="
				+ sex + ", province=" + province + ", city=" + city
				+ ", country=" + country + ", addr=" + addr + ", email="
				+ email + ", birthday=" + birthday + "]";
	}
	
	
	
	
	

}
