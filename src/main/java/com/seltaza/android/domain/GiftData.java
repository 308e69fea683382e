/*
 * Pairs an ErrorInfo with a list of GiftActive entries. Both stay null until their setters are
 * called.
 */
package com.seltaza.android.domain;

import java.util.ArrayList;

public class GiftData {
	private ErrorInfo info;
	private ArrayList<GiftActive> actives;
	public ArrayList<GiftActive> getActives() {
		return actives;
	}
	public ErrorInfo getInfo() {
		return info;
	}
	public void setActives(ArrayList<GiftActive> actives) {
		this.actives = actives;
	}
	public void setInfo(ErrorInfo info) {
		this.info = info;
	}

}
