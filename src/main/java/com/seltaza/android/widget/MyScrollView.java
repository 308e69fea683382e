/*
 * Scroll view that lets an outside GestureDetector see every touch event before normal scrolling
 * handles it.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.widget.ScrollView;

public class MyScrollView extends ScrollView {

	GestureDetector gestureDetector;

	public MyScrollView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
	}

	public MyScrollView(Context context, AttributeSet attrs) {
		super(context, attrs);
	}

	public MyScrollView(Context context) {
		super(context);
	}

	@Override
	public boolean dispatchTouchEvent(MotionEvent ev) {
		// The detector is used without a null check, so setGestureDetector must be called before
		// the view receives touches.
		gestureDetector.onTouchEvent(ev);
		// The result of normal dispatch is ignored, but ScrollView still scrolls as usual.
		super.dispatchTouchEvent(ev);
		return true;// 总是消费事件，让 GestureDetector 持续收到后续事件
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev) {
		boolean handled = super.onTouchEvent(ev);
		// The result reported here is ScrollView's; the detector already saw the event in dispatch.
		return handled;
	}

	public void setGestureDetector(GestureDetector gestureDetector) {
		this.gestureDetector = gestureDetector;
	}
}
