/*
 * Holds one coupon of a group-buy deal as three String fields, with both constructors, getters,
 * setters and a toString. It is Serializable, so it can travel inside MyOrdersInfoTeamInfo's
 * coupon list.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class MyOrdersInfoTeamInfoCoupon implements Serializable
{

	// 序列化版本标识
	private static final long serialVersionUID = 1L;
	
	
	private String id;//团购券ID
	private String secret;//券号
	private String consume;//消费状态
	
	
	public MyOrdersInfoTeamInfoCoupon()
	{
		super();
	}


	/**
	 * Stores the three values as given, null included. The ID and status are kept as text, not
	 * numbers.
	 */
	public MyOrdersInfoTeamInfoCoupon(String id, String secret, String consume) {
		super();
		this.id = id;
		this.secret = secret;
		this.consume = consume;
	}


	public static long getSerialversionuid() {
		return serialVersionUID;
	}


	public String getConsume() {
		return consume;
	}


	public String getId() {
		return id;
	}


	public String getSecret() {
		return secret;
	}


	public void setConsume(String consume) {
		this.consume = consume;
	}


	public void setId(String id) {
		this.id = id;
	}


	public void setSecret(String secret) {
		this.secret = secret;
	}


	@Override
	public String toString() {
		return "MyOrdersInfoTeamInfoCoupon [id=" + id + ", secret=" + secret
				+ ", consume=" + consume + "]";
	}

}
