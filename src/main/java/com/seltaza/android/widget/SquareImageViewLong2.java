/*
 * Image view that is half as tall as it is wide when it has a drawable. Its image matrix scales
 * the drawable to cover that frame and centers it horizontally. Without a drawable, measuring and
 * framing defer to ImageView.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/***
 * 高为宽度一半的 ImageView.
 * 
 */
public class SquareImageViewLong2 extends ImageView {

	public SquareImageViewLong2(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public SquareImageViewLong2(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public SquareImageViewLong2(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d != null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Integer halving means width 1081 gives height 540.
			setMeasuredDimension(width, width / 2);
		} else {
			super.onMeasure(widthMeasureSpec, heightMeasureSpec);
		}
	}

	@Override
	protected boolean setFrame(int l, int t, int r, int b) {
		if (getDrawable() == null) {
			return super.setFrame(l, t, r, b);
		}
		Matrix matrix = getImageMatrix();
		float scaleFactor = (float) getWidth() / (float) getDrawable().getIntrinsicWidth();
		float scaleFactorWidth = (float) getHeight() / (float) getDrawable().getIntrinsicHeight();
		// The larger ratio wins so the drawable covers the frame, and ties take the height ratio.
		if (!(scaleFactor > scaleFactorWidth)) {
			scaleFactor = scaleFactorWidth;
		}
		matrix.setScale(scaleFactor, scaleFactor, 0, 0);
		float xTranslation = 0.0f;
		// When the height ratio wins, the scaled image is wider than the view and shifts left by
		// half the excess. A 1000×400 drawable in 800×400 has ratios 0.8 and 1.0, scales by 1.0,
		// and moves left by 100. Otherwise the top edge stays put.
		if (scaleFactor == scaleFactorWidth) {
			float maxscala = scaleFactor * getDrawable().getIntrinsicWidth();
			xTranslation = -(maxscala - getWidth()) / 2.0f;
		}

		matrix.postTranslate(xTranslation, 0);
		setImageMatrix(matrix);
		return super.setFrame(l, t, r, b);
	}

}
