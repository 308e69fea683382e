package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/***
 * 团购图片 ImageView: height two thirds of the width (3:2), cropped like SquareImageViewLong2.
 */
public class SquareImageViewTuan extends SquareImageViewLong2 {

	public SquareImageViewTuan(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getDrawable() != null) {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() * 2 / 3);
		}
	}
}
