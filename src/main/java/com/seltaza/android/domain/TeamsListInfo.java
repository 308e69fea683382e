/*
 * Mutable record of one entry: int id and partner_id; title, team_price, market_price, image and
 * address as Strings; an int sale; and a double distance. Values go in through the nine-argument
 * constructor or the setters and come out through the getters and toString.
 */
package com.seltaza.android.domain;

public class TeamsListInfo {
	/**
	 * Leaves the strings null and the numeric fields at 0.
	 */
	public TeamsListInfo(){
		
	}
	/**
	 * Stores the arguments in the order given. team_price and partner_id sit next to each other
	 * with different types, so a call that swaps them fails to compile rather than mixing them up.
	 */
	public TeamsListInfo(int id, String title, String team_price,
			int partner_id, String market_price, String image, String address,
			int sale, double distance) {
		super();
		this.id = id;
		this.title = title;
		this.team_price = team_price;
		this.partner_id = partner_id;
		this.market_price = market_price;
		this.image = image;
		this.address = address;
		this.sale = sale;
		this.distance = distance;
	}
	public int getId() {
		return id;
	}
	public String getTitle() {
		return title;
	}
	/**
	 * Returns the price as stored text; callers must parse it before doing arithmetic.
	 */
	public String getTeam_price() {
		return team_price;
	}
	public int getPartner_id() {
		return partner_id;
	}
	public String getMarket_price() {
		return market_price;
	}
	public String getImage() {
		return image;
	}
	public String getAddress() {
		return address;
	}
	/** 已销售份数
	 * @Fields sale
	 */
	public int getSale() {
		return sale;
	}
	/** (number)距离
	 * @Fields distance
	 */
	public double getDistance() {
		return distance;
	}
	public void setId(int id) {
		this.id = id;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	public void setTeam_price(String team_price) {
		this.team_price = team_price;
	}
	public void setPartner_id(int partner_id) {
		this.partner_id = partner_id;
	}
	public void setMarket_price(String market_price) {
		this.market_price = market_price;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setAddress(String address) {
		this.address = address;
	}
	public void setSale(int sale) {
		this.sale = sale;
	}
	public void setDistance(double distance) {
		this.distance = distance;
	}
	@Override
	public String toString() {
		return "TeamsListInfo [id=" + id + ", title=" + title
				+ ", team_price=" + team_price + ", partner_id=" + partner_id
				+ ", market_price=" + market_price + ", image=" + image
				+ ", address=" + address + ", sale=" + sale + ", distance="
				+ distance + "]";
	}
	private int id;
	private String title;
	private String team_price;
	private int partner_id;
	private String market_price;
	private String image;
	private String address;
	private int sale;
	/**
	 * toString prints this with double formatting, so 2 shows as 2.0.
	 */
	private double distance;
}
