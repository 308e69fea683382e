/*
 * Gathers one order-check result: an int user id, a consignee, a Deliver, used and unused voucher
 * lists, an OrderCheckInfo, goods groups and a yekcard list. Every accessor reads or writes its
 * field directly, so any list handed out is the stored one, and edits through it change this
 * object.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;
import java.util.List;

public class OrderCheckData {

	 private  int user_id;
	    private  AddressInfo consignee;
	    private  Deliver deliver;
	    /**
	     * The two voucher lists have no initializer, so under the no-arg constructor they stay
	     * null while goods and yekcard start empty; check them for null before iterating.
	     */
	    private List<OrderCheckVoucher> usevoucher;
	    private  List<OrderCheckVoucher> nousevoucher;
	    private  OrderCheckInfo orderinfo;
	    private List<OrderCheckGoodsList> goods = new ArrayList<OrderCheckGoodsList>();
	     private List<OrderCheckYunEInfo> yekcard = new ArrayList<OrderCheckYunEInfo>();
	    public OrderCheckData() {
			super();
		}
	    /**
	     * Stores each argument as given and replaces the empty default lists, so passing null for
	     * goods or yekcard leaves them null.
	     */
	    public OrderCheckData(int user_id, AddressInfo consignee, Deliver deliver,
				List<OrderCheckVoucher> usevoucher, List<OrderCheckVoucher> nousevoucher, OrderCheckInfo orderinfo,
				List<OrderCheckGoodsList> goods, List<OrderCheckYunEInfo> yekcard) {
			super();
			this.user_id = user_id;
			this.consignee = consignee;
			this.deliver = deliver;
			this.usevoucher = usevoucher;
			this.nousevoucher = nousevoucher;
			this.orderinfo = orderinfo;
			this.goods = goods;
			this.yekcard = yekcard;
		}
		public AddressInfo getConsignee() {
			return consignee;
		}
		public Deliver getDeliver() {
			return deliver;
		}
		public List<OrderCheckGoodsList> getGoods() {
			return goods;
		}
		public List<OrderCheckVoucher> getNousevoucher() {
			return nousevoucher;
		}
		/**
		 * The accessor pair for the orderinfo field is spelled getOrderInfo and setOrderInfo
		 * rather than after the field name.
		 */
		public OrderCheckInfo getOrderInfo() {
			return orderinfo;
		}
		public int getUser_id() {
			return user_id;
		}
		
		public List<OrderCheckVoucher> getUsevoucher() {
			return usevoucher;
		}
		public List<OrderCheckYunEInfo> getYekcard() {
			return yekcard;
		}
		public void setConsignee(AddressInfo consignee) {
			this.consignee = consignee;
		}
		public void setDeliver(Deliver deliver) {
			this.deliver = deliver;
		}
		public void setGoods(List<OrderCheckGoodsList> goods) {
			this.goods = goods;
		}
		public void setNousevoucher(List<OrderCheckVoucher> nousevoucher) {
			this.nousevoucher = nousevoucher;
		}
		public void setOrderInfo(OrderCheckInfo orderinfo) {
			this.orderinfo = orderinfo;
		}
		public void setUser_id(int user_id) {
			this.user_id = user_id;
		}
		public void setUsevoucher(List<OrderCheckVoucher> usevoucher) {
			this.usevoucher = usevoucher;
		}
		public void setYekcard(List<OrderCheckYunEInfo> yekcard) {
			this.yekcard = yekcard;
		}
		/**
		 * Nests the toString of each goods group, which in turn prints every goods item, so the
		 * output grows with the number of items.
		 */
		@Override
		public String toString() {
			return "OrderCheckData [user_id=" + user_id + ", consignee=" + consignee + ", deliver=" + deliver
					+ ", usevoucher=" + usevoucher + ", nousevoucher=" + nousevoucher + ", orderinfo=" + orderinfo + ", goods="
					+ goods + ", yekcard=" + yekcard + "]";
		}

		
		
}
