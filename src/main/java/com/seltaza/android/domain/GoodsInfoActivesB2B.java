/*
 * A Serializable holder of two strings, act_name and active_title, with a single two-argument
 * constructor and plain accessors.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 促销活动的信息
 * 
 */
public class GoodsInfoActivesB2B implements Serializable {
	/**
	 * Fixed at 1, so serialized forms stay compatible as long as the fields keep their names and
	 * types.
	 */
	private static final long serialVersionUID = 1L;
	String act_name;
	String active_title;

	public GoodsInfoActivesB2B(String act_name, String active_title) {
		super();
		this.act_name = act_name;
		this.active_title = active_title;
	}

	/**
	 * A static accessor that returns the constant and uses no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getAct_name() {
		return act_name;
	}

	public String getActive_title() {
		return active_title;
	}

	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}

	public void setActive_title(String active_title) {
		this.active_title = active_title;
	}

}
