/*
 * Holds one banner record with pic, url, id, prodect_id, title and content; only pic, url and id
 * have setters or constructor parameters.
 */
package com.seltaza.android.domain;

import java.io.Serializable;

public class B2BHomeInfoBanner implements Serializable {
	
	private static final long serialVersionUID = 1L;

	String pic;
	String url;
	int id;
	/**
	 * These three fields have getters but no setters. They stay 0 or null unless code in this
	 * package assigns them directly or they are set by reflection.
	 */
	int prodect_id;
	String title;
	String content;
	
	public B2BHomeInfoBanner() {
		
	}

	public B2BHomeInfoBanner(String pic, String url, int id) {
		super();
		this.pic = pic;
		this.url = url;
		this.id = id;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public String getContent() {
		return content;
	}

	public int getId() {
		return id;
	}

	public String getPic() {
		return pic;
	}

	public int getProdect_id() {
		return prodect_id;
	}

	public String getTitle() {
		return title;
	}

	public String getUrl() {
		return url;
	}

	public void setId(int id) {
		this.id = id;
	}

	public void setPic(String pic) {
		this.pic = pic;
	}

	public void setUrl(String url) {
		this.url = url;
	}

	@Override
	public String toString() {
		// Prints only pic, url and id; the other three fields are left out.
		return "B2BHomeInfoBanner [pic=" + pic + ", url=" + url + ", id=" + id
				+ "]";
	}

}
