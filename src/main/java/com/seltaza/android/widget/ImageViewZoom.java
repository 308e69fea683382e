/*
 * An ImageView that shows a bitmap through a matrix made of a base matrix and a support matrix
 * holding zoom and pan. setImageBitmap records the bitmap size, fits the image to the screen with
 * zoomTo and centers it. zoomTo clamps the scale between minScale and maxScale, then
 * ensureCentered pulls the image back to the middle or against the view's edges. Animations are
 * posted to the shared handler as ZoomAnimation and FlingAnimation runnables, and the back key
 * zooms a magnified image back to scale 1 before the key is passed on.
 */
package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.graphics.Matrix;
import android.graphics.RectF;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.KeyEvent;
import android.widget.ImageView;

import unnamed.CommonUtils;
import unnamed.FlingAnimation;
import unnamed.ZoomAnimation;

public class ImageViewZoom extends ImageView {
	
	private int imageHeight;
	private int imageWidth;
	/**
	 * Lowest zoom, recomputed on every matrix read as half the screen width over the image width.
	 */
	float      minScale;
	private float scaleRate;
	protected android.graphics.Matrix baseMatrix = new android.graphics.Matrix();
	protected android.graphics.Matrix suppMatrix = new android.graphics.Matrix();
	final android.graphics.Matrix drawMatrix = new android.graphics.Matrix();
	final float[] matrixValues = new float[9];
	protected Bitmap   bitmap = null ;
	int  defaultWidth = -1 ;
	int  defaultHeight= -1 ;
	
	Context context;

	float maxScale = 2.0F;
	public Handler handler = new Handler();
	public float pendingOffset = 0.0F;
	
	public ImageViewZoom(Context context , AttributeSet attrs) {
		super(context , attrs);
		this.context = context;
		setMatrixScaleType();
	}

	private void computeScaleRate() {
		// Scale that fits the whole image on screen: a 540x1280 image on a 1080x1920 screen gives
		// min(2.0, 1.5) = 1.5.
		scaleRate = Math.min((float)CommonUtils.getScreenWidth(context)/imageWidth, (float)CommonUtils.getScreenHeight(context)/imageHeight);
	}

	final void setMatrixScaleType() {
            setScaleType(ScaleType.MATRIX);
    }

	protected float getMatrixValue(Matrix matrix)
	{
	    // Zooming always scales x and y equally.
	    return getMatrixValueAt(matrix, Matrix.MSCALE_X);
	}
	

	protected float getMatrixValueAt(android.graphics.Matrix matrix, int index)
	{
	    matrix.getValues(this.matrixValues);
	    // Every getScale call refreshes minScale here, for example 1080 / 2 / 2160 = 0.25, so
	    // zoomTo's clamp sees a current value.
	    minScale = CommonUtils.getScreenWidth(context)/2.0F/imageWidth;
	    return this.matrixValues[index];
	}

	public void centerImage()
	{
		// Half the free space goes on each side: an image 540 wide at scale 1.5 is 810 wide on a
		// 1080 screen, so it moves right by 135; an image larger than the screen is not moved.
		float actualWidth = imageWidth*getScale();
		float actualHeight = imageHeight * getScale();
		float distanceX = CommonUtils.getScreenWidth(context) - actualWidth;
		float distanceY = CommonUtils.getScreenHeight(context) - actualHeight;
		translateBy(distanceX > 0.0F ? distanceX / 2.0F : 0.0F ,
		  distanceY > 0.0F ? distanceY / 2.0F : 0.0F);
		setImageMatrix(getImageViewMatrix());
	}

	protected void zoomToCenter(float zoomToScala) {
		zoomTo(zoomToScala, getWidth() / 2.0F, getHeight() / 2.0F);
	}
	
	public void translateBy(float f1, float f2) {
		suppMatrix.postTranslate(f1, f2);
		setImageMatrix(getImageViewMatrix());	
	}
	
	public void zoomTo(float scala ,float x, float y) {
		float currentScale = getScale();
		// getScale above has already refreshed minScale before this clamp.
		if (scala > maxScale) {
			scala = maxScale;
		} else if (scala < minScale) {
			scala = minScale;
		}

		// postScale multiplies, so scaling by target over current lands on the target: from 1.5
		// toward 3, clamped to 2, the factor is 2/1.5, about 1.33.
		float deScaleRate = scala / currentScale;
		suppMatrix.postScale(deScaleRate, deScaleRate, x, y);
		setImageMatrix(getImageViewMatrix());	
		ensureCentered(true, true);
	}

	public void animateZoom(float targetScala, float x, float y, float tick) {
		// Per-tick step: going from 1 to 2 over 10 ticks adds 0.1 each time.
		float increment=(targetScala-getScale())/tick;
		float scala = getScale();
		long startTime = System.currentTimeMillis();
		this.handler.post(new ZoomAnimation(this, tick, startTime, scala, increment, x, y));
    }

	protected void ensureCentered(boolean horizontal, boolean vertical) {
		if (bitmap != null) {
			Matrix tmp = getImageViewMatrix();
			float deltaX = 0f;
			float deltaY = 0f;
			RectF rect = new RectF(0f, 0f, bitmap.getWidth(), bitmap.getHeight());
			tmp.mapRect(rect);
			float height = rect.height();
			float width = rect.width();
			if (vertical) {
				int myHeight = getHeight();
				// An image smaller than the view is centered; a larger one only has a gap at its
				// top or bottom edge closed.
				if (height < myHeight) {
					deltaY = (myHeight - height) / 2f - rect.top;
				} else if (rect.top > 0f) {
					deltaY = -rect.top;
				} else if (rect.bottom < myHeight) {
					deltaY = getHeight() - rect.bottom;
				}
			}
			if (horizontal) {
				int myWidth = getWidth();
				if (width < myWidth) {
					deltaX = (myWidth - width) / 2f - rect.left;
				} else if (rect.left > 0f) {
					deltaX = -rect.left;
				} else if (rect.right < myWidth) {
					deltaX = myWidth - rect.right;
				}
			}
			translateBy(deltaX, deltaY);
			setImageMatrix(getImageViewMatrix());
		}
	}
	
	
	protected void startFling(float velocityX, float distanceX) {
		pendingOffset = 0;
		long startTime = System.currentTimeMillis();
		this.handler.post(new FlingAnimation(this, distanceX, startTime, velocityX / distanceX));
	}
	
	public int getImageHeight() {
		return imageHeight;
	}

	protected Matrix getImageViewMatrix() {
		// Rebuilt into the one shared drawMatrix on each call, so the returned matrix changes with
		// the next call.
		drawMatrix.set(this.baseMatrix);
		drawMatrix.postConcat(this.suppMatrix);
		return drawMatrix;
	}

	public int getImageWidth() {
		return imageWidth;
	}

	public float getScale() {
		return getMatrixValue(this.suppMatrix);
	}

	public float getScaleRate() {
		return scaleRate;
	}

	
	@Override
	protected void onDraw(Canvas canvas) {
		// Once the image is wider than the screen, only the vertical axis is re-centered, which
		// leaves horizontal panning free.
		if (imageWidth * getScale() > CommonUtils.getScreenWidth(context)) {
			this.ensureCentered(false, true);
		} else {
			this.ensureCentered(true, true);
		}
		
		super.onDraw(canvas);
	}
	
	@Override
	public boolean onKeyDown(int keyCode, KeyEvent event) {
		// Tracking the first press lets onKeyUp see isTracking, and returning true consumes the
		// down event.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.getRepeatCount() == 0)) {
			event.startTracking();
			return true;
		}
		return super.onKeyDown(keyCode, event);
	}
	
	@Override
	public boolean onKeyUp(int keyCode, KeyEvent event) {
		// Back only zooms out while the image is magnified; at scale 1 or below the key passes on.
		if ((keyCode == KeyEvent.KEYCODE_BACK) && (event.isTracking()) && (!event.isCanceled()) && (getScale() > 1.0F)) {
			zoomToCenter(1.0F);
			return true;
		}
		return super.onKeyUp(keyCode, event);
	}

	@Override 
	public void setImageBitmap(Bitmap bm){  
        super.setImageBitmap(bm);  
        bitmap = bm;  
        // Expects a non-null bitmap, and its size must be stored before computeScaleRate divides
        // by it.
        imageHeight = bitmap.getHeight();
        imageWidth = bitmap.getWidth();
        setMatrixScaleType();
        computeScaleRate();
        // Fits the image around the screen center, and centerImage then shifts it into the middle.
        zoomTo(scaleRate, CommonUtils.getScreenWidth(context)/2.0F, CommonUtils.getScreenHeight(context)/2.0F);
        centerImage();
    }  

	public void setImageHeight(int imageHeight) {
		this.imageHeight = imageHeight;
	}

	public void setImageWidth(int imageWidth) {
		this.imageWidth = imageWidth;
	}

}
