package com.seltaza.android.domain;

/**
 * Plain holder for one promoted goods entry. Nothing is validated, so every value a caller or
 * parser supplies is kept exactly as given.
 */
public class PromotionInfoGoods {
	private int id;
	private int rec_id;
	private String goods_id;
	private String shop_id;
	private String goods_sn;
	private String goods_name;
	/**
	 * Prices are binary doubles, so a value such as 0.1 is stored only approximately. Round before
	 * display and compare with a tolerance.
	 */
	private double market_price;
	private double price;
	private String image;
	/**
	 * Leaves every String null and every number 0. An unset price therefore reads 0.0 and cannot
	 * be told apart from a real zero.
	 */
	public  PromotionInfoGoods() {
		super();
	}
	/**
	 * @param id
	 * @param rec_id
	 * @param goods_id
	 * @param shop_id
	 * @param goods_sn
	 * @param goods_name
	 * @param market_price
	 * @param price
	 * @param image
	 */
	public PromotionInfoGoods(int id, int rec_id, String goods_id,
			String shop_id, String goods_sn, String goods_name,
			double market_price, double price, String image) {
		super();
		this.id = id;
		this.rec_id = rec_id;
		this.goods_id = goods_id;
		this.shop_id = shop_id;
		this.goods_sn = goods_sn;
		this.goods_name = goods_name;
		this.market_price = market_price;
		this.price = price;
		this.image = image;
	}
	/**
	 * @return the goods_id
	 */
	public String getGoods_id() {
		return goods_id;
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
	 * @return the id
	 */
	public int getId() {
		return id;
	}
	/**
	 * @return the image
	 */
	public String getImage() {
		return image;
	}
	/**
	 * @return the market_price
	 */
	public double getMarket_price() {
		return market_price;
	}
	/**
	 * @return the price
	 */
	public double getPrice() {
		return price;
	}
	/**
	 * @return the rec_id
	 */
	public int getRec_id() {
		return rec_id;
	}
	/**
	 * @return the shop_id
	 */
	public String getShop_id() {
		return shop_id;
	}
	/**
	 * @param goods_id the goods_id to set
	 */
	public void setGoods_id(String goods_id) {
		this.goods_id = goods_id;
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
	 * @param id the id to set
	 */
	public void setId(int id) {
		this.id = id;
	}
	/**
	 * @param image the image to set
	 */
	public void setImage(String image) {
		this.image = image;
	}
	/**
	 * @param market_price the market_price to set
	 */
	public void setMarket_price(double market_price) {
		this.market_price = market_price;
	}
	/**
	 * @param price the price to set
	 */
	public void setPrice(double price) {
		this.price = price;
	}
	/**
	 * @param rec_id the rec_id to set
	 */
	public void setRec_id(int rec_id) {
		this.rec_id = rec_id;
	}
	/**
	 * @param shop_id the shop_id to set
	 */
	public void setShop_id(String shop_id) {
		this.shop_id = shop_id;
	}
	/**
	 * Unset String fields print as the word null.
	 */
	@Override
	public String toString() {
		return "PromotionInfoGoods [id=" + id + ", rec_id=" + rec_id
				+ ", goods_id=" + goods_id + ", shop_id=" + shop_id
				+ ", goods_sn=" + goods_sn + ", goods_name=" + goods_name
				+ ", market_price=" + market_price + ", price=" + price
				+ ", image=" + image + "]";
	}
	
	
}
