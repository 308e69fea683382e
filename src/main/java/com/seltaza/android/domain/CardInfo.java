/*
 * Holds one record made of a double user_money, a long change_time, order_sn and change_desc text,
 * cardno1 and an int status. Fields are filled through the constructor or the setters with no
 * validation and are read back unchanged.
 */
package com.seltaza.android.domain;

public class CardInfo {
	
	/**
	 * A double, so summing several records can show rounding errors; for example, 0.1 plus 0.2
	 * prints as 0.30000000000000004.
	 */
	double user_money;
	long change_time;
	String order_sn;
	String change_desc;
	String cardno1;
	/**
	 * A bare int; no constants or checks here limit which values it takes.
	 */
	int status;
	
	public CardInfo() {
		
	}

	public CardInfo(double user_money, long change_time, String order_sn,
			String change_desc, String cardno1, int status) {
		super();
		this.user_money = user_money;
		this.change_time = change_time;
		this.order_sn = order_sn;
		this.change_desc = change_desc;
		this.cardno1 = cardno1;
		this.status = status;
	}

	public String getCardno1() {
		return cardno1;
	}

	public String getChange_desc() {
		return change_desc;
	}

	public long getChange_time() {
		return change_time;
	}

	public String getOrder_sn() {
		return order_sn;
	}

	public int getStatus() {
		return status;
	}

	public double getUser_money() {
		return user_money;
	}

	public void setCardno1(String cardno1) {
		this.cardno1 = cardno1;
	}

	public void setChange_desc(String change_desc) {
		this.change_desc = change_desc;
	}

	public void setChange_time(long change_time) {
		this.change_time = change_time;
	}

	public void setOrder_sn(String order_sn) {
		this.order_sn = order_sn;
	}

	public void setStatus(int status) {
		this.status = status;
	}

	public void setUser_money(double user_money) {
		this.user_money = user_money;
	}

	@Override
	public String toString() {
		return "CardInfo [user_money=" + user_money + ", change_time="
				+ change_time + ", order_sn=" + order_sn + ", change_desc="
				+ change_desc + ", cardno1=" + cardno1 + ", status=" + status
				+ "]";
	}

}
