package com.seltaza.android.domain;

/**
 * Flat holder for one store image, exactly four promoted goods slots and five promotion text
 * lines. Nothing is indexed, so adding a slot means a new field set, new constructor parameters,
 * new accessors and a new toString entry.
 */
public class PromotionsInfo {
	//门店图片
	private String image_mendian;
		
	//促销商品1
	private String  promotions_item_img1;
	private String promotions_item_name1;//商品名称
	private double promotions_item_price1;//商品销售价格
	/**
	 * An unset slot reads 0.0 here, which looks like a real price. After the no-arg constructor, a
	 * null name is what marks the slot as empty.
	 */
	private double promotions_item_m_price1;//商品市场价格
	/**
	 * The discount is kept as text, not a number. This class shows it as supplied and never checks
	 * it against the two prices.
	 */
	private String promotions_item_zhekou1;//商品折扣
	
	//促销商品2
	private String  promotions_item_img2;
	/**
	 * Slot 2 repeats the slot 1 layout field for field, as do slots 3 and 4. Keep the five fields
	 * of every slot in step when one changes.
	 */
	private String promotions_item_name2;//商品名称
	private double promotions_item_price2;//商品销售价格
	private double promotions_item_m_price2;//商品市场价格
	private String promotions_item_zhekou2;//商品折扣
	
	//促销商品3
	private String  promotions_item_img3;
	private String promotions_item_name3;//商品名称
	private double promotions_item_price3;//商品销售价格
	private double promotions_item_m_price3;//商品市场价格
	private String promotions_item_zhekou3;//商品折扣
	
	//促销商品4
	private String  promotions_item_img4;
	private String promotions_item_name4;//商品名称
	private double promotions_item_price4;//商品销售价格
	private double promotions_item_m_price4;//商品市场价格
	private String promotions_item_zhekou4;//商品折扣
	
	//促销信息
	private String promotions_item1;
	/**
	 * These five text lines are independent of the four goods slots. Nothing in this class ties
	 * promotions_item1 to slot 1 above.
	 */
	private String promotions_item2;
	private String promotions_item3;
	private String promotions_item4;
	private String promotions_item5;

	/**
	 * Leaves all 26 fields at null or 0.0, so every value has to come through the setters.
	 */
	public  PromotionsInfo() {
		super();
	}
	/**
	 * @param image_mendian
	 * @param promotions_item_img1
	 * @param promotions_item_name1
	 * @param promotions_item_price1
	 * @param promotions_item_m_price1
	 * @param promotions_item_zhekou1
	 * @param promotions_item_img2
	 * @param promotions_item_name2
	 * @param promotions_item_price2
	 * @param promotions_item_m_price2
	 * @param promotions_item_zhekou2
	 * @param promotions_item_img3
	 * @param promotions_item_name3
	 * @param promotions_item_price3
	 * @param promotions_item_m_price3
	 * @param promotions_item_zhekou3
	 * @param promotions_item_img4
	 * @param promotions_item_name4
	 * @param promotions_item_price4
	 * @param promotions_item_m_price4
	 * @param promotions_item_zhekou4
	 * @param promotions_item1
	 * @param promotions_item2
	 * @param promotions_item3
	 * @param promotions_item4
	 * @param promotions_item5
	 */
	public PromotionsInfo(String image_mendian, String promotions_item_img1,
			String promotions_item_name1, double promotions_item_price1,
			double promotions_item_m_price1, String promotions_item_zhekou1,
			String promotions_item_img2, String promotions_item_name2,
			double promotions_item_price2, double promotions_item_m_price2,
			String promotions_item_zhekou2, String promotions_item_img3,
			String promotions_item_name3, double promotions_item_price3,
			double promotions_item_m_price3, String promotions_item_zhekou3,
			String promotions_item_img4, String promotions_item_name4,
			double promotions_item_price4, double promotions_item_m_price4,
			String promotions_item_zhekou4, String promotions_item1,
			String promotions_item2, String promotions_item3,
			String promotions_item4, String promotions_item5) {
		// There are 26 positional parameters. Each slot is ordered image, name, price, market
		// price, discount, and the five text lines come last. Swapped neighbours of the same type
		// still compile, e.g. passing 100.0, 80.0 instead of 80.0, 100.0 silently makes the market
		// price lower than the sale price, so keep call sites in this exact order.
		super();
		this.image_mendian = image_mendian;
		this.promotions_item_img1 = promotions_item_img1;
		this.promotions_item_name1 = promotions_item_name1;
		this.promotions_item_price1 = promotions_item_price1;
		this.promotions_item_m_price1 = promotions_item_m_price1;
		this.promotions_item_zhekou1 = promotions_item_zhekou1;
		this.promotions_item_img2 = promotions_item_img2;
		this.promotions_item_name2 = promotions_item_name2;
		this.promotions_item_price2 = promotions_item_price2;
		this.promotions_item_m_price2 = promotions_item_m_price2;
		this.promotions_item_zhekou2 = promotions_item_zhekou2;
		this.promotions_item_img3 = promotions_item_img3;
		this.promotions_item_name3 = promotions_item_name3;
		this.promotions_item_price3 = promotions_item_price3;
		this.promotions_item_m_price3 = promotions_item_m_price3;
		this.promotions_item_zhekou3 = promotions_item_zhekou3;
		this.promotions_item_img4 = promotions_item_img4;
		this.promotions_item_name4 = promotions_item_name4;
		this.promotions_item_price4 = promotions_item_price4;
		this.promotions_item_m_price4 = promotions_item_m_price4;
		this.promotions_item_zhekou4 = promotions_item_zhekou4;
		this.promotions_item1 = promotions_item1;
		this.promotions_item2 = promotions_item2;
		this.promotions_item3 = promotions_item3;
		this.promotions_item4 = promotions_item4;
		this.promotions_item5 = promotions_item5;
	}
	
	
	/**
	 * @return the image_mendian
	 */
	public String getImage_mendian() {
		return image_mendian;
	}
	/**
	 * @return the promotions_item1
	 */
	public String getPromotions_item1() {
		return promotions_item1;
	}
	/**
	 * @return the promotions_item2
	 */
	public String getPromotions_item2() {
		return promotions_item2;
	}
	/**
	 * @return the promotions_item3
	 */
	public String getPromotions_item3() {
		return promotions_item3;
	}
	/**
	 * @return the promotions_item4
	 */
	public String getPromotions_item4() {
		return promotions_item4;
	}
	/**
	 * @return the promotions_item5
	 */
	public String getPromotions_item5() {
		return promotions_item5;
	}
	/**
	 * @return the promotions_item_img1
	 */
	public String getPromotions_item_img1() {
		return promotions_item_img1;
	}
	/**
	 * @return the promotions_item_img2
	 */
	public String getPromotions_item_img2() {
		return promotions_item_img2;
	}
	/**
	 * @return the promotions_item_img3
	 */
	public String getPromotions_item_img3() {
		return promotions_item_img3;
	}
	/**
	 * @return the promotions_item_img4
	 */
	public String getPromotions_item_img4() {
		return promotions_item_img4;
	}
	/**
	 * @return the promotions_item_m_price1
	 */
	public double getPromotions_item_m_price1() {
		return promotions_item_m_price1;
	}
	/**
	 * @return the promotions_item_m_price2
	 */
	public double getPromotions_item_m_price2() {
		return promotions_item_m_price2;
	}
	/**
	 * @return the promotions_item_m_price3
	 */
	public double getPromotions_item_m_price3() {
		return promotions_item_m_price3;
	}
	/**
	 * @return the promotions_item_m_price4
	 */
	public double getPromotions_item_m_price4() {
		return promotions_item_m_price4;
	}
	/**
	 * @return the promotions_item_name1
	 */
	public String getPromotions_item_name1() {
		return promotions_item_name1;
	}
	/**
	 * @return the promotions_item_name2
	 */
	public String getPromotions_item_name2() {
		return promotions_item_name2;
	}
	/**
	 * @return the promotions_item_name3
	 */
	public String getPromotions_item_name3() {
		return promotions_item_name3;
	}
	/**
	 * @return the promotions_item_name4
	 */
	public String getPromotions_item_name4() {
		return promotions_item_name4;
	}
	/**
	 * @return the promotions_item_price1
	 */
	public double getPromotions_item_price1() {
		return promotions_item_price1;
	}
	/**
	 * @return the promotions_item_price2
	 */
	public double getPromotions_item_price2() {
		return promotions_item_price2;
	}
	/**
	 * @return the promotions_item_price3
	 */
	public double getPromotions_item_price3() {
		return promotions_item_price3;
	}
	/**
	 * @return the promotions_item_price4
	 */
	public double getPromotions_item_price4() {
		return promotions_item_price4;
	}
	/**
	 * @return the promotions_item_zhekou1
	 */
	public String getPromotions_item_zhekou1() {
		return promotions_item_zhekou1;
	}
	/**
	 * @return the promotions_item_zhekou2
	 */
	public String getPromotions_item_zhekou2() {
		return promotions_item_zhekou2;
	}
	/**
	 * @return the promotions_item_zhekou3
	 */
	public String getPromotions_item_zhekou3() {
		return promotions_item_zhekou3;
	}
	/**
	 * @return the promotions_item_zhekou4
	 */
	public String getPromotions_item_zhekou4() {
		return promotions_item_zhekou4;
	}
	/**
	 * @param image_mendian the image_mendian to set
	 */
	public void setImage_mendian(String image_mendian) {
		this.image_mendian = image_mendian;
	}
	/**
	 * @param promotions_item1 the promotions_item1 to set
	 */
	public void setPromotions_item1(String promotions_item1) {
		this.promotions_item1 = promotions_item1;
	}
	/**
	 * @param promotions_item2 the promotions_item2 to set
	 */
	public void setPromotions_item2(String promotions_item2) {
		this.promotions_item2 = promotions_item2;
	}
	/**
	 * @param promotions_item3 the promotions_item3 to set
	 */
	public void setPromotions_item3(String promotions_item3) {
		this.promotions_item3 = promotions_item3;
	}
	/**
	 * @param promotions_item4 the promotions_item4 to set
	 */
	public void setPromotions_item4(String promotions_item4) {
		this.promotions_item4 = promotions_item4;
	}
	/**
	 * @param promotions_item5 the promotions_item5 to set
	 */
	public void setPromotions_item5(String promotions_item5) {
		this.promotions_item5 = promotions_item5;
	}
	/**
	 * @param promotions_item_img1 the promotions_item_img1 to set
	 */
	public void setPromotions_item_img1(String promotions_item_img1) {
		this.promotions_item_img1 = promotions_item_img1;
	}
	/**
	 * @param promotions_item_img2 the promotions_item_img2 to set
	 */
	public void setPromotions_item_img2(String promotions_item_img2) {
		this.promotions_item_img2 = promotions_item_img2;
	}
	/**
	 * @param promotions_item_img3 the promotions_item_img3 to set
	 */
	public void setPromotions_item_img3(String promotions_item_img3) {
		this.promotions_item_img3 = promotions_item_img3;
	}
	/**
	 * @param promotions_item_img4 the promotions_item_img4 to set
	 */
	public void setPromotions_item_img4(String promotions_item_img4) {
		this.promotions_item_img4 = promotions_item_img4;
	}
	/**
	 * @param promotions_item_m_price1 the promotions_item_m_price1 to set
	 */
	public void setPromotions_item_m_price1(double promotions_item_m_price1) {
		this.promotions_item_m_price1 = promotions_item_m_price1;
	}
	/**
	 * @param promotions_item_m_price2 the promotions_item_m_price2 to set
	 */
	public void setPromotions_item_m_price2(double promotions_item_m_price2) {
		this.promotions_item_m_price2 = promotions_item_m_price2;
	}
	/**
	 * @param promotions_item_m_price3 the promotions_item_m_price3 to set
	 */
	public void setPromotions_item_m_price3(double promotions_item_m_price3) {
		this.promotions_item_m_price3 = promotions_item_m_price3;
	}
	/**
	 * @param promotions_item_m_price4 the promotions_item_m_price4 to set
	 */
	public void setPromotions_item_m_price4(double promotions_item_m_price4) {
		this.promotions_item_m_price4 = promotions_item_m_price4;
	}
	/**
	 * @param promotions_item_name1 the promotions_item_name1 to set
	 */
	public void setPromotions_item_name1(String promotions_item_name1) {
		this.promotions_item_name1 = promotions_item_name1;
	}
	/**
	 * @param promotions_item_name2 the promotions_item_name2 to set
	 */
	public void setPromotions_item_name2(String promotions_item_name2) {
		this.promotions_item_name2 = promotions_item_name2;
	}
	/**
	 * @param promotions_item_name3 the promotions_item_name3 to set
	 */
	public void setPromotions_item_name3(String promotions_item_name3) {
		this.promotions_item_name3 = promotions_item_name3;
	}
	/**
	 * @param promotions_item_name4 the promotions_item_name4 to set
	 */
	public void setPromotions_item_name4(String promotions_item_name4) {
		this.promotions_item_name4 = promotions_item_name4;
	}
	/**
	 * @param promotions_item_price1 the promotions_item_price1 to set
	 */
	public void setPromotions_item_price1(double promotions_item_price1) {
		this.promotions_item_price1 = promotions_item_price1;
	}
	/**
	 * @param promotions_item_price2 the promotions_item_price2 to set
	 */
	public void setPromotions_item_price2(double promotions_item_price2) {
		this.promotions_item_price2 = promotions_item_price2;
	}
	/**
	 * @param promotions_item_price3 the promotions_item_price3 to set
	 */
	public void setPromotions_item_price3(double promotions_item_price3) {
		this.promotions_item_price3 = promotions_item_price3;
	}
	/**
	 * @param promotions_item_price4 the promotions_item_price4 to set
	 */
	public void setPromotions_item_price4(double promotions_item_price4) {
		this.promotions_item_price4 = promotions_item_price4;
	}
	/**
	 * @param promotions_item_zhekou1 the promotions_item_zhekou1 to set
	 */
	public void setPromotions_item_zhekou1(String promotions_item_zhekou1) {
		this.promotions_item_zhekou1 = promotions_item_zhekou1;
	}
	/**
	 * @param promotions_item_zhekou2 the promotions_item_zhekou2 to set
	 */
	public void setPromotions_item_zhekou2(String promotions_item_zhekou2) {
		this.promotions_item_zhekou2 = promotions_item_zhekou2;
	}
	/**
	 * @param promotions_item_zhekou3 the promotions_item_zhekou3 to set
	 */
	public void setPromotions_item_zhekou3(String promotions_item_zhekou3) {
		this.promotions_item_zhekou3 = promotions_item_zhekou3;
	}
	/**
	 * @param promotions_item_zhekou4 the promotions_item_zhekou4 to set
	 */
	public void setPromotions_item_zhekou4(String promotions_item_zhekou4) {
		this.promotions_item_zhekou4 = promotions_item_zhekou4;
	}
	/**
	 * Lists all 26 fields in constructor order, so the output is long. Unset strings show as null
	 * and unset prices as 0.0.
	 */
	@Override
	public String toString() {
		return "PromotionsInfo [image_mendian=" + image_mendian
				+ ", promotions_item_img1=" + promotions_item_img1
				+ ", promotions_item_name1=" + promotions_item_name1
				+ ", promotions_item_price1=" + promotions_item_price1
				+ ", promotions_item_m_price1=" + promotions_item_m_price1
				+ ", promotions_item_zhekou1=" + promotions_item_zhekou1
				+ ", promotions_item_img2=" + promotions_item_img2
				+ ", promotions_item_name2=" + promotions_item_name2
				+ ", promotions_item_price2=" + promotions_item_price2
				+ ", promotions_item_m_price2=" + promotions_item_m_price2
				+ ", promotions_item_zhekou2=" + promotions_item_zhekou2
				+ ", promotions_item_img3=" + promotions_item_img3
				+ ", promotions_item_name3=" + promotions_item_name3
				+ ", promotions_item_price3=" + promotions_item_price3
				+ ", promotions_item_m_price3=" + promotions_item_m_price3
				+ ", promotions_item_zhekou3=" + promotions_item_zhekou3
				+ ", promotions_item_img4=" + promotions_item_img4
				+ ", promotions_item_name4=" + promotions_item_name4
				+ ", promotions_item_price4=" + promotions_item_price4
				+ ", promotions_item_m_price4=" + promotions_item_m_price4
				+ ", promotions_item_zhekou4=" + promotions_item_zhekou4
				+ ", promotions_item1=" + promotions_item1
				+ ", promotions_item2=" + promotions_item2
				+ ", promotions_item3=" + promotions_item3
				+ ", promotions_item4=" + promotions_item4
				+ ", promotions_item5=" + promotions_item5 + "]";
	}
	
}
