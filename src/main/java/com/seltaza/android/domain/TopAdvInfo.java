/*
 * Groups three TopAdvInfoLeft values, app_index_left, app_index_rights and app_index_rightx, set
 * through the constructor or setters and read back unchanged.
 */
package com.seltaza.android.domain;

/**
 * 广告位
 *
 */
public class TopAdvInfo {
	/**
	 * Leaves all three references null until the setters run.
	 */
	public TopAdvInfo(){
		
	}
	/**
	 * Stores the three references as given, with no null check.
	 */
	public TopAdvInfo(TopAdvInfoLeft app_index_left,
			TopAdvInfoLeft app_index_rights, TopAdvInfoLeft app_index_rightx) {
		super();
		this.app_index_left = app_index_left;
		this.app_index_rights = app_index_rights;
		this.app_index_rightx = app_index_rightx;
	}
	/**app_index_left
	 * @Fields app_index_left
	 */
	public TopAdvInfoLeft getApp_index_left() {
		return app_index_left;
	}
	/**app_index_rights
	 * @Fields app_index_rights
	 */
	public TopAdvInfoLeft getApp_index_rights() {
		return app_index_rights;
	}
	/**app_index_rightx
	 * @Fields app_index_rightx
	 */
	public TopAdvInfoLeft getApp_index_rightx() {
		return app_index_rightx;
	}
	public void setApp_index_left(TopAdvInfoLeft app_index_left) {
		this.app_index_left = app_index_left;
	}
	public void setApp_index_rights(TopAdvInfoLeft app_index_rights) {
		this.app_index_rights = app_index_rights;
	}
	public void setApp_index_rightx(TopAdvInfoLeft app_index_rightx) {
		this.app_index_rightx = app_index_rightx;
	}
	
	/**
	 * Builds the text from each field's own toString; a field that was never set prints as null
	 * rather than throwing.
	 */
	@Override
	public String toString() {
		return "TopAdvInfo [app_index_left=" + app_index_left
				+ ", app_index_rights=" + app_index_rights
				+ ", app_index_rightx=" + app_index_rightx + "]";
	}
	private TopAdvInfoLeft app_index_left;
	private TopAdvInfoLeft app_index_rights;
	private TopAdvInfoLeft app_index_rightx;
}
