/*
 * Represents one order record of thirteen fields, including a nested MyOrdersInfoTeamInfo, and
 * implements Serializable so instances can be written and read with Java serialization.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class MyOrdersInfo implements Serializable {
	/**
	 * Fixed at 1L so the serialized form stays readable after compatible edits; changing it makes
	 * earlier serialized instances fail to deserialize with InvalidClassException.
	 */
	private static final long serialVersionUID = 1L;
	private String title;
	private String service;
	private int quantity;
	private String pay_id;
	/**
	 * Stored as a double, so a product such as 3 * 0.1 gives 0.30000000000000004 rather than 0.3.
	 */
	private double origin;
	/**
	 * status is an int while ostate is a String; they are separate fields, and nothing here keeps
	 * them in step.
	 */
	private int status;
	private long create_time;
	private int team_id;
	private String ostate;
	private String orderid;
	private String mobile;
	/**
	 * Serialized along with the order, so writing a MyOrdersInfo throws NotSerializableException
	 * unless this object is null or its class is Serializable.
	 */
	private MyOrdersInfoTeamInfo teaminfo;
	private String orderimage;
	
	public MyOrdersInfo() {
		super();
	}
	
	/**
	 * Assigns all thirteen arguments unchanged; several adjacent Strings (ostate, orderid, mobile)
	 * share a type, so passing them out of order compiles without error.
	 */
	public MyOrdersInfo(String title, String service, int quantity, String pay_id, double origin, int status,
			long create_time, int team_id, String ostate, String orderid, String mobile,
			MyOrdersInfoTeamInfo teaminfo, String orderimage) {
		super();
		this.title = title;
		this.service = service;
		this.quantity = quantity;
		this.pay_id = pay_id;
		this.origin = origin;
		this.status = status;
		this.create_time = create_time;
		this.team_id = team_id;
		this.ostate = ostate;
		this.orderid = orderid;
		this.mobile = mobile;
		this.teaminfo = teaminfo;
		this.orderimage = orderimage;
	}

	/**
	 * A static accessor that returns the serialVersionUID constant; it has no effect on
	 * serialization itself.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	
	public long getCreate_time() {
		return create_time;
	}
	public String getMobile() {
		return mobile;
	}
	public String getOrderid() {
		return orderid;
	}
	public String getOrderimage() {
		return orderimage;
	}
	public double getOrigin() {
		return origin;
	}
	public String getOstate() {
		return ostate;
	}
	public String getPay_id() {
		return pay_id;
	}
	public int getQuantity() {
		return quantity;
	}
	public String getService() {
		return service;
	}
	public int getStatus() {
		return status;
	}
	public int getTeam_id() {
		return team_id;
	}
	public MyOrdersInfoTeamInfo getTeaminfo() {
		return teaminfo;
	}
	
	public String getTitle() {
		return title;
	}
	public void setCreate_time(long create_time) {
		this.create_time = create_time;
	}
	public void setMobile(String mobile) {
		this.mobile = mobile;
	}
	public void setOrderid(String orderid) {
		this.orderid = orderid;
	}
	public void setOrderimage(String orderimage) {
		this.orderimage = orderimage;
	}
	public void setOrigin(double origin) {
		this.origin = origin;
	}
	public void setOstate(String ostate) {
		this.ostate = ostate;
	}
	public void setPay_id(String pay_id) {
		this.pay_id = pay_id;
	}
	public void setQuantity(int quantity) {
		this.quantity = quantity;
	}
	public void setService(String service) {
		this.service = service;
	}
	public void setStatus(int status) {
		this.status = status;
	}
	public void setTeam_id(int team_id) {
		this.team_id = team_id;
	}
	public void setTeaminfo(MyOrdersInfoTeamInfo teaminfo) {
		this.teaminfo = teaminfo;
	}
	public void setTitle(String title) {
		this.title = title;
	}

	@Override
	public String toString() {
		return "MyOrdersInfo [title=" + title + ", service=" + service + ", quantity=" + quantity + ", pay_id=" + pay_id
				+ ", origin=" + origin + ", status=" + status + ", create_time=" + create_time + ", team_id=" + team_id
				+ ", ostate=" + ostate + ", orderid=" + orderid + ", mobile=" + mobile + ", teaminfo=" + teaminfo
				+ ", orderimage=" + orderimage + "]";
	}
	
}
