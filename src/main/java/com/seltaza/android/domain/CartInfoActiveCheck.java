/*
 * Pairs a display name with an Android CheckBox widget so a label and its check control travel
 * together; the class is not Serializable and keeps a live view reference.
 */
package com.seltaza.android.domain;

import android.widget.CheckBox;

/**
 * 
 * @类名: CartInfoActiveCheck
 * @描述 : 某一满忧选显示的复选按钮
 */
public class CartInfoActiveCheck {
	public CartInfoActiveCheck( ) {
	}
	public CartInfoActiveCheck(String name, CheckBox check) {
		this.name = name;
		this.check = check;
	}
	public CheckBox getCheck() {
		return check;
	}
	public String getName() {
		return name;
	}
	public void setCheck(CheckBox check) {
		this.check = check;
	}
	public void setName(String name) {
		this.name = name;
	}
	@Override
	public String toString() {
		return "CartInfoActiveCheck [name=" + name + ", check=" + check + "]";
	}
	String name;
	CheckBox check;

}
