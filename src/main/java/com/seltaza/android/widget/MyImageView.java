/*
 * Image view whose height follows the drawable's aspect ratio at the width it is given, and whose
 * image matrix scales the picture to cover the view and centers it horizontally. onMeasure fixes
 * the size, and setFrame builds the matrix from the drawable's intrinsic size before passing the
 * frame on. Without a drawable, both defer to ImageView.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Matrix;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.ImageView;

public class MyImageView extends ImageView {

	public MyImageView(Context context) {
		super(context);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public MyImageView(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		setScaleType(ScaleType.CENTER_CROP);
	}

	public MyImageView(Context context, AttributeSet attrs) {
		super(context, attrs);
		setScaleType(ScaleType.CENTER_CROP);
	}

	@Override
	protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
		Drawable drawable = getDrawable();
		if (drawable != null) {
			int width = MeasureSpec.getSize(widthMeasureSpec);
			// Height is ceil(width × intrinsic height / intrinsic width), so a 400×300 drawable at
			// width 1080 gives 810.
			int height = (int) Math.ceil((float) width * (float) drawable.getIntrinsicHeight() / (float) drawable.getIntrinsicWidth());
			setMeasuredDimension(width, height);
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
		// The larger ratio wins so the image covers both sides, and ties take the height ratio.
		// When the width ratio wins, the image keeps its top edge and extra height falls off the
		// bottom.
		if (!(scaleFactor > scaleFactorWidth)) {
			scaleFactor = scaleFactorWidth;
		}
		matrix.setScale(scaleFactor, scaleFactor, 0, 0);
		float xTranslation = 0.0f;
		if (scaleFactor == scaleFactorWidth) {
			float maxscala = scaleFactor * getDrawable().getIntrinsicWidth();
			xTranslation = -(maxscala - getWidth()) / 2.0f;
		}
		matrix.postTranslate(xTranslation, 0);
		setImageMatrix(matrix);
		return super.setFrame(l, t, r, b);
	}

}
