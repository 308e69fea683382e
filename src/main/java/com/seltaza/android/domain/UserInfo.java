/*
 * Gathers the user info query result: login details in a UserLoginInfo, order counters in a
 * UserInfoOrder, and a voucher count. UserInfoMain wraps it as its data, and toString nests the
 * two objects' own toString output.
 */
package com.seltaza.android.domain;

//用户信息查询
public class UserInfo {
	
	private UserLoginInfo  user_info;
	private UserInfoOrder order_info;
	/**
	 * An int, so it reads 0 when nothing sets it.
	 */
	private int no_voucher_num;
	
	public UserInfo() {
		super();
	}
	
	public UserInfo(UserLoginInfo user_info, UserInfoOrder order_info,int no_voucher_num) {
		super();
		this.user_info = user_info;
		this.order_info = order_info;
		this.no_voucher_num = no_voucher_num;
	}
	
	public int getNo_voucher_num() {
		return no_voucher_num;
	}
	public UserInfoOrder getOrder_info() {
		return order_info;
	}
	public UserLoginInfo getUser_info() {
		return user_info;
	}

	public void setNo_voucher_num(int no_voucher_num) {
		this.no_voucher_num = no_voucher_num;
	}

	public void setOrder_info(UserInfoOrder order_info) {
		this.order_info = order_info;
	}
	public void setUser_info(UserLoginInfo user_info) {
		this.user_info = user_info;
	}

	@Override
	public String toString() {
		return "UserInfo [user_info=" + user_info + ", order_info="
				+ order_info + ", no_voucher_num=" + no_voucher_num + "]";
	}
	
	

}
