/*
 * Holds one group item's detail record as a serializable bean, filled either by the no-argument
 * constructor plus setters or by one constructor that takes every field in declaration order.
 * Getters hand each value back exactly as stored: nothing is checked, converted or derived, so
 * prices, times and flags stay the Strings or ints they arrived as. The two lists start empty, but
 * the full constructor and the list setters keep whatever reference they get, null included. No
 * serialVersionUID is declared, so the runtime derives one from the class shape and any field
 * change makes older serialized copies unreadable.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

//group-detail-info数据信息实体类
public class GroupDetailInfo implements Serializable {
	//id
	private int id;
	/**
	 * Like every int field here, this reads 0 until the full constructor or its setter assigns it,
	 * so a 0 cannot be told apart from a value that was never set.
	 */
	private int user_id;
	//商品名称
	private String title;	
	/**
	 * Like every String field here, this stays null until assigned, and the getter passes that
	 * null straight back.
	 */
	private String summary;
	// 商品所属主城市ID
	private int city_id;
	// 商品所属分城市ID序列（默认为空）
	private String city_ids;	
	/**
	 * Held apart from id and partner_id; nothing in this class links the three values.
	 */
	private int group_id;	
	//商品合作伙伴id
	private int partner_id;
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String system;
	//团购价
	private String team_price;   
	//商品原价
	private String market_price;
	/**
	 * Kept as text; nothing here reads or splits it.
	 */
	private String product;
	/**
	 * Kept as text; nothing here reads or splits it.
	 */
	private String condbuy;
	/**
	 * The count fields from here to day_per_number are stored independently, so any int is kept,
	 * negatives included, and min_number may exceed max_number.
	 */
	private int per_number;
	private int permin_number;
	private int min_number;
	private int max_number;
	/**
	 * Kept as given; nothing here compares it with min_number or max_number.
	 */
	private int now_number;
	private int pre_number;
	private int day_per_number;
	/**
	 * A flag-like value held as a String, so callers compare text rather than test a boolean.
	 */
	private String allowrefund;
	//轮播图片
	private List<String> imagearr = new ArrayList<String>();
	// 轮播视频
	private String flv;
	//手机
	private String mobile;
	//所获积分
	private String credit;
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String card;
	// 邮费
	private String fare;
	/**
	 * A String like fare, so no number is parsed from it here.
	 */
	private String farefree;
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String bonus;
	// 地址
	private String address;
	// 系统评论
	private String systemreview;
	//用户评论
	private String userreview;
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String notice;
	//商品详情
	private String detail;
	/**
	 * Kept separately from express_relate; the two are set and read independently.
	 */
	private String express;	
	// 快递描述
	private String express_relate;	
	//配送方式
	private String delivery;	
	/**
	 * Stored as text, not as an enum or int, so any value is accepted.
	 */
	private String state;	
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String conduser;
	/**
	 * A flag-like String, compared as text by whoever reads it.
	 */
	private String buyonce;	
	/**
	 * Stored as text, so any value is accepted.
	 */
	private String team_type;
	// 排序
	private String sort_order;	
	// 优惠券截止日
	private String expire_time;	
	// 开始时间
	private String begin_time;	
	// 结束时间
	private String end_time;	
	/**
	 * Like the other time fields, a plain String with no parsing, so its format is whatever the
	 * setter received.
	 */
	private String reach_time;	
	/**
	 * A String, so no date parsing or time zone handling happens in this class.
	 */
	private String close_time;
	// SEO标题
	private String seo_title;		
	// SEO关键字
	private String seo_keyword;	
	// SEO描述
	private String seo_description;
	// SKU
	private String goods_sn;
	// 所属商品ID
	private String goods_id;
	// 店铺URL
	private String shop_url;
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String seconds_option;
	/**
	 * An id kept as a String, unlike the int ids near the top of the class.
	 */
	private String sub_id;
	/**
	 * A time value held as text with no parsing.
	 */
	private String send_time;
	/**
	 * One String even though its name is plural; nothing here splits it into separate values.
	 */
	private String shop_ids;	
	/**
	 * A time value held as text with no parsing.
	 */
	private String limit_take_time;	
	/**
	 * Plain text, stored and returned unchanged.
	 */
	private String payment;
	// 是否是代金券
	private String is_daijin;
	// 是否是免单商品
	private String is_mian;
	// 标签
	private String tag_id;	
	/**
	 * A String flag, while is_zhehide below is an int, so the two are tested in different ways.
	 */
	private String is_chou;
	/**
	 * A String, so no amount is parsed from it here.
	 */
	private String fuwufei;
	/**
	 * An int, unlike the String time fields above, so it defaults to 0.
	 */
	private int time_over;
	/**
	 * Defaults to 0 until set.
	 */
	private int loginset;
	/**
	 * Defaults to 0 until set.
	 */
	private int canadd;
	/**
	 * Defaults to 0 until set.
	 */
	private int fid;
	/**
	 * An int flag that defaults to 0 until set.
	 */
	private int is_zhehide;
	//门店列表
	private List<PositionInfo> stores = new ArrayList<PositionInfo>();
	
	/**
	 * Leaves the ints at 0 and the Strings null, and keeps both fresh empty ArrayLists, so this is
	 * the only path that guarantees non-null lists.
	 */
	public GroupDetailInfo() {
		super();
	};
	
	/**
	 * Arguments are positional in declaration order, with long runs of the same type, so two
	 * swapped Strings or ints still compile and land in each other's fields.
	 */
	public GroupDetailInfo(int id, int user_id, String title, String summary,
			int city_id, String city_ids, int group_id, int partner_id,
			String system, String team_price, String market_price,
			String product, String condbuy, int per_number, int permin_number,
			int min_number, int max_number, int now_number, int pre_number,
			int day_per_number, String allowrefund, List<String> imagearr,
			String flv, String mobile, String credit, String card, String fare,
			String farefree, String bonus, String address,
			String systemreview, String userreview, String notice,
			String detail, String express, String express_relate,
			String delivery, String state, String conduser, String buyonce,
			String team_type, String sort_order, String expire_time,
			String begin_time, String end_time, String reach_time,
			String close_time, String seo_title, String seo_keyword,
			String seo_description, String goods_sn, String goods_id,
			String shop_url, String seconds_option, String sub_id,
			String send_time, String shop_ids, String limit_take_time,
			String payment, String is_daijin, String is_mian, String tag_id,
			String is_chou, String fuwufei, int time_over, int loginset,
			int canadd, int fid, int is_zhehide, List<PositionInfo> stores) {
		super();
		this.id = id;
		this.user_id = user_id;
		this.title = title;
		this.summary = summary;
		this.city_id = city_id;
		this.city_ids = city_ids;
		this.group_id = group_id;
		this.partner_id = partner_id;
		this.system = system;
		this.team_price = team_price;
		this.market_price = market_price;
		this.product = product;
		this.condbuy = condbuy;
		this.per_number = per_number;
		this.permin_number = permin_number;
		this.min_number = min_number;
		this.max_number = max_number;
		this.now_number = now_number;
		this.pre_number = pre_number;
		this.day_per_number = day_per_number;
		this.allowrefund = allowrefund;
		// The list is stored, not copied: later changes the caller makes to it show up here, and a
		// null argument replaces the default empty list with null.
		this.imagearr = imagearr;
		this.flv = flv;
		this.mobile = mobile;
		this.credit = credit;
		this.card = card;
		this.fare = fare;
		this.farefree = farefree;
		this.bonus = bonus;
		this.address = address;
		this.systemreview = systemreview;
		this.userreview = userreview;
		this.notice = notice;
		this.detail = detail;
		this.express = express;
		this.express_relate = express_relate;
		this.delivery = delivery;
		this.state = state;
		this.conduser = conduser;
		this.buyonce = buyonce;
		this.team_type = team_type;
		this.sort_order = sort_order;
		this.expire_time = expire_time;
		this.begin_time = begin_time;
		this.end_time = end_time;
		this.reach_time = reach_time;
		this.close_time = close_time;
		this.seo_title = seo_title;
		this.seo_keyword = seo_keyword;
		this.seo_description = seo_description;
		this.goods_sn = goods_sn;
		this.goods_id = goods_id;
		this.shop_url = shop_url;
		this.seconds_option = seconds_option;
		this.sub_id = sub_id;
		this.send_time = send_time;
		this.shop_ids = shop_ids;
		this.limit_take_time = limit_take_time;
		this.payment = payment;
		this.is_daijin = is_daijin;
		this.is_mian = is_mian;
		this.tag_id = tag_id;
		this.is_chou = is_chou;
		this.fuwufei = fuwufei;
		this.time_over = time_over;
		this.loginset = loginset;
		this.canadd = canadd;
		this.fid = fid;
		this.is_zhehide = is_zhehide;
		// Same aliasing as imagearr: the caller's list becomes this object's list, null included.
		this.stores = stores;
	}

	/**
	 * Each getter below returns the stored field as is, with no default, copy or conversion.
	 */
	public String getAddress() {
		return address;
	}

	public String getAllowrefund() {
		return allowrefund;
	}

	public String getBegin_time() {
		return begin_time;
	}

	public String getBonus() {
		return bonus;
	}

	public String getBuyonce() {
		return buyonce;
	}

	/**
	 * Returns 0 when the field was never set.
	 */
	public int getCanadd() {
		return canadd;
	}

	public String getCard() {
		return card;
	}

	public int getCity_id() {
		return city_id;
	}

	public String getCity_ids() {
		return city_ids;
	}

	public String getClose_time() {
		return close_time;
	}

	public String getCondbuy() {
		return condbuy;
	}

	public String getConduser() {
		return conduser;
	}

	public String getCredit() {
		return credit;
	}

	public int getDay_per_number() {
		return day_per_number;
	}

	public String getDelivery() {
		return delivery;
	}

	public String getDetail() {
		return detail;
	}

	public String getEnd_time() {
		return end_time;
	}

	public String getExpire_time() {
		return expire_time;
	}

	public String getExpress() {
		return express;
	}

	public String getExpress_relate() {
		return express_relate;
	}

	public String getFare() {
		return fare;
	}

	public String getFarefree() {
		return farefree;
	}

	public int getFid() {
		return fid;
	}

	public String getFlv() {
		return flv;
	}

	public String getFuwufei() {
		return fuwufei;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_sn() {
		return goods_sn;
	}

	public int getGroup_id() {
		return group_id;
	}

	public int getId() {
		return id;
	}

	/**
	 * Returns the live list, so adding or removing through it changes this object's images.
	 */
	public List<String> getImagearr() {
		return imagearr;
	}

	public String getIs_chou() {
		return is_chou;
	}

	public String getIs_daijin() {
		return is_daijin;
	}

	public String getIs_mian() {
		return is_mian;
	}

	public int getIs_zhehide() {
		return is_zhehide;
	}

	public String getLimit_take_time() {
		return limit_take_time;
	}

	public int getLoginset() {
		return loginset;
	}

	/**
	 * Returns the text as stored; numeric use means parsing by the caller, and Double.parseDouble
	 * throws on null or non-numeric text.
	 */
	public String getMarket_price() {
		return market_price;
	}

	public int getMax_number() {
		return max_number;
	}

	public int getMin_number() {
		return min_number;
	}

	public String getMobile() {
		return mobile;
	}

	public String getNotice() {
		return notice;
	}

	public int getNow_number() {
		return now_number;
	}

	public int getPartner_id() {
		return partner_id;
	}

	public String getPayment() {
		return payment;
	}

	public int getPer_number() {
		return per_number;
	}

	public int getPermin_number() {
		return permin_number;
	}

	public int getPre_number() {
		return pre_number;
	}

	public String getProduct() {
		return product;
	}

	public String getReach_time() {
		return reach_time;
	}

	public String getSeconds_option() {
		return seconds_option;
	}

	public String getSend_time() {
		return send_time;
	}

	public String getSeo_description() {
		return seo_description;
	}

	public String getSeo_keyword() {
		return seo_keyword;
	}

	public String getSeo_title() {
		return seo_title;
	}

	public String getShop_ids() {
		return shop_ids;
	}

	public String getShop_url() {
		return shop_url;
	}

	public String getSort_order() {
		return sort_order;
	}

	public String getState() {
		return state;
	}

	/**
	 * Returns the live list; changes made through it alter this object's stores.
	 */
	public List<PositionInfo> getStores() {
		return stores;
	}

	public String getSub_id() {
		return sub_id;
	}

	public String getSummary() {
		return summary;
	}

	public String getSystem() {
		return system;
	}

	public String getSystemreview() {
		return systemreview;
	}

	public String getTag_id() {
		return tag_id;
	}

	/**
	 * Returned as text like market_price, so any price comparison needs both values parsed first.
	 */
	public String getTeam_price() {
		return team_price;
	}

	public String getTeam_type() {
		return team_type;
	}

	/**
	 * An int, unlike the String time getters.
	 */
	public int getTime_over() {
		return time_over;
	}

	public String getTitle() {
		return title;
	}

	public int getUser_id() {
		return user_id;
	}

	public String getUserreview() {
		return userreview;
	}

	/**
	 * Each setter below overwrites its field with no check; a String setter given null clears the
	 * field, and an int setter takes any value.
	 */
	public void setAddress(String address) {
		this.address = address;
	}

	public void setAllowrefund(String allowrefund) {
		this.allowrefund = allowrefund;
	}

	public void setBegin_time(String begin_time) {
		this.begin_time = begin_time;
	}

	public void setBonus(String bonus) {
		this.bonus = bonus;
	}

	public void setBuyonce(String buyonce) {
		this.buyonce = buyonce;
	}

	public void setCanadd(int canadd) {
		this.canadd = canadd;
	}

	public void setCard(String card) {
		this.card = card;
	}

	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}

	public void setCity_ids(String city_ids) {
		this.city_ids = city_ids;
	}

	public void setClose_time(String close_time) {
		this.close_time = close_time;
	}

	public void setCondbuy(String condbuy) {
		this.condbuy = condbuy;
	}

	public void setConduser(String conduser) {
		this.conduser = conduser;
	}

	public void setCredit(String credit) {
		this.credit = credit;
	}

	public void setDay_per_number(int day_per_number) {
		this.day_per_number = day_per_number;
	}

	public void setDelivery(String delivery) {
		this.delivery = delivery;
	}

	public void setDetail(String detail) {
		this.detail = detail;
	}

	public void setEnd_time(String end_time) {
		this.end_time = end_time;
	}

	public void setExpire_time(String expire_time) {
		this.expire_time = expire_time;
	}

	public void setExpress(String express) {
		this.express = express;
	}

	public void setExpress_relate(String express_relate) {
		this.express_relate = express_relate;
	}

	public void setFare(String fare) {
		this.fare = fare;
	}

	public void setFarefree(String farefree) {
		this.farefree = farefree;
	}

	public void setFid(int fid) {
		this.fid = fid;
	}

	public void setFlv(String flv) {
		this.flv = flv;
	}

	public void setFuwufei(String fuwufei) {
		this.fuwufei = fuwufei;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public void setGroup_id(int group_id) {
		this.group_id = group_id;
	}

	public void setId(int id) {
		this.id = id;
	}

	/**
	 * Replaces the list reference rather than copying its items, so the caller and this object
	 * share one list afterwards.
	 */
	public void setImagearr(List<String> imagearr) {
		this.imagearr = imagearr;
	}

	public void setIs_chou(String is_chou) {
		this.is_chou = is_chou;
	}

	public void setIs_daijin(String is_daijin) {
		this.is_daijin = is_daijin;
	}

	public void setIs_mian(String is_mian) {
		this.is_mian = is_mian;
	}

	public void setIs_zhehide(int is_zhehide) {
		this.is_zhehide = is_zhehide;
	}

	public void setLimit_take_time(String limit_take_time) {
		this.limit_take_time = limit_take_time;
	}

	public void setLoginset(int loginset) {
		this.loginset = loginset;
	}

	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}

	public void setMax_number(int max_number) {
		this.max_number = max_number;
	}

	public void setMin_number(int min_number) {
		this.min_number = min_number;
	}

	public void setMobile(String mobile) {
		this.mobile = mobile;
	}

	public void setNotice(String notice) {
		this.notice = notice;
	}

	public void setNow_number(int now_number) {
		this.now_number = now_number;
	}

	public void setPartner_id(int partner_id) {
		this.partner_id = partner_id;
	}

	public void setPayment(String payment) {
		this.payment = payment;
	}

	public void setPer_number(int per_number) {
		this.per_number = per_number;
	}

	public void setPermin_number(int permin_number) {
		this.permin_number = permin_number;
	}

	public void setPre_number(int pre_number) {
		this.pre_number = pre_number;
	}

	public void setProduct(String product) {
		this.product = product;
	}

	public void setReach_time(String reach_time) {
		this.reach_time = reach_time;
	}

	public void setSeconds_option(String seconds_option) {
		this.seconds_option = seconds_option;
	}

	public void setSend_time(String send_time) {
		this.send_time = send_time;
	}

	public void setSeo_description(String seo_description) {
		this.seo_description = seo_description;
	}

	public void setSeo_keyword(String seo_keyword) {
		this.seo_keyword = seo_keyword;
	}

	public void setSeo_title(String seo_title) {
		this.seo_title = seo_title;
	}

	public void setShop_ids(String shop_ids) {
		this.shop_ids = shop_ids;
	}

	public void setShop_url(String shop_url) {
		this.shop_url = shop_url;
	}

	public void setSort_order(String sort_order) {
		this.sort_order = sort_order;
	}

	public void setState(String state) {
		this.state = state;
	}

	/**
	 * Shares the given list the same way setImagearr does, null included.
	 */
	public void setStores(List<PositionInfo> stores) {
		this.stores = stores;
	}

	public void setSub_id(String sub_id) {
		this.sub_id = sub_id;
	}

	public void setSummary(String summary) {
		this.summary = summary;
	}

	public void setSystem(String system) {
		this.system = system;
	}

	public void setSystemreview(String systemreview) {
		this.systemreview = systemreview;
	}

	public void setTag_id(String tag_id) {
		this.tag_id = tag_id;
	}

	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}

	public void setTeam_type(String team_type) {
		this.team_type = team_type;
	}

	public void setTime_over(int time_over) {
		this.time_over = time_over;
	}

	public void setTitle(String title) {
		this.title = title;
	}

	public void setUser_id(int user_id) {
		this.user_id = user_id;
	}

	public void setUserreview(String userreview) {
		this.userreview = userreview;
	}

	@Override
	public String toString() {
		// Labels are hard-coded literals, so renaming a field does not update its label here; null
		// fields print as "null" and each list prints through its own toString, element by
		// element.
		return "GroupDetailInfo [id=" + id + ", user_id=" + user_id
				+ ", title=" + title + ", summary=" + summary + ", city_id="
				+ city_id + ", city_ids=" + city_ids + ", group_id=" + group_id
				+ ", partner_id=" + partner_id + ", system=" + system
				+ ", team_price=" + team_price + ", market_price="
				+ market_price + ", product=" + product + ", condbuy="
				+ condbuy + ", per_number=" + per_number + ", permin_number="
				+ permin_number + ", min_number=" + min_number
				+ ", max_number=" + max_number + ", now_number=" + now_number
				+ ", pre_number=" + pre_number + ", day_per_number="
				+ day_per_number + ", allowrefund=" + allowrefund
				+ ", imagearr=" + imagearr + ", flv=" + flv + ", mobile="
				+ mobile + ", credit=" + credit + ", card=" + card + ", fare="
				+ fare + ", farefree=" + farefree + ", bonus=" + bonus
				+ ", address=" + address + ", systemreview=" + systemreview
				+ ", userreview=" + userreview + ", notice=" + notice
				+ ", detail=" + detail + ", express=" + express
				+ ", express_relate=" + express_relate + ", delivery="
				+ delivery + ", state=" + state + ", conduser=" + conduser
				+ ", buyonce=" + buyonce + ", team_type=" + team_type
				+ ", sort_order=" + sort_order + ", expire_time=" + expire_time
				+ ", begin_time=" + begin_time + ", end_time=" + end_time
				+ ", reach_time=" + reach_time + ", close_time=" + close_time
				+ ", seo_title=" + seo_title + ", seo_keyword=" + seo_keyword
				+ ", seo_description=" + seo_description + ", goods_sn="
				+ goods_sn + ", goods_id=" + goods_id + ", shop_url="
				+ shop_url + ", seconds_option=" + seconds_option + ", sub_id="
				+ sub_id + ", send_time=" + send_time + ", shop_ids="
				+ shop_ids + ", limit_take_time=" + limit_take_time
				+ ", payment=" + payment + ", is_daijin=" + is_daijin
				+ ", is_mian=" + is_mian + ", tag_id=" + tag_id + ", is_chou="
				+ is_chou + ", fuwufei=" + fuwufei + ", time_over=" + time_over
				+ ", loginset=" + loginset + ", canadd=" + canadd + ", fid="
				+ fid + ", is_zhehide=" + is_zhehide + ", stores=" + stores
				+ "]";
	}
}
