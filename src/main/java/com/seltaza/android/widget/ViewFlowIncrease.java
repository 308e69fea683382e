package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;

import unnamed.BrowserImageAndTextEndListener;

/***
 * 商品图片浏览: a ViewFlow that tells a listener when the user drags on past the last picture
 * (to open the details).
 */
public class ViewFlowIncrease extends ViewFlow {
	private BrowserImageAndTextEndListener endListener;

	public ViewFlowIncrease(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public void setBrowserImageAndTextEndListener(BrowserImageAndTextEndListener listener) {
		endListener = listener;
	}

	@Override
	protected void onDragPastEnd() {
		if (endListener != null) {
			endListener.onBrowseEnd();
		}
	}
}
