/*
 * Pairs two lists of OrderCheckGoodsInfo, hdfk and zxzf. They are set only through the constructor
 * or the setters and are returned without copying, so callers share them.
 */
package com.seltaza.android.domain;

import java.util.List;

public class OrderCheckGoodsHDFK {

	private List<OrderCheckGoodsInfo> hdfk;// 货到付款
	private List<OrderCheckGoodsInfo> zxzf;// 在线支付

	/**
	 * Either list may be passed as null; nothing here checks it.
	 */
	public OrderCheckGoodsHDFK(List<OrderCheckGoodsInfo> hdfk,
			List<OrderCheckGoodsInfo> zxzf) {
		super();
		this.hdfk = hdfk;
		this.zxzf = zxzf;
	}

	public List<OrderCheckGoodsInfo> getHdfk() {
		return hdfk;
	}

	public List<OrderCheckGoodsInfo> getZxzf() {
		return zxzf;
	}

	public void setHdfk(List<OrderCheckGoodsInfo> hdfk) {
		this.hdfk = hdfk;
	}

	public void setZxzf(List<OrderCheckGoodsInfo> zxzf) {
		this.zxzf = zxzf;
	}

	@Override
	public String toString() {
		return "OrderCheckGoodsHDFK [hdfk=" + hdfk + ", zxzf=" + zxzf + "]";
	}

}
