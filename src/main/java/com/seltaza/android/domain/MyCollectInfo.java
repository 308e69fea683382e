/*
 * Holds one entry of seven values: tid, title, end_time, team_price, fid, team_status and image.
 */
package com.seltaza.android.domain;

public class MyCollectInfo {
	private int tid;
	private String title;
	/**
	 * A raw long; nothing here converts or checks it.
	 */
	private long end_time;
	/**
	 * A double, so the usual binary rounding applies to any arithmetic on it.
	 */
	private double team_price;
	private int fid;
	/**
	 * Any int is accepted; nothing here restricts it to particular values.
	 */
	private int team_status;
	private String image;
	
	
	
	public MyCollectInfo() {
		super();
	}
	/**
	 * The int parameters tid, fid and team_status share a type, so passing them in the wrong order
	 * still compiles.
	 */
	public MyCollectInfo(int tid, String title, long end_time, double team_price, int fid, int team_status, String image) {
		super();
		this.tid = tid;
		this.title = title;
		this.end_time = end_time;
		this.team_price = team_price;
		this.fid = fid;
		this.team_status = team_status;
		this.image = image;
	}
	public long getEnd_time() {
		return end_time;
	}
	public int getFid() {
		return fid;
	}
	public String getImage() {
		return image;
	}
	public double getTeam_price() {
		return team_price;
	}
	public int getTeam_status() {
		return team_status;
	}
	public int getTid() {
		return tid;
	}
	public String getTitle() {
		return title;
	}
	public void setEnd_time(long end_time) {
		this.end_time = end_time;
	}
	public void setFid(int fid) {
		this.fid = fid;
	}
	public void setImage(String image) {
		this.image = image;
	}
	public void setTeam_price(double team_price) {
		this.team_price = team_price;
	}
	public void setTeam_status(int team_status) {
		this.team_status = team_status;
	}
	public void setTid(int tid) {
		this.tid = tid;
	}
	public void setTitle(String title) {
		this.title = title;
	}
	@Override
	public String toString() {
		return "MyCollectInfo [tid=" + tid + ", title=" + title + ", end_time="
				+ end_time + ", team_price=" + team_price + ", fid=" + fid
				+ ", team_status=" + team_status + ", image=" + image + "]";
	}
	
}
