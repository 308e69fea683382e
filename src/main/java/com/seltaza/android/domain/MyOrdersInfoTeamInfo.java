/*
 * Holds the data of one group-buy deal as a mutable bean, filled either by the no-argument
 * constructor plus setters or by the all-fields constructor, and read back through getters. Every
 * field is a plain value with no validation or derived state, except mycoupon, which starts as an
 * empty ArrayList of MyOrdersInfoTeamInfoCoupon. Because the class and the coupon class are both
 * Serializable, the whole record can go through Java serialization, coupon list included. toString
 * dumps every field in declaration order and nests each coupon's own toString.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

/**
 * Fields are plain and no method is synchronized, so one instance shared across threads needs
 * outside locking.
 */
public class MyOrdersInfoTeamInfo implements Serializable
{
	// 序列化版本标识
	private static final long serialVersionUID = 1L;
	
	/**
	 * The int IDs default to 0 when never set, and nothing here tells 0 apart from a missing
	 * value.
	 */
	private int id;//团购ID
	private int user_id;//发起人用户ID
	private String title;//标题
	private String summary;//摘要
	private int city_id;//城市ID
	/**
	 * Kept as one String; this class never splits it or parses it into separate IDs. The same
	 * holds for shop_ids.
	 */
	private String city_ids;//城市ID列表
	private int group_id;//群组ID
	private int partner_id;//合作商家ID
	private String system;
	/**
	 * Prices are doubles, so decimal amounts are binary approximations: 0.1 + 0.2 gives
	 * 0.30000000000000004. toString prints the raw double, so 20 prints as 20.0.
	 */
	private double team_price;//团购价
	private double market_price;//原价
	private String product;//产品
	private String condbuy;//购买条件
	/**
	 * The quantity limits are independent ints with no checks. Nothing here enforces min_number <=
	 * max_number, a non-negative per_number, or that now_number stays within max_number.
	 */
	private int per_number;//单个会员限购数量
	private int permin_number;
	private int min_number;//最低购买数量
	private int max_number;//最大数量
	/**
	 * now_number and pre_number are stored separately, and no method adds them together.
	 */
	private int now_number;//已购买数量
	private int pre_number;//虚拟购买数量
	private int day_per_number;//每帐号每天限购数量
	/**
	 * Yes/no-style attributes such as this one are Strings, while is_daijin, is_mian and is_chou
	 * are ints, so compare each by its own type.
	 */
	private String allowrefund;//是否允许退款
	/**
	 * The five images are separate Strings rather than a list, and any slot left unset stays null.
	 */
	private String image;//产品图
	private String image1;//产品图1
	private String image2;//产品图2
	private String image3;//产品图3
	private String image4;//产品图4
	private String flv;//视频地址
	private String mobile;//联系电话
	/**
	 * credit, card and bonus are ints, so they cannot hold fractional amounts.
	 */
	private int credit;
	private int card;
	/**
	 * fare and farefree are ints, unlike the double prices; mixing them with team_price in
	 * arithmetic promotes the result to double.
	 */
	private int fare;//运费
	private int farefree;//包邮数量
	private int bonus;//奖金
	private String address;//地址
	private String detail;//详细说明
	private String systemreview;//系统点评
	private String userreview;//用户点评
	private String notice;//注意事项
	private String express;//快递配送
	private String express_relate;//快递关联
	private String delivery;//配送方式
	private String state;//状态
	private String conduser;
	private String buyonce;//购买限制
	private String team_type;//团购类型
	/**
	 * The class does not implement Comparable, so ordering by this field needs a separate
	 * comparator.
	 */
	private int sort_order;//排序
	/**
	 * All time fields are long, so values beyond int range fit. This class fixes no unit and
	 * checks no ordering among begin, end, expire, reach and close.
	 */
	private long expire_time;//过期时间
	private long begin_time;//开始时间
	private long end_time;//结束时间
	private long reach_time;//达成时间
	private long close_time;//关闭时间
	private String seo_title;//页面标题
	private String seo_keyword;//页面关键词
	private String seo_description;//页面描述
	/**
	 * goods_sn is text while goods_id is an int, so the two identifiers are compared or converted
	 * differently.
	 */
	private String goods_sn;//商品编号
	private int goods_id;//关联的商品ID
	private String shop_url;//店铺链接
	private String seconds_option;
	private int sub_id;
	private long send_time;//投放时间
	private String shop_ids;//商家ID列表
	private long limit_take_time;//限制提货时间
	private String payment;//支付方式
	/**
	 * These flag-like ints accept any int value, not only 0 and 1.
	 */
	private int is_daijin;//是否代金券
	private int is_mian;//是否免单
	private int tag_id;//标签ID
	private int is_chou;//是否抽奖
	/**
	 * Like the prices, this is a double and carries the same rounding behaviour.
	 */
	private double fuwufei;//服务费
	private int sqyn;
	private int qpl;
	
	/**
	 * Starting as an empty ArrayList means a bean built with the no-argument constructor returns a
	 * non-null, empty list. The full constructor and setMycoupon replace this reference, so
	 * passing null there makes getMycoupon return null.
	 */
	private List<MyOrdersInfoTeamInfoCoupon> mycoupon= new ArrayList<MyOrdersInfoTeamInfoCoupon>();//优惠券
	
	
	
	/**
	 * Leaves every int, long and double at 0 and every String null. mycoupon is the only non-null
	 * reference, an empty list.
	 */
	public MyOrdersInfoTeamInfo()
	{
		super();
	}
	


	/**
	 * Assigns every field straight from its argument, in declaration order, with no copies, checks
	 * or defaults. Many neighbouring parameters share a type, such as the five long times or the
	 * int quantity limits, so swapped arguments still compile; match positions carefully.
	 */
	public MyOrdersInfoTeamInfo(int id, int user_id, String title,
			String summary, int city_id, String city_ids, int group_id,
			int partner_id, String system, double team_price,
			double market_price, String product, String condbuy,
			int per_number, int permin_number, int min_number, int max_number,
			int now_number, int pre_number, int day_per_number,
			String allowrefund, String image, String image1, String image2,
			String image3, String image4, String flv, String mobile,
			int credit, int card, int fare, int farefree, int bonus,
			String address, String detail, String systemreview,
			String userreview, String notice, String express,
			String express_relate, String delivery, String state,
			String conduser, String buyonce, String team_type, int sort_order,
			long expire_time, long begin_time, long end_time, long reach_time,
			long close_time, String seo_title, String seo_keyword,
			String seo_description, String goods_sn, int goods_id,
			String shop_url, String seconds_option, int sub_id, long send_time,
			String shop_ids, long limit_take_time, String payment,
			int is_daijin, int is_mian, int tag_id, int is_chou,
			double fuwufei, int sqyn, int qpl,
			List<MyOrdersInfoTeamInfoCoupon> mycoupon) {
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
		this.image = image;
		this.image1 = image1;
		this.image2 = image2;
		this.image3 = image3;
		this.image4 = image4;
		this.flv = flv;
		this.mobile = mobile;
		this.credit = credit;
		this.card = card;
		this.fare = fare;
		this.farefree = farefree;
		this.bonus = bonus;
		this.address = address;
		this.detail = detail;
		this.systemreview = systemreview;
		this.userreview = userreview;
		this.notice = notice;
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
		this.sqyn = sqyn;
		this.qpl = qpl;
		// Stores the caller's list by reference, replacing the empty default from the field
		// initializer. Later changes to that list show up in this object.
		this.mycoupon = mycoupon;
	}



	/**
	 * Static accessor for the serialization constant. It always returns 1L and reads no instance
	 * state.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}



	public String getAddress() {
		return address;
	}



	/**
	 * Returns the raw text unchanged, so callers decide which values mean refund is allowed.
	 */
	public String getAllowrefund() {
		return allowrefund;
	}



	/**
	 * Returns 0 when never set, and callers cannot tell that apart from a real zero time.
	 */
	public long getBegin_time() {
		return begin_time;
	}



	public int getBonus() {
		return bonus;
	}



	public String getBuyonce() {
		return buyonce;
	}



	public int getCard() {
		return card;
	}



	public int getCity_id() {
		return city_id;
	}



	public String getCity_ids() {
		return city_ids;
	}



	public long getClose_time() {
		return close_time;
	}



	public String getCondbuy() {
		return condbuy;
	}



	public String getConduser() {
		return conduser;
	}



	public int getCredit() {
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



	public long getEnd_time() {
		return end_time;
	}



	public long getExpire_time() {
		return expire_time;
	}



	public String getExpress() {
		return express;
	}



	public String getExpress_relate() {
		return express_relate;
	}



	public int getFare() {
		return fare;
	}



	public int getFarefree() {
		return farefree;
	}



	public String getFlv() {
		return flv;
	}



	public double getFuwufei() {
		return fuwufei;
	}



	public int getGoods_id() {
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



	public String getImage() {
		return image;
	}



	public String getImage1() {
		return image1;
	}



	public String getImage2() {
		return image2;
	}



	public String getImage3() {
		return image3;
	}



	public String getImage4() {
		return image4;
	}



	public int getIs_chou() {
		return is_chou;
	}



	public int getIs_daijin() {
		return is_daijin;
	}



	public int getIs_mian() {
		return is_mian;
	}



	public long getLimit_take_time() {
		return limit_take_time;
	}



	public double getMarket_price() {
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



	/**
	 * Returns the live list, not a copy. Adding or removing coupons through it changes this
	 * object.
	 */
	public List<MyOrdersInfoTeamInfoCoupon> getMycoupon() {
		return mycoupon;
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



	public int getQpl() {
		return qpl;
	}



	public long getReach_time() {
		return reach_time;
	}



	public String getSeconds_option() {
		return seconds_option;
	}



	public long getSend_time() {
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



	public int getSort_order() {
		return sort_order;
	}



	public int getSqyn() {
		return sqyn;
	}



	public String getState() {
		return state;
	}



	public int getSub_id() {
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



	public int getTag_id() {
		return tag_id;
	}



	public double getTeam_price() {
		return team_price;
	}



	public String getTeam_type() {
		return team_type;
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



	public void setAddress(String address) {
		this.address = address;
	}



	public void setAllowrefund(String allowrefund) {
		this.allowrefund = allowrefund;
	}



	/**
	 * Accepts any long, including 0 or negative values, and does not check it against end_time.
	 */
	public void setBegin_time(long begin_time) {
		this.begin_time = begin_time;
	}



	public void setBonus(int bonus) {
		this.bonus = bonus;
	}



	public void setBuyonce(String buyonce) {
		this.buyonce = buyonce;
	}



	public void setCard(int card) {
		this.card = card;
	}



	public void setCity_id(int city_id) {
		this.city_id = city_id;
	}



	public void setCity_ids(String city_ids) {
		this.city_ids = city_ids;
	}



	public void setClose_time(long close_time) {
		this.close_time = close_time;
	}



	public void setCondbuy(String condbuy) {
		this.condbuy = condbuy;
	}



	public void setConduser(String conduser) {
		this.conduser = conduser;
	}



	public void setCredit(int credit) {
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



	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}



	public void setExpire_time(long expire_time) {
		this.expire_time = expire_time;
	}



	public void setExpress(String express) {
		this.express = express;
	}



	public void setExpress_relate(String express_relate) {
		this.express_relate = express_relate;
	}



	public void setFare(int fare) {
		this.fare = fare;
	}



	public void setFarefree(int farefree) {
		this.farefree = farefree;
	}



	public void setFlv(String flv) {
		this.flv = flv;
	}



	public void setFuwufei(double fuwufei) {
		this.fuwufei = fuwufei;
	}



	public void setGoods_id(int goods_id) {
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



	public void setImage(String image) {
		this.image = image;
	}



	public void setImage1(String image1) {
		this.image1 = image1;
	}



	public void setImage2(String image2) {
		this.image2 = image2;
	}



	public void setImage3(String image3) {
		this.image3 = image3;
	}



	public void setImage4(String image4) {
		this.image4 = image4;
	}



	public void setIs_chou(int is_chou) {
		this.is_chou = is_chou;
	}



	public void setIs_daijin(int is_daijin) {
		this.is_daijin = is_daijin;
	}



	public void setIs_mian(int is_mian) {
		this.is_mian = is_mian;
	}



	public void setLimit_take_time(long limit_take_time) {
		this.limit_take_time = limit_take_time;
	}



	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}



	/**
	 * Accepts any int, with no cross-check against min_number or now_number.
	 */
	public void setMax_number(int max_number) {
		this.max_number = max_number;
	}



	public void setMin_number(int min_number) {
		this.min_number = min_number;
	}



	public void setMobile(String mobile) {
		this.mobile = mobile;
	}



	/**
	 * Replaces the list reference, dropping the previous list, including the default empty one.
	 */
	public void setMycoupon(List<MyOrdersInfoTeamInfoCoupon> mycoupon) {
		this.mycoupon = mycoupon;
	}



	public void setNotice(String notice) {
		this.notice = notice;
	}



	/**
	 * Not capped by max_number, and pre_number is not touched.
	 */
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



	public void setQpl(int qpl) {
		this.qpl = qpl;
	}



	public void setReach_time(long reach_time) {
		this.reach_time = reach_time;
	}



	public void setSeconds_option(String seconds_option) {
		this.seconds_option = seconds_option;
	}



	public void setSend_time(long send_time) {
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



	public void setSort_order(int sort_order) {
		this.sort_order = sort_order;
	}



	public void setSqyn(int sqyn) {
		this.sqyn = sqyn;
	}



	public void setState(String state) {
		this.state = state;
	}



	public void setSub_id(int sub_id) {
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



	public void setTag_id(int tag_id) {
		this.tag_id = tag_id;
	}



	public void setTeam_price(double team_price) {
		this.team_price = team_price;
	}



	public void setTeam_type(String team_type) {
		this.team_type = team_type;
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



	/**
	 * Builds one line from every field with string concatenation. Null Strings print as "null",
	 * and doubles print in Java's default form, so team_price 15 gives "team_price=15.0".
	 */
	@Override
	public String toString() {
		// mycoupon prints through the list's own toString. One coupon gives
		// "[MyOrdersInfoTeamInfoCoupon [id=7, secret=null, consume=null]]", an empty list gives
		// "[]", and a null list gives "null".
		return "MyOrdersInfoTeamInfo [id=" + id + ", user_id=" + user_id
				+ ", title=" + title + ", summary=" + summary + ", city_id="
				+ city_id + ", city_ids=" + city_ids + ", group_id=" + group_id
				+ ", partner_id=" + partner_id + ", system=" + system
				+ ", team_price=" + team_price + ", market_price="
				+ market_price + ", product=" + product + ", condbuy="
				+ condbuy + ", per_number=" + per_number + ", permin_number="
				+ permin_number + ", min_number=" + min_number
				+ ", max_number=" + max_number + ", now_number=" + now_number
				+ ", pre_number=" + pre_number + ", day_per_number="
				+ day_per_number + ", allowrefund=" + allowrefund + ", image="
				+ image + ", image1=" + image1 + ", image2=" + image2
				+ ", image3=" + image3 + ", image4=" + image4 + ", flv=" + flv
				+ ", mobile=" + mobile + ", credit=" + credit + ", card="
				+ card + ", fare=" + fare + ", farefree=" + farefree
				+ ", bonus=" + bonus + ", address=" + address + ", detail="
				+ detail + ", systemreview=" + systemreview + ", userreview="
				+ userreview + ", notice=" + notice + ", express=" + express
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
				+ is_chou + ", fuwufei=" + fuwufei + ", sqyn=" + sqyn + ", qpl="
				+ qpl + ", mycoupon=" + mycoupon + "]";
	}

}
