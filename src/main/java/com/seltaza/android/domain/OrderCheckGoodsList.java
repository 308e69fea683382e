/*
 * Groups a list of goods entries and a list of gift entries, both OrderCheckGoodsInfo, under one
 * set of activity settings held as strings. Eight of the activity field names match
 * OrderCheckActive, and discount takes the place of promote_type. The only constructor fills
 * everything at once. The accessors read or write each field directly, with no copying, parsing or
 * checks.
 */
package com.seltaza.android.domain;

import java.util.List;

public class OrderCheckGoodsList {

	 /**
	  * goods and gift may refer to the same list or hold the same entry, since nothing here keeps
	  * them apart. A change made through one getter shows in every holder of that list.
	  */
	 private List<OrderCheckGoodsInfo> goods;
	    private String act_id;
	    private String active_name;
	    private String act_name;
	    private String active_title;
	    private String act_type;
	    private String min_amount;
	    private String act_checked;
	    private String opt_limit_order;
	    /**
	     * Kept as text and separate from the discount field of each goods entry; setting one does
	     * not change the other.
	     */
	    private String discount;
	    private List<OrderCheckGoodsInfo> gift;
	    /**
	     * Takes eleven arguments by position: a goods list, nine strings and a gift list last.
	     * Swapping two of the strings compiles and stores them under the wrong names, and either
	     * list may be null.
	     */
	    public OrderCheckGoodsList(List<OrderCheckGoodsInfo> goods, String act_id, String active_name, String act_name,
				String active_title, String act_type, String min_amount, String act_checked, String opt_limit_order,
				String discount, List<OrderCheckGoodsInfo> gift) {
			super();
			this.goods = goods;
			this.act_id = act_id;
			this.active_name = active_name;
			this.act_name = act_name;
			this.active_title = active_title;
			this.act_type = act_type;
			this.min_amount = min_amount;
			this.act_checked = act_checked;
			this.opt_limit_order = opt_limit_order;
			this.discount = discount;
			this.gift = gift;
		}
		public String getAct_checked() {
			return act_checked;
		}
		public String getAct_id() {
			return act_id;
		}
		public String getAct_name() {
			return act_name;
		}
		public String getAct_type() {
			return act_type;
		}
		public String getActive_name() {
			return active_name;
		}
		public String getActive_title() {
			return active_title;
		}
		public String getDiscount() {
			return discount;
		}
		public List<OrderCheckGoodsInfo> getGift() {
			return gift;
		}
		public List<OrderCheckGoodsInfo> getGoods() {
			return goods;
		}
		public String getMin_amount() {
			return min_amount;
		}
		public String getOpt_limit_order() {
			return opt_limit_order;
		}
		public void setAct_checked(String act_checked) {
			this.act_checked = act_checked;
		}
		public void setAct_id(String act_id) {
			this.act_id = act_id;
		}
		public void setAct_name(String act_name) {
			this.act_name = act_name;
		}
		public void setAct_type(String act_type) {
			this.act_type = act_type;
		}
		public void setActive_name(String active_name) {
			this.active_name = active_name;
		}
		public void setActive_title(String active_title) {
			this.active_title = active_title;
		}
		public void setDiscount(String discount) {
			this.discount = discount;
		}
		public void setGift(List<OrderCheckGoodsInfo> gift) {
			this.gift = gift;
		}
		public void setGoods(List<OrderCheckGoodsInfo> goods) {
			this.goods = goods;
		}
		public void setMin_amount(String min_amount) {
			this.min_amount = min_amount;
		}
		public void setOpt_limit_order(String opt_limit_order) {
			this.opt_limit_order = opt_limit_order;
		}
		/**
		 * Prints both lists in full, each item with all of its fields, so one group can yield a
		 * very long string.
		 */
		@Override
		public String toString() {
			return "OrderCheckGoodsList [goods=" + goods + ", act_id=" + act_id + ", active_name=" + active_name
					+ ", act_name=" + act_name + ", active_title=" + active_title + ", act_type=" + act_type
					+ ", min_amount=" + min_amount + ", act_checked=" + act_checked + ", opt_limit_order="
					+ opt_limit_order + ", discount=" + discount + ", gift=" + gift + "]";
		}

		
	    
	    
	    
}
