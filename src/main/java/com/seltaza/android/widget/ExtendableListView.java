/*
 * ListView measured at its full content height, so every row shows inside a scrolling parent.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ListView;

public class ExtendableListView extends ListView {

	public ExtendableListView(Context context) {
		super(context);
	}

	public ExtendableListView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ExtendableListView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	@Override
	public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		// Ignores the parent's height limit and measures up to the largest size a MeasureSpec can
		// hold.
		super.onMeasure(widthMeasureSpec,
				MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
						MeasureSpec.AT_MOST));
	}
}
