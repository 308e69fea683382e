/*
 * Holds one product's B2B detail record as a plain serializable bean: identifiers, names, prices,
 * images, sale and delivery flags, location names, a purchase limit, and nested comments,
 * promotions and attribute objects. Values come in either all at once through the full constructor
 * or one by one through the setters, and the getters return them unchanged. No method checks,
 * converts or derives any value, so rules about the data belong to the callers. toString joins
 * every field, nested objects included, into one line.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.List;

/**	 
 * 商品详细信息
 */
public class GoodsInfomationB2B implements Serializable{
	/**
	 * Java compares this value when reading a serialized instance, so changing it makes instances
	 * written before the change unreadable by this class.
	 */
	private static final long serialVersionUID = 1L;
	/**
	 * Both id and goods_id carry a product id, one as an int and one as a String; nothing links
	 * them, so code that sets one must set the other if both are read.
	 */
	private int id ;//商品id
	private String goods_id ;//商品id
	private String goods_name ;//商品名称
	private String goods_sn;//商家编号
	/**
	 * Ids such as sort_id, brand_id and shop_id are Strings, unlike id, so comparing them with
	 * numbers requires parsing first.
	 */
	private String sort_id;//分类id
	private String sort_name;//分类名称
	private String brand_id;//品牌id
	private String brand_name;//品牌名称
	private String psStr;//配送服务
	private String shop_id;//商店id
	private String shop_name;//商店名称
	/**
	 * market_price and price are doubles and read as 0.0 when never set, while shop_price is a
	 * String, so adding or comparing it with the other prices requires parsing it first.
	 */
	private double market_price;//市场价
	private String shop_price;//商品价格
	private String goods_thumb;//商品缩列图
	private String goods_img;//商品图片
	private String goods_assistantname ;//商品助记名称
	private String goods_desc;//商品描述
	/**
	 * The yes/no values is_on_sale, yzzt, is_phone, collect and distribution are Strings, not
	 * booleans. The class defines no constants for them, so checks must compare against exactly
	 * the strings the data source sends.
	 */
	private String is_on_sale;//是否上架销售
	private String yzzt ;//原装正品
	private String psfw;//配送范围
	private String first_onsale_time;//首次上架时间
	private String chandi ;//产地
	private String goods_spec ;//规格
	private String status_name ;//商品状态 
	private double price; //会员价
	/**
	 * sale_month, comm_num and min_num are Strings, so any arithmetic on them, such as checking an
	 * order quantity against min_num, needs parsing first.
	 */
	private String  sale_month;//月销售个数
	private String comm_num;//评论条数
	/**
	 * The list has no default, so it stays null until the constructor or setPictures supplies one.
	 */
	private List<String> pictures ;//商品图片
	/**
	 * Java serialization writes the comments object, the actives list and the attribute objects
	 * along with this bean, so their classes must also be serializable for writing to succeed.
	 */
	private GoodsInfoComments comments ;//评论
	private String is_phone;//是否通过电话订购
	private String status;//商品状态
	private String price_type;//商品价格区间类型
	private String min_num ;//起订量
	/**
	 * Like pictures, actives has no default and is null until set.
	 */
	private List<GoodsInfoActivesB2B> actives;//商品活动
	private String collect ;//是否想要
	private String distribution ;//是否配送
	private GoodsInfoAttrNameB2B attr_name;//商品属性名，有些商品没有
	private GoodsInfoAttrsB2B attrs;//商品属性 ,有些不商品没有
	/**
	 * qtth and shop_collect are ints with no range check, and they read as 0 when never set.
	 */
	private int qtth;
	private int shop_collect ;
	/**
	 * The three location names are independent Strings that are set and read separately; nothing
	 * here combines them into one address.
	 */
	private String dist_name;// 商品所在区域
	private String prov_name ;//商品所在省份
	private String city_name ;// 商品所在城市
	/**
	 * A limit check must treat 0 as "no limit" before comparing. For example, with buy_limit 5 a
	 * quantity of 6 is over the limit, but with buy_limit 0 the same quantity of 6 is allowed.
	 */
	private int buy_limit ;//限购数量，0即不限购
	
	/**
	 * Creates an empty instance, with every reference null and every number zero, to be filled in
	 * through the setters.
	 */
	public GoodsInfomationB2B() {
		super();
	}

	/**
	 * Arguments are positional and follow the field declaration order from id through buy_limit.
	 * Many of them are adjacent Strings, so swapping two compiles without error and silently
	 * stores values in the wrong fields. The lists and nested objects are stored as the references
	 * passed in.
	 */
	public GoodsInfomationB2B(int id, String goods_id, String goods_name,
			String goods_sn, String sort_id, String sort_name,
			String brand_id, String brand_name, String psStr, String shop_id,
			String shop_name, double market_price, String shop_price,
			String goods_thumb, String goods_img, String goods_assistantname,
			String goods_desc, String is_on_sale, String yzzt, String psfw,
			String first_onsale_time, String chandi, String goods_spec,
			String status_name, double price, String sale_month,
			String comm_num, List<String> pictures, GoodsInfoComments comments,
			String is_phone, String status, String price_type, String min_num,
			List<GoodsInfoActivesB2B> actives, String collect,
			String distribution, GoodsInfoAttrNameB2B attr_name,
			GoodsInfoAttrsB2B attrs, int qtth,int shop_collect,String dist_name,
			String prov_name,String city_name,int buy_limit) {
		super();
		this.id = id;
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_sn = goods_sn;
		this.sort_id = sort_id;
		this.sort_name = sort_name;
		this.brand_id = brand_id;
		this.brand_name = brand_name;
		this.psStr = psStr;
		this.shop_id = shop_id;
		this.shop_name = shop_name;
		this.market_price = market_price;
		this.shop_price = shop_price;
		this.goods_thumb = goods_thumb;
		this.goods_img = goods_img;
		this.goods_assistantname = goods_assistantname;
		this.goods_desc = goods_desc;
		this.is_on_sale = is_on_sale;
		this.yzzt = yzzt;
		this.psfw = psfw;
		this.first_onsale_time = first_onsale_time;
		this.chandi = chandi;
		this.goods_spec = goods_spec;
		this.status_name = status_name;
		this.price = price;
		this.sale_month = sale_month;
		this.comm_num = comm_num;
		this.pictures = pictures;
		this.comments = comments;
		this.is_phone = is_phone;
		this.status = status;
		this.price_type = price_type;
		this.min_num = min_num;
		this.actives = actives;
		this.collect = collect;
		this.distribution = distribution;
		this.attr_name = attr_name;
		this.attrs = attrs;
		this.qtth = qtth;
		this.shop_collect=shop_collect;
		this.dist_name=dist_name;
		this.prov_name=prov_name;
		this.city_name=city_name;
		this.buy_limit=buy_limit;
	}

	/**
	 * Returns the fixed serialization version, which is 1.
	 */
	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public int getId() {
		return id;
	}

	public String getGoods_id() {
		return goods_id;
	}

	public String getGoods_name() {
		return goods_name;
	}

	public String getGoods_sn() {
		return goods_sn;
	}

	public String getSort_id() {
		return sort_id;
	}

	public String getSort_name() {
		return sort_name;
	}

	public String getBrand_id() {
		return brand_id;
	}

	public String getBrand_name() {
		return brand_name;
	}

	public String getPsStr() {
		return psStr;
	}

	public String getShop_id() {
		return shop_id;
	}

	public String getShop_name() {
		return shop_name;
	}

	public double getMarket_price() {
		return market_price;
	}

	public String getShop_price() {
		return shop_price;
	}

	public String getGoods_thumb() {
		return goods_thumb;
	}

	public String getGoods_img() {
		return goods_img;
	}

	public String getGoods_assistantname() {
		return goods_assistantname;
	}

	public String getGoods_desc() {
		return goods_desc;
	}

	public String getIs_on_sale() {
		return is_on_sale;
	}

	public String getYzzt() {
		return yzzt;
	}

	public String getPsfw() {
		return psfw;
	}

	public String getFirst_onsale_time() {
		return first_onsale_time;
	}
	public String getChandi() {
		return chandi;
	}

	public String getGoods_spec() {
		return goods_spec;
	}

	public String getStatus_name() {
		return status_name;
	}

	public double getPrice() {
		return price;
	}

	public String getSale_month() {
		return sale_month;
	}

	public String getComm_num() {
		return comm_num;
	}

	/**
	 * Returns the stored list itself, not a copy, so adding or removing pictures through it
	 * changes this object.
	 */
	public List<String> getPictures() {
		return pictures;
	}

	public GoodsInfoComments getComments() {
		return comments;
	}

	public String getIs_phone() {
		return is_phone;
	}

	public String getStatus() {
		return status;
	}

	public String getPrice_type() {
		return price_type;
	}

	public String getMin_num() {
		return min_num;
	}

	/**
	 * Returns the stored list reference, so changes made to it are visible to every holder of this
	 * object.
	 */
	public List<GoodsInfoActivesB2B> getActives() {
		return actives;
	}

	public String getCollect() {
		return collect;
	}

	public String getDistribution() {
		return distribution;
	}

	public GoodsInfoAttrNameB2B getAttr_name() {
		return attr_name;
	}

	public GoodsInfoAttrsB2B getAttrs() {
		return attrs;
	}

	public int getQtth() {
		return qtth;
	}

	public int getShop_collect() {
		return shop_collect;
	}

	public String getDist_name() {
		return dist_name;
	}

	public String getProv_name() {
		return prov_name;
	}

	/**
	 * Setting prov_name does not touch city_name or dist_name; each location field has to be set
	 * on its own.
	 */
	public void setProv_name(String prov_name) {
		this.prov_name = prov_name;
	}

	public String getCity_name() {
		return city_name;
	}

	public void setCity_name(String city_name) {
		this.city_name = city_name;
	}

	public void setDist_name(String dist_name) {
		this.dist_name = dist_name;
	}

	public void setShop_collect(int shop_collect) {
		this.shop_collect = shop_collect;
	}

	/**
	 * Changes only the int id; goods_id keeps its old value.
	 */
	public void setId(int id) {
		this.id = id;
	}

	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}

	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}

	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}

	public void setSort_id(String sort_id) {
		this.sort_id = sort_id;
	}

	public void setSort_name(String sort_name) {
		this.sort_name = sort_name;
	}

	public void setBrand_id(String brand_id) {
		this.brand_id = brand_id;
	}

	public void setBrand_name(String brand_name) {
		this.brand_name = brand_name;
	}

	public void setPsStr(String psStr) {
		this.psStr = psStr;
	}

	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}

	public void setShop_name(String shop_name) {
		this.shop_name = shop_name;
	}

	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}

	/**
	 * Stores the price text as given; no format or number check happens here.
	 */
	public void setShop_price(String shop_price) {
		this.shop_price = shop_price;
	}

	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}

	public void setGoods_img(String goods_img) {
		this.goods_img = goods_img;
	}

	public void setGoods_assistantname(String goods_assistantname) {
		this.goods_assistantname = goods_assistantname;
	}

	public void setGoods_desc(String goods_desc) {
		this.goods_desc = goods_desc;
	}

	public void setIs_on_sale(String is_on_sale) {
		this.is_on_sale = is_on_sale;
	}

	public void setYzzt(String yzzt) {
		this.yzzt = yzzt;
	}



	public void setPsfw(String psfw) {
		this.psfw = psfw;
	}

	public void setFirst_onsale_time(String first_onsale_time) {
		this.first_onsale_time = first_onsale_time;
	}

	public void setChandi(String chandi) {
		this.chandi = chandi;
	}

	public void setGoods_spec(String goods_spec) {
		this.goods_spec = goods_spec;
	}

	public void setStatus_name(String status_name) {
		this.status_name = status_name;
	}

	public void setPrice(double price) {
		this.price = price;
	}

	public void setSale_month(String sale_month) {
		this.sale_month = sale_month;
	}

	public void setComm_num(String comm_num) {
		this.comm_num = comm_num;
	}

	/**
	 * Stores the caller's list reference, so the caller's later changes to that list show through
	 * getPictures.
	 */
	public void setPictures(List<String> pictures) {
		this.pictures = pictures;
	}

	public void setComments(GoodsInfoComments comments) {
		this.comments = comments;
	}

	public void setIs_phone(String is_phone) {
		this.is_phone = is_phone;
	}

	public void setStatus(String status) {
		this.status = status;
	}

	public void setPrice_type(String price_type) {
		this.price_type = price_type;
	}

	public void setMin_num(String min_num) {
		this.min_num = min_num;
	}

	public void setActives(List<GoodsInfoActivesB2B> actives) {
		this.actives = actives;
	}

	public void setCollect(String collect) {
		this.collect = collect;
	}

	public void setDistribution(String distribution) {
		this.distribution = distribution;
	}

	public void setAttr_name(GoodsInfoAttrNameB2B attr_name) {
		this.attr_name = attr_name;
	}

	public void setAttrs(GoodsInfoAttrsB2B attrs) {
		this.attrs = attrs;
	}

	public void setQtth(int qtth) {
		this.qtth = qtth;
	}

	public int getBuy_limit() {
		return buy_limit;
	}

	/**
	 * No check is made on the value passed; 0 keeps its "no limit" meaning and negative values are
	 * stored as they are.
	 */
	public void setBuy_limit(int buy_limit) {
		this.buy_limit = buy_limit;
	}

	@Override
	public String toString() {
		// String concatenation calls toString on pictures, comments, actives, attr_name and attrs,
		// and prints "null" for unset references instead of throwing.
		return "GoodsInfomationB2B [id=" + id + ", goods_id=" + goods_id
				+ ", goods_name=" + goods_name + ", goods_sn=" + goods_sn
				+ ", sort_id=" + sort_id + ", sort_name=" + sort_name
				+ ", brand_id=" + brand_id + ", brand_name=" + brand_name
				+ ", psStr=" + psStr + ", shop_id=" + shop_id + ", shop_name="
				+ shop_name + ", market_price=" + market_price
				+ ", shop_price=" + shop_price + ", goods_thumb=" + goods_thumb
				+ ", goods_img=" + goods_img + ", goods_assistantname="
				+ goods_assistantname + ", goods_desc=" + goods_desc
				+ ", is_on_sale=" + is_on_sale + ", yzzt=" + yzzt + ", psfw="
				+ psfw + ", first_onsale_time=" + first_onsale_time
				+ ", chandi=" + chandi + ", goods_spec=" + goods_spec
				+ ", status_name=" + status_name + ", price=" + price
				+ ", sale_month=" + sale_month + ", comm_num=" + comm_num
				+ ", pictures=" + pictures + ", comments=" + comments
				+ ", is_phone=" + is_phone + ", status=" + status
				+ ", price_type=" + price_type + ", min_num=" + min_num
				+ ", actives=" + actives + ", collect=" + collect
				+ ", distribution=" + distribution + ", attr_name=" + attr_name
				+ ", attrs=" + attrs + ", qtth=" + qtth + ", shop_collect="
				+ shop_collect + ", dist_name=" + dist_name + ", prov_name="
				+ prov_name + ", city_name=" + city_name + ", buy_limit="
				+ buy_limit + "]";
	}
	
	
}
