/*
 * Holds one goods entry as forty-three string fields, covering record and user ids, prices,
 * counts, activity and flag values, an image and a sub total. The only constructor sets all of
 * them by position, and after that each field is read and written alone through its getter and
 * setter. No field is parsed, checked or computed from another, so prices and counts stay as text
 * exactly as the caller left them. The class is Serializable with a fixed version id.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class OrderCheckGoodsInfo implements Serializable{


	/**
	 * Fixed at 1L, so Java serialization accepts a stream written by a class with a different
	 * field set. Fields missing from the stream come back null, and extra fields in it are
	 * dropped; keep this in mind before adding or removing fields.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * No field has an initializer, so each one starts as whatever the constructor received, null
	 * included.
	 */
	private String rec_id;
	private String user_id;
	private String session_id;
	private String zh_goods_id;
	private String shop_id;
	private String goods_id;
	private String goods_sn;
	private String goods_name;
	/**
	 * The price fields are plain text: a value such as "19.90" is never turned into a number here,
	 * and market_price, shop_price, price and s_price are kept apart with no link between them.
	 */
	private String market_price;
	private String shop_price;
	private String price;
	/**
	 * num, goods_number and buynum are three separate string fields; setting one never updates
	 * another.
	 */
	private String num;
	private String act_id;
	private String act_type;
	private String active_name;
	private String discount;
	private String checked;
	private String goods_attr;
	private String is_real;
	private String extension_code;
	private String parent_id;
	private String rec_type;
	private String is_gift;
	private String can_handsel;
	private String goods_attr_id;
	private String bind;
	private String pack_id;
	private String promote;
	private String point;
	private String groupbuy;
	private String groupbuy2;
	private String order_id;
	private String quanflag;
	private String goods_group_id;
	private String return_limit;
	private String area_status;
	private String goods_number;
	private String on_sale;
	private String buynum;
	/**
	 * Stored as given; no path or address is built from it here.
	 */
	private String goods_img;
	private String yzzt;
	private String s_price;
	/**
	 * Not derived from price and num: with price "10.00" and num "3", sub_total keeps whatever was
	 * passed, say "0", until setSub_total changes it.
	 */
	private String sub_total;

	/**
	 * Takes all forty-three values in the declared field order. Since every parameter is a String,
	 * swapping two arguments compiles without warning and stores each value under the wrong name.
	 * There is no no-arg constructor, so every instance needs the full list.
	 */
	public OrderCheckGoodsInfo(String rec_id, String user_id, String session_id, String zh_goods_id, String shop_id,
			String goods_id, String goods_sn, String goods_name, String market_price, String shop_price, String price,
			String num, String act_id, String act_type, String active_name, String discount, String checked,
			String goods_attr, String is_real, String extension_code, String parent_id, String rec_type,
			String is_gift, String can_handsel, String goods_attr_id, String bind, String pack_id, String promote,
			String point, String groupbuy, String groupbuy2, String order_id, String quanflag, String goods_group_id,
			String return_limit, String area_status, String goods_number, String on_sale, String buynum,
			String goods_img, String yzzt, String s_price, String sub_total) {
		super();
		this.rec_id = rec_id;
		this.user_id = user_id;
		this.session_id = session_id;
		this.zh_goods_id = zh_goods_id;
		this.shop_id = shop_id;
		this.goods_id = goods_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.market_price = market_price;
		this.shop_price = shop_price;
		this.price = price;
		this.num = num;
		this.act_id = act_id;
		this.act_type = act_type;
		this.active_name = active_name;
		this.discount = discount;
		this.checked = checked;
		this.goods_attr = goods_attr;
		this.is_real = is_real;
		this.extension_code = extension_code;
		this.parent_id = parent_id;
		this.rec_type = rec_type;
		this.is_gift = is_gift;
		this.can_handsel = can_handsel;
		this.goods_attr_id = goods_attr_id;
		this.bind = bind;
		this.pack_id = pack_id;
		this.promote = promote;
		this.point = point;
		this.groupbuy = groupbuy;
		this.groupbuy2 = groupbuy2;
		this.order_id = order_id;
		this.quanflag = quanflag;
		this.goods_group_id = goods_group_id;
		this.return_limit = return_limit;
		this.area_status = area_status;
		this.goods_number = goods_number;
		this.on_sale = on_sale;
		this.buynum = buynum;
		this.goods_img = goods_img;
		this.yzzt = yzzt;
		this.s_price = s_price;
		this.sub_total = sub_total;
	}

	/**
	 * Static; it returns the serialization constant and reads no instance state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	/**
	 * Each getter returns the stored string as-is, or null when the constructor or a setter was
	 * given null; no default or trimming is applied.
	 */
	public String getAct_id() {
		return act_id;
	}

	public String getAct_type() {
		return act_type;
	}

	public String getActive_name() {
		return active_name;
	}

	public String getArea_status() {
		return area_status;
	}

	public String getBind() {
		return bind;
	}

	public String getBuynum() {
		return buynum;
	}

	public String getCan_handsel() {
		return can_handsel;
	}

	public String getChecked() {
		return checked;
	}

	public String getDiscount() {
		return discount;
	}

	public String getExtension_code() {
		return extension_code;
	}

	public String getGoods_attr() {
		return goods_attr;
	}

	public String getGoods_attr_id() {
		return goods_attr_id;
	}

	public String getGoods_group_id() {
		return goods_group_id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_number() {
		return goods_number;
	}

	public String getGoods_sn() {
		return goods_sn;
	}

	public String getGroupbuy() {
		return groupbuy;
	}

	public String getGroupbuy2() {
		return groupbuy2;
	}

	public String getIs_gift() {
		return is_gift;
	}

	public String getIs_real() {
		return is_real;
	}

	public String getMarket_price() {
		return market_price;
	}

	public String getNum() {
		return num;
	}

	public String getOn_sale() {
		return on_sale;
	}

	public String getOrder_id() {
		return order_id;
	}

	public String getPack_id() {
		return pack_id;
	}

	public String getParent_id() {
		return parent_id;
	}

	public String getPoint() {
		return point;
	}

	public String getPrice() {
		return price;
	}

	public String getPromote() {
		return promote;
	}

	public String getQuanflag() {
		return quanflag;
	}

	/**
	 * rec_id is only stored here. There is no equals or hashCode, so two objects with the same
	 * rec_id are still unequal, and a set or map treats them as separate entries.
	 */
	public String getRec_id() {
		return rec_id;
	}

	public String getRec_type() {
		return rec_type;
	}

	public String getReturn_limit() {
		return return_limit;
	}

	public String getS_price() {
		return s_price;
	}

	public String getSession_id() {
		return session_id;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getSub_total() {
		return sub_total;
	}

	/**
	 * user_id is a String here, while OrderCheckData keeps an int user_id, so comparing them needs
	 * a conversion.
	 */
	public String getUser_id() {
		return user_id;
	}

	public String getYzzt() {
		return yzzt;
	}

	public String getZh_goods_id() {
		return zh_goods_id;
	}

	/**
	 * Each setter overwrites one field and touches no other, so changing checked, price or num
	 * leaves sub_total and the rest unchanged.
	 */
	public void setAct_id(String act_id) {
		this.act_id = act_id;
	}

	public void setAct_type(String act_type) {
		this.act_type = act_type;
	}

	public void setActive_name(String active_name) {
		this.active_name = active_name;
	}

	public void setArea_status(String area_status) {
		this.area_status = area_status;
	}

	public void setBind(String bind) {
		this.bind = bind;
	}

	public void setBuynum(String buynum) {
		this.buynum = buynum;
	}

	public void setCan_handsel(String can_handsel) {
		this.can_handsel = can_handsel;
	}

	/**
	 * Stores the flag text as given; no value set is enforced, so "1", "true" or empty are all
	 * kept.
	 */
	public void setChecked(String checked) {
		this.checked = checked;
	}

	public void setDiscount(String discount) {
		this.discount = discount;
	}

	public void setExtension_code(String extension_code) {
		this.extension_code = extension_code;
	}

	public void setGoods_attr(String goods_attr) {
		this.goods_attr = goods_attr;
	}

	public void setGoods_attr_id(String goods_attr_id) {
		this.goods_attr_id = goods_attr_id;
	}

	public void setGoods_group_id(String goods_group_id) {
		this.goods_group_id = goods_group_id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_number(String goods_number) {
		this.goods_number = goods_number;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public void setGroupbuy(String groupbuy) {
		this.groupbuy = groupbuy;
	}

	public void setGroupbuy2(String groupbuy2) {
		this.groupbuy2 = groupbuy2;
	}

	public void setIs_gift(String is_gift) {
		this.is_gift = is_gift;
	}

	public void setIs_real(String is_real) {
		this.is_real = is_real;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	/**
	 * Accepts any text, including empty, negative or non-numeric values such as "-1" or "abc";
	 * nothing checks it against goods_number.
	 */
	public void setNum(String num) {
		this.num = num;
	}

	public void setOn_sale(String on_sale) {
		this.on_sale = on_sale;
	}

	public void setOrder_id(String order_id) {
		this.order_id = order_id;
	}

	public void setPack_id(String pack_id) {
		this.pack_id = pack_id;
	}

	public void setParent_id(String parent_id) {
		this.parent_id = parent_id;
	}

	public void setPoint(String point) {
		this.point = point;
	}

	public void setPrice(String price) {
		this.price = price;
	}

	public void setPromote(String promote) {
		this.promote = promote;
	}

	public void setQuanflag(String quanflag) {
		this.quanflag = quanflag;
	}

	public void setRec_id(String rec_id) {
		this.rec_id = rec_id;
	}

	public void setRec_type(String rec_type) {
		this.rec_type = rec_type;
	}

	public void setReturn_limit(String return_limit) {
		this.return_limit = return_limit;
	}

	public void setS_price(String s_price) {
		this.s_price = s_price;
	}

	public void setSession_id(String session_id) {
		this.session_id = session_id;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	/**
	 * A caller that changes price or num must also set this if the two are to match, because this
	 * class never recomputes it.
	 */
	public void setSub_total(String sub_total) {
		this.sub_total = sub_total;
	}

	public void setUser_id(String user_id) {
		this.user_id = user_id;
	}

	public void setYzzt(String yzzt) {
		this.yzzt = yzzt;
	}

	public void setZh_goods_id(String zh_goods_id) {
		this.zh_goods_id = zh_goods_id;
	}

	/**
	 * Prints all forty-three fields in declaration order, with null shown as null. In a list of
	 * goods this string repeats for each item, so logs grow fast.
	 */
	@Override
	public String toString() {
		return "OrderCheckGoodsInfo [rec_id=" + rec_id + ", user_id=" + user_id + ", session_id=" + session_id
				+ ", zh_goods_id=" + zh_goods_id + ", shop_id=" + shop_id + ", goods_id=" + goods_id + ", goods_sn="
				+ goods_sn + ", goods_name=" + goods_name + ", market_price=" + market_price + ", shop_price="
				+ shop_price + ", price=" + price + ", num=" + num + ", act_id=" + act_id + ", act_type=" + act_type
				+ ", active_name=" + active_name + ", discount=" + discount + ", checked=" + checked + ", goods_attr="
				+ goods_attr + ", is_real=" + is_real + ", extension_code=" + extension_code + ", parent_id="
				+ parent_id + ", rec_type=" + rec_type + ", is_gift=" + is_gift + ", can_handsel=" + can_handsel
				+ ", goods_attr_id=" + goods_attr_id + ", bind=" + bind + ", pack_id=" + pack_id + ", promote="
				+ promote + ", point=" + point + ", groupbuy=" + groupbuy + ", groupbuy2=" + groupbuy2 + ", order_id="
				+ order_id + ", quanflag=" + quanflag + ", goods_group_id=" + goods_group_id + ", return_limit="
				+ return_limit + ", area_status=" + area_status + ", goods_number=" + goods_number + ", on_sale="
				+ on_sale + ", buynum=" + buynum + ", goods_img=" + goods_img + ", yzzt=" + yzzt + ", s_price="
				+ s_price + ", sub_total=" + sub_total + "]";
	}

}
