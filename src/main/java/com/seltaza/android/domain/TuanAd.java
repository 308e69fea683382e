package com.seltaza.android.domain;

/**
 * Prices are float and is_zhehide is an int flag, not a boolean.
 */
public class TuanAd {
	/**
	 * Leaves numbers at 0 and strings null.
	 */
	public TuanAd() {
	}

	/**
	 * Several int parameters sit between the floats, so mixing up id, is_zhehide, partner_id or
	 * pre_number still compiles.
	 */
	public TuanAd(int id, float team_price, String title, int is_zhehide,
			int partner_id, int pre_number, String pic, long remain_time,
			float market_price) {
		super();
		this.id = id;
		this.team_price = team_price;
		this.title = title;
		this.is_zhehide = is_zhehide;
		this.partner_id = partner_id;
		this.pre_number = pre_number;
		this.pic = pic;
		this.remain_time = remain_time;
		this.market_price = market_price;
	}

	/**
	 * @return id
	 */
	public int getId() {
		return id;
	}

	/**
	 * @return title
	 */
	public String getTitle() {
		return title;
	}

	/**
	 * @return team_price
	 */
	public float getTeam_price() {
		return team_price;
	}

	/**
	 * @return partner_id
	 */
	public int getPartner_id() {
		return partner_id;
	}

	/**
	 * @return market_price
	 */
	public float getMarket_price() {
		return market_price;
	}

	/**
	 * @return pic
	 */
	public String getPic() {
		return pic;
	}

	/**
	 * @return remain_time(ms)
	 */
	public long getRemain_time() {
		return remain_time;
	}

	/**
	 * @return pre_number
	 */
	public int getPre_number() {
		return pre_number;
	}

	/**
	 * @return is_zhehide
	 */
	public int getIs_zhehide() {
		return is_zhehide;
	}

	/**
	 * @param id
	 *            要设置的 id
	 */
	public void setId(int id) {
		this.id = id;
	}

	/**
	 * @param title
	 *            要设置的 title
	 */
	public void setTitle(String title) {
		this.title = title;
	}

	/**
	 * @param teamPrice
	 *            要设置的 team_price
	 */
	public void setTeam_price(float teamPrice) {
		this.team_price = teamPrice;
	}

	/**
	 * @param teamPrice
	 *            要设置的 team_price
	 */
	public void setTeam_price(int teamPrice) {
		this.team_price = teamPrice;
	}

	/**
	 * @param partnerId
	 *            要设置的 partner_id
	 */
	public void setPartner_id(int partnerId) {
		this.partner_id = partnerId;
	}

	/**
	 * @param mPrice
	 *            要设置的 market_price
	 */
	public void setMarket_price(float mPrice) {
		this.market_price = mPrice;
	}

	/**
	 * @param pic
	 *            要设置的 pic
	 */
	public void setPic(String pic) {
		this.pic = pic;
	}

	/**
	 * @param remainTime
	 *            要设置的 remain_time
	 */
	public void setRemain_time(long remainTime) {
		this.remain_time = remainTime;
	}

	/**
	 * @param preNumber
	 *            要设置的 pre_number
	 */
	public void setPre_number(int preNumber) {
		this.pre_number = preNumber;
	}

	/**
	 * @param isZhehide
	 *            要设置的 is_zhehide
	 */
	public void setIs_zhehide(int isZhehide) {
		this.is_zhehide = isZhehide;
	}

	/**
	 * Returns Object's class-name-and-hash text, so logs show no field values, unlike the other
	 * domain classes.
	 */
	@Override
	public String toString() {
		return super.toString();
	}

	/**
	 * 商品id
	 */
	private int id;
	/**
	 * 商品标题
	 */
	private String title;
	/**
	 * 成团价格
	 */
	private float team_price;
	/**
	 * 商家ID
	 */
	private int partner_id;
	/**
	 * 市场价格
	 */
	private float market_price;
	/**
	 * 图片地址
	 */
	private String pic;
	/**
	 * 结束时间（精确到毫秒）
	 */
	private long remain_time;
	/**
	 * 成团人数
	 */
	private int pre_number;
	/**
	 * 是否是折扣团
	 */
	private int is_zhehide;
}
