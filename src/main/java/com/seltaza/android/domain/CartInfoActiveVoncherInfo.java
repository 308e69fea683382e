/*
 * Wraps one CartInfoActiveVoncherList under the field voucher, adding a nesting level around the
 * voucher list and passing it through unchanged.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

/**
 * 
 * @类名: CartInfoActiveVoncherInfo
 * @描述 : 优惠券
 */

public class CartInfoActiveVoncherInfo implements Serializable{
	private static final long serialVersionUID = 1L;
	/**
	 * Null until set by the one-argument constructor or setVoucher; toString then prints
	 * voucher=null.
	 */
	CartInfoActiveVoncherList voucher;
	public CartInfoActiveVoncherInfo() {}
	public CartInfoActiveVoncherInfo(CartInfoActiveVoncherList voucher) {
		this.voucher = voucher;
	}
	public static long getSerialversionuid() {
		return serialVersionUID;
	}
	public CartInfoActiveVoncherList getVoucher() {
		return voucher;
	}
	public void setVoucher(CartInfoActiveVoncherList voucher) {
		this.voucher = voucher;
	}
	@Override
	public String toString() {
		return "CartInfoActiveVoncherInfo [voucher=" + voucher + "]";
	}
	
	 
	
}
