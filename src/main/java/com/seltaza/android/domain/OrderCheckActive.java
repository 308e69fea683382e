/*
 * Carries one set of activity settings as nine string fields. All nine are set together through
 * the only constructor, then changed one by one through the setters. Eight of the names also
 * appear on OrderCheckGoodsList; promote_type is found only here. Nothing is parsed or checked, so
 * amounts and flags stay as text.
 */
package com.seltaza.android.domain;

public class OrderCheckActive {

	    private String act_id;
	    private String active_name;
	    private String act_name;
	    private String active_title;
	    private String act_type;
	    /**
	     * Kept as text, so comparing an order total with it needs numeric parsing by the caller:
	     * as strings, "120" sorts before "50".
	     */
	    private String min_amount;
	    private String act_checked;
	    private String opt_limit_order;
	    private String promote_type;
	    /**
	     * All nine arguments are strings taken by position, so two swapped values still compile
	     * and are stored under the wrong names. With no no-arg constructor, every instance gets
	     * all nine values at once, nulls included.
	     */
	    public OrderCheckActive(String act_id, String active_name, String act_name, String active_title, String act_type,
				String min_amount, String act_checked, String opt_limit_order, String promote_type) {
			super();
			this.act_id = act_id;
			this.active_name = active_name;
			this.act_name = act_name;
			this.active_title = active_title;
			this.act_type = act_type;
			this.min_amount = min_amount;
			this.act_checked = act_checked;
			this.opt_limit_order = opt_limit_order;
			this.promote_type = promote_type;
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
		public String getMin_amount() {
			return min_amount;
		}
		public String getOpt_limit_order() {
			return opt_limit_order;
		}
		public String getPromote_type() {
			return promote_type;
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
		public void setMin_amount(String min_amount) {
			this.min_amount = min_amount;
		}
		public void setOpt_limit_order(String opt_limit_order) {
			this.opt_limit_order = opt_limit_order;
		}
		public void setPromote_type(String promote_type) {
			this.promote_type = promote_type;
		}
		/**
		 * Prints every field in declaration order; a null field shows as null.
		 */
		@Override
		public String toString() {
			return "OrderCheckActive [act_id=" + act_id + ", active_name=" + active_name + ", act_name=" + act_name
					+ ", active_title=" + active_title + ", act_type=" + act_type + ", min_amount=" + min_amount
					+ ", act_checked=" + act_checked + ", opt_limit_order=" + opt_limit_order + ", promote_type="
					+ promote_type + "]";
		}
		
		
		
}
