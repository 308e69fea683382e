package com.seltaza.android.domain;

/** 
 * @Description: 速购商品bean效果
 */
public class QuickInfo {
	/**
	 * goods_id is text here, whereas RankInfo stores goods_id as a long. Moving an id between the
	 * two needs parsing.
	 */
	private String goods_id;//商品id
	private String goods_name;//商品名称
	private String goods_assistantname;//商品的副标题
	/**
	 * Three separate prices are kept. Nothing in this class picks which one applies or checks that
	 * promote_price is below shop_price.
	 */
	private double market_price;//市场价
	private double shop_price;//本店价
	private double promote_price;//促销价格
	private String goods_thumb;//商品缩略图路径
	private String goods_sn;//goods_sn商品编号
	/**
	 * This class does not fix the unit of the end time. Readers must use the same unit as whatever
	 * sets it, and an unset value is 0.
	 */
	private long xqg_endtime;//携趣购结束时间
	/**
	 * Kept as a plain String and neither parsed nor checked.
	 */
	private String goods_link;//该商品详细链接地址
	private String zhekou_zs;//折扣字体图片（折上折或者特卖）
	private String zhekou_xs;//折扣字体图片（小数字
	/**
	 * Leaves Strings null, prices 0.0 and the end time 0.
	 */
	public QuickInfo() {
		super();
	}
	/**
	 * @param goods_id
	 * @param goods_name
	 * @param goods_assistantname
	 * @param market_price
	 * @param shop_price
	 * @param promote_price
	 * @param goods_thumb
	 * @param goods_sn
	 * @param xqg_endtime
	 * @param goods_link
	 * @param zhekou_zs
	 * @param zhekou_xs
	 */
	public QuickInfo(String goods_id, String goods_name,
			String goods_assistantname, double market_price,
			double shop_price, double promote_price, String goods_thumb,
			String goods_sn, long xqg_endtime, String goods_link,
			String zhekou_zs, String zhekou_xs) {
		// There are twelve positional parameters with runs of the same type, e.g. goods_thumb then
		// goods_sn, and zhekou_zs then zhekou_xs. Swapping neighbours compiles silently.
		super();
		this.goods_id = goods_id;
		this.goods_name = goods_name;
		this.goods_assistantname = goods_assistantname;
		this.market_price = market_price;
		this.shop_price = shop_price;
		this.promote_price = promote_price;
		this.goods_thumb = goods_thumb;
		this.goods_sn = goods_sn;
		this.xqg_endtime = xqg_endtime;
		this.goods_link = goods_link;
		this.zhekou_zs = zhekou_zs;
		this.zhekou_xs = zhekou_xs;
	}
	/**
	 * @return the goods_assistantname
	 */
	public String getGoods_assistantname() {
		return goods_assistantname;
	}
	/**
	 * @return the goods_id
	 */
	public String getGoods_id() {
		return goods_id;
	}
	/**
	 * @return the goods_link
	 */
	public String getGoods_link() {
		return goods_link;
	}
	/**
	 * @return the goods_name
	 */
	public String getGoods_name() {
		return goods_name;
	}
	/**
	 * @return the goods_sn
	 */
	public String getGoods_sn() {
		return goods_sn;
	}
	/**
	 * @return the goods_thumb
	 */
	public String getGoods_thumb() {
		return goods_thumb;
	}
	/**
	 * @return the market_price
	 */
	public double getMarket_price() {
		return market_price;
	}
	/**
	 * @return the promote_price
	 */
	public double getPromote_price() {
		return promote_price;
	}
	/**
	 * @return the shop_price
	 */
	public double getShop_price() {
		return shop_price;
	}
	/**
	 * @return the xqg_endtime
	 */
	public long getXqg_endtime() {
		return xqg_endtime;
	}
	/**
	 * @return the zhekou_xs
	 */
	public String getZhekou_xs() {
		return zhekou_xs;
	}
	/**
	 * @return the zhekou_zs
	 */
	public String getZhekou_zs() {
		return zhekou_zs;
	}
	/**
	 * @param goods_assistantname the goods_assistantname to set
	 */
	public void setGoods_assistantname(String goods_assistantname) {
		this.goods_assistantname = goods_assistantname;
	}
	/**
	 * @param goods_id the goods_id to set
	 */
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
	}
	/**
	 * @param goods_link the goods_link to set
	 */
	public void setGoods_link(String goods_link) {
		this.goods_link = goods_link;
	}
	/**
	 * @param goods_name the goods_name to set
	 */
	public void setGoods_name(String goods_name) {
		this.goods_name = goods_name;
	}
	/**
	 * @param goods_sn the goods_sn to set
	 */
	public void setGoods_sn(String goods_sn) {
		this.goods_sn = goods_sn;
	}
	/**
	 * @param goods_thumb the goods_thumb to set
	 */
	public void setGoods_thumb(String goods_thumb) {
		this.goods_thumb = goods_thumb;
	}
	/**
	 * @param market_price the market_price to set
	 */
	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}
	/**
	 * @param promote_price the promote_price to set
	 */
	public void setPromote_price(double promote_price) {
		this.promote_price = promote_price;
	}
	/**
	 * @param shop_price the shop_price to set
	 */
	public void setShop_price(double shop_price) {
		this.shop_price = shop_price;
	}
	/**
	 * @param xqg_endtime the xqg_endtime to set
	 */
	public void setXqg_endtime(long xqg_endtime) {
		this.xqg_endtime = xqg_endtime;
	}
	/**
	 * @param zhekou_xs the zhekou_xs to set
	 */
	public void setZhekou_xs(String zhekou_xs) {
		this.zhekou_xs = zhekou_xs;
	}
	/**
	 * @param zhekou_zs the zhekou_zs to set
	 */
	public void setZhekou_zs(String zhekou_zs) {
		this.zhekou_zs = zhekou_zs;
	}
	/**
	 * The output includes goods_link and every price, with unset Strings shown as null.
	 */
	@Override
	public String toString() {
		return "QuickInfo [goods_id=" + goods_id + ", goods_name=" + goods_name
				+ ", goods_assistantname=" + goods_assistantname
				+ ", market_price=" + market_price + ", shop_price="
				+ shop_price + ", promote_price=" + promote_price
				+ ", goods_thumb=" + goods_thumb + ", goods_sn=" + goods_sn
				+ ", xqg_endtime=" + xqg_endtime + ", goods_link="
				+ goods_link + ", zhekou_zs=" + zhekou_zs + ", zhekou_xs="
				+ zhekou_xs + "]";
	}
	
	
	
}
