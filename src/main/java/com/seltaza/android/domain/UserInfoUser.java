/*
 * Basic user record with an alias, a VIP flag and a points total. It is either built empty and
 * filled by setters or set all at once through the constructor.
 */
package com.seltaza.android.domain;

//用户信息查询-基本用户信息
public class UserInfoUser {
	
	private String alias;
	/**
	 * Held as an int, not a boolean, and nothing here limits it to particular values.
	 */
	private int is_vip;
	private int points;
	
	public UserInfoUser() {
		super();
	}
	
	public UserInfoUser(String alias, int is_vip, int points) {
		super();
		this.alias = alias;
		this.is_vip = is_vip;
		this.points = points;
	}

	public String getAlias() {
		return alias;
	}

	public int getIs_vip() {
		return is_vip;
	}

	public int getPoints() {
		return points;
	}

	public void setAlias(String alias) {
		this.alias = alias;
	}

	public void setIs_vip(int is_vip) {
		this.is_vip = is_vip;
	}

	public void setPoints(int points) {
		this.points = points;
	}

	@Override
	public String toString() {
		return "UserInfoUser [alias=" + alias + ", is_vip=" + is_vip
				+ ", points=" + points + "]";
	}
	
	
	

}
