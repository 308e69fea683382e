/*
 * Holds a promotion's max_num alongside its list of CartInfoActiveGoods entries, both serialized
 * with this object.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartInfoActiveGoodsList implements Serializable {
	private static final long serialVersionUID = 1L;
	int max_num;
	/**
	 * Starts as an empty ArrayList. getGlist hands out this same list, so adding to the returned
	 * list changes this object, while the constructor and setGlist swap in the caller's reference.
	 */
	List<CartInfoActiveGoods> glist = new ArrayList<CartInfoActiveGoods>();

	public CartInfoActiveGoodsList() {
	}

	public CartInfoActiveGoodsList(int max_num, List<CartInfoActiveGoods> glist) {
		this.max_num = max_num;
		this.glist = glist;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<CartInfoActiveGoods> getGlist() {
		return glist;
	}

	public int getMax_num() {
		return max_num;
	}

	public void setGlist(List<CartInfoActiveGoods> glist) {
		this.glist = glist;
	}

	public void setMax_num(int max_num) {
		this.max_num = max_num;
	}

	@Override
	public String toString() {
		return "CartInfoActiveGoodsList [max_num=" + max_num + ", glist="
				+ glist + "]";
	}

}
