/*
 * Holds only a list of CartInfoActiveVoncher entries, serialized together with this object;
 * getVlist returns the live list, not a copy.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

public class CartInfoActiveVoncherList implements Serializable {
	private static final long serialVersionUID = 1L;
	/**
	 * Empty by default. Writing this object requires each stored element to be Serializable,
	 * otherwise NotSerializableException is thrown.
	 */
	List<CartInfoActiveVoncher> vlist = new ArrayList<CartInfoActiveVoncher>();
	public CartInfoActiveVoncherList() {}
	public CartInfoActiveVoncherList(List<CartInfoActiveVoncher> vlist) {
		this.vlist = vlist;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public List<CartInfoActiveVoncher> getVlist() {
		return vlist;
	}
	public void setVlist(List<CartInfoActiveVoncher> vlist) {
		this.vlist = vlist;
	}
	@Override
	public String toString() {
		return "CartInfoActiveVoncherList [vlist=" + vlist + "]";
	}
	
}
