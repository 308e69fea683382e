/*
 * Linear layout that reports the soft keyboard as shown or hidden by comparing each new measure
 * height with the last measured one.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import unnamed.SoftKeyboardListener;

public class ResizeLayout extends LinearLayout {

	private SoftKeyboardListener softKeyboardListener;

	public ResizeLayout(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public ResizeLayout(Context context) {
		super(context);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		if (softKeyboardListener != null) {
			int height = MeasureSpec.getSize(heightMeasureSpec);
			// This is checked before super.onMeasure replaces the old value. A drop from 1800 to
			// 1100 reports shown, and any equal or taller pass reports hidden, on every pass.
			if (getMeasuredHeight() > height) {
				softKeyboardListener.onSoftKeyboardShown();
			} else {
				softKeyboardListener.onSoftKeyboardHidden();
			}
		}
		super.onMeasure(widthMeasureSpec, heightMeasureSpec);
	}

	public final void setOnSoftKeyboardListener(SoftKeyboardListener listener) {
		softKeyboardListener = listener;
	}
}
