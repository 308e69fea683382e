/*
 * Frame layout sized from the screen width rather than from its parent: exactly that wide and a
 * third as tall.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import unnamed.CommonUtils;

/***
 * 宽为屏幕宽度、高为宽度三分之一的框架。
 *
 */
public class SquareFrameLayoutLong3 extends FrameLayout {
	public SquareFrameLayoutLong3(Context context, AttributeSet attrs) {
		super(context, attrs);
	}
	@Override
	protected void onMeasure (int widthMeasureSpec, int heightMeasureSpec){
		int width = CommonUtils.getScreenWidth(getContext());
		widthMeasureSpec= MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY);
		// Integer division means a 1080 px screen gives a 360 px height and 1000 gives 333.
		heightMeasureSpec = MeasureSpec.makeMeasureSpec(width/3,  MeasureSpec.EXACTLY);
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}
}
