/*
 * A serializable holder that pairs a list of GoodsInfoAttrsStandardB2B entries with a list of
 * GoodsInfoAtrrsColorB2B entries. Both lists are set together by the constructor and can be
 * replaced one at a time by the setters.
 */
package com.seltaza.android.domain;

import java.io.Serializable;
import java.util.List;

public class GoodsInfoAttrsB2B implements Serializable{
	private static final long serialVersionUID = 1L;

	List<GoodsInfoAttrsStandardB2B> standard;
	
	List<GoodsInfoAtrrsColorB2B> color;

	/**
	 * Both lists are stored by reference without a copy, and null is accepted. Serializing
	 * succeeds only if the list objects and their elements are serializable.
	 */
	public GoodsInfoAttrsB2B(List<GoodsInfoAttrsStandardB2B> standard,
			List<GoodsInfoAtrrsColorB2B> color) {
		super();
		this.standard = standard;
		this.color = color;
	}

	public static long getSerialversionuid() {
		return serialVersionUID;
	}

	public List<GoodsInfoAtrrsColorB2B> getColor() {
		return color;
	}

	public List<GoodsInfoAttrsStandardB2B> getStandard() {
		return standard;
	}

	public void setColor(List<GoodsInfoAtrrsColorB2B> color) {
		this.color = color;
	}

	public void setStandard(List<GoodsInfoAttrsStandardB2B> standard) {
		this.standard = standard;
	}
	

	
	
	
}
