/*
 * Pairs two Strings, image and adver, with getters, setters and a toString.
 */
package com.seltaza.android.domain;

public class MarketNewInfoImage {
	private String image;
	private String adver;
	public MarketNewInfoImage() {
		super();
	}
	public MarketNewInfoImage(String image, String adver) {
		super();
		this.image = image;
		this.adver = adver;
	}
	public String getAdver() {
		return adver;
	}
	public String getImage() {
		return image;
	}
	public void setAdver(String adver) {
		this.adver = adver;
	}
	public void setImage(String image) {
		this.image = image;
	}
	/**
	 * With image "x.png" and a null adver, this returns MarketNewInfoImage [image=x.png,
	 * adver=null].
	 */
	@Override
	public String toString() {
		return "MarketNewInfoImage [image=" + image + ", adver=" + adver + "]";
	}
	
}
