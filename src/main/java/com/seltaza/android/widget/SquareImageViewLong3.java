package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;

/***
 * 高为宽度三分之一的 ImageView (cropped like SquareImageViewLong2).
 */
public class SquareImageViewLong3 extends SquareImageViewLong2 {

	public SquareImageViewLong3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		if (getDrawable() != null) {
			setMeasuredDimension(getMeasuredWidth(), getMeasuredWidth() / 3);
		}
	}
}
