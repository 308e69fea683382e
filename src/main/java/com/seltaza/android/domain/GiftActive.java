/*
 * Holds one activity entry: act_id, act_name, money kept as a string, max_num, a list of GiftGood,
 * and two int flags. Every member is a plain accessor, and only the default constructor exists.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;

public class GiftActive {


	private String act_id;

	private String act_name;

	private String money;
	private int max_num;

	/**
	 * Has no initial value, so getGoods returns null until setGoods is called.
	 */
	private ArrayList<GiftGood> goods;
	
	/**
	 * Starts at 0 on every new instance.
	 */
	int checked=0;

	/**
	 * Starts at 1 rather than the int default of 0.
	 */
	int kx=1;
	
	
	public String getAct_id() {
		return act_id;
	}

	public String getAct_name() {
		return act_name;
	}

	public int getChecked() {
		return checked;
	}

	public ArrayList<GiftGood> getGoods() {
		return goods;
	}

	public int getKx() {
		return kx;
	}

	public int getMax_num() {
		return max_num;
	}

	public String getMoney() {
		return money;
	}

	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public void setAct_name(String act_name) {
		this.act_name = act_name;
	}

	public void setChecked(int checked) {
		this.checked = checked;
	}

	public void setGoods(ArrayList<GiftGood> goods) {
		this.goods = goods;
	}

	public void setKx(int kx) {
		this.kx = kx;
	}

	public void setMax_num(int max_num) {
		this.max_num = max_num;
	}

	public void setMoney(String money) {
		this.money = money;
	}

	
}
