package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ImageView;

/***
 * 团购首页头部广告图片.
 */
public class TuanHeaderImageView extends ImageView {

	public TuanHeaderImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
}
