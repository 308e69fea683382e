/*
 * Square image view. With a drawable, its height is set to the width it is given, and setFrame
 * builds an image matrix that scales the drawable to cover the square and centers it horizontally.
 * Without one, both defer to ImageView.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

/***
 * 正方形 ImageView.
 * 
 */
public class SquareImageView extends ImageView {

	public SquareImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public SquareImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public SquareImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable d = getDrawable();
		if (d != null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			setMeasuredDimension(width, width);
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
		// The scale is the larger of the width and height ratios, and ties take the height ratio.
		// When the width ratio wins, the image keeps its top edge.
		if (!(scaleFactor > scaleFactorWidth)) {
			scaleFactor = scaleFactorWidth;
		}
		matrix.setScale(scaleFactor, scaleFactor, 0, 0);
		float xTranslation = 0.0f;
		// Only the height-driven case is shifted. A 1000×500 drawable in a 500 px square scales by
		// 1.0, is 1000 px wide, and moves left by 250, cropping equal amounts from each side.
		if (scaleFactor == scaleFactorWidth) {
			float maxscala = scaleFactor * getDrawable().getIntrinsicWidth();
			xTranslation = -(maxscala - getWidth()) / 2.0f;
		}

		matrix.postTranslate(xTranslation, 0);
		setImageMatrix(matrix);
		return super.setFrame(l, t, r, b);
	}

}
