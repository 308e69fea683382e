package com.seltaza.android.domain;

/**
 * price is a float while zhe stays a string, so zhe must be parsed before any use as a number.
 */
public class TuanAdHead {
	public TuanAdHead() {
	}

	/**
	 * subtitle, zhe, link and pic are all strings, so swapping any of them in this call still
	 * compiles.
	 */
	public TuanAdHead(int id, String subtitle, float price, String zhe,
			String link, String pic) {
		super();
		this.id = id;
		this.subtitle = subtitle;
		this.price = price;
		this.zhe = zhe;
		this.link = link;
		this.pic = pic;
	}

	/**
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return subtitle
	 */
	public String getSubtitle() {
		return subtitle;
	}

	/**
	 * @return price
	 */
	public float getPrice() {
		return price;
	}

	/**
	 * @return zhe
	 */
	public String getZhe() {
		return zhe;
	}

	/**
	 * @return link
	 */
	public String getLink() {
		return link;
	}

	/**
	 * @return pic
	 */
	public String getPic() {
		return pic;
	}

	/**
	 * @param id
	 *            要设置的 id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param subtitle
	 *            要设置的 subtitle
	 */
	public void setSubtitle(String subtitle) {
		this.subtitle = subtitle;
	}

	/**
	 * @param price
	 *            要设置的 price
	 */
	public void setPrice(float price) {
		this.price = price;
	}

	/**
	 * @param zhe
	 *            要设置的 zhe
	 */
	public void setZhe(String zhe) {
		this.zhe = zhe;
	}

	/**
	 * @param link
	 *            要设置的 link
	 */
	public void setLink(String link) {
		this.link = link;
	}

	/**
	 * @param pic
	 *            要设置的 pic
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * Returns Object's default class-name-and-hash text, not the field values.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	
	/**
	 * 活动ID
	 */
	private int id;
	/**
	 * 副标题
	 */
	private String subtitle;
	/**
	 *  活动价格
	 */
	private float price;
	/**
	 * 折扣
	 */
	private String zhe;
	/**
	 * 点击
	 */
	private String link;
	/**
	 * 图片地址
	 */
	private String pic;

}
