package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoActiveVoncher
 * @描述 : 活动赠送的购物券
 */
public class CartInfoActiveVoncher implements Serializable {
	private static final long serialVersionUID = 1L;
	int id;
	String name;
	int num;
	public int getId() {
		return id;
	}
	public String getName() {
		return name;
	}
	public int getNum() {
		return num;
	}
}
