package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.TextView;

/***
 * 正方形角标 TextView: side = the larger of its measured width and height.
 */
public class SquareTextView extends TextView {

	public SquareTextView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		int side = Math.max(getMeasuredWidth(), getMeasuredHeight());
		setMeasuredDimension(side, side);
	}
}
