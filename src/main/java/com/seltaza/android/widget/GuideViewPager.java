/*
 * A ViewPager that draws a bitmap behind its pages, panning it more slowly than the pages scroll,
 * and runs its own page transformer on each scroll step.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Rect;
import android.support.v4.view.ViewPager;
import android.util.AttributeSet;
import android.view.View;

import unnamed.PageTransformer;

/**
 *
 * 使用动态背景的ViewPager
 */
public class GuideViewPager extends ViewPager {
	
	Paint bitmapPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
	private Bitmap backgroundBitmap;
	private PageTransformer pageTransformer;

	public GuideViewPager(Context context) {
		super(context);
	}
	
	public GuideViewPager(Context context, AttributeSet attrs){
		super(context, attrs);
	}
	
	@Override
	protected void dispatchDraw(Canvas canvas){	
		if (backgroundBitmap != null){
			int width = backgroundBitmap.getWidth();
			int height = backgroundBitmap.getHeight();
			int pageNum = getAdapter().getCount();
			int scrollX = getScrollX();
			// Source width that keeps the bitmap's aspect ratio when its full height fills the
			// view: a 500x1000 view on a 2000x1000 bitmap samples 500 pixels across.
			int actualWidth = getWidth() * height / getHeight();
			// Expects an adapter once a background is set; with 4 pages, the sizes above and
			// scrollX 1500 on the last page, this is 500*1500/500/2 = 750, half the spare width,
			// and one page gives 0.
			int translateX = pageNum > 1 ? (width - actualWidth) / (pageNum - 1) * scrollX / getWidth() / 2 : 0;
			// The destination starts at scrollX, so the background stays put on screen while the
			// pages scroll.
			canvas.drawBitmap(backgroundBitmap, new Rect(translateX, 0, actualWidth + translateX, height), 
					new Rect(scrollX, 0, getWidth() + scrollX, getHeight()), bitmapPaint);
		}
		super.dispatchDraw(canvas);
	}
	
	/**
	 * The support ViewPager here has no transformer of its own: each scroll step hands every page
	 * its position relative to the visible one (0 shown, -1 one page left, 1 one page right).
	 */
	public void setPageTransformer(boolean reverseDrawingOrder, PageTransformer transformer) {
		pageTransformer = transformer;
	}

	@Override
	protected void onPageScrolled(int position, float offset, int offsetPixels) {
		super.onPageScrolled(position, offset, offsetPixels);
		if (pageTransformer != null && getWidth() > 0) {
			for (int i = 0; i < getChildCount(); i++) {
				View child = getChildAt(i);
				// Offset from the shown page: a page with left 1080, scrollX 540 and width 1080
				// gets 0.5.
				pageTransformer.transformPage(child, (child.getLeft() - getScrollX()) / (float) getWidth());
			}
		}
	}

	public void setBackGroud(Bitmap backBitmap) {
		backgroundBitmap = backBitmap;
		// Filtering smooths the bitmap while it is scaled into the view.
		bitmapPaint.setFilterBitmap(true);
	}
}
