package com.seltaza.android.widget;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.util.Log;
import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Gallery;

import unnamed.CommonUtils;
import unnamed.GalleryGestureListener;
import unnamed.GalleryTouchListener;

/**
 * Gallery that pans an enlarged ImageViewZoom before the gallery itself scrolls to another item.
 */
public class MyGallery extends Gallery {
	private Context context;
	private ImageViewZoom zoomedImage;

	public static ImageViewZoom getZoomedImage(MyGallery gallery) {
		return gallery.zoomedImage;
	}

	public static void setZoomedImage(MyGallery mygallery, ImageViewZoom zoomedImage) {
		mygallery.zoomedImage = zoomedImage;
	}
	
	public static Context getGalleryContext(MyGallery gallery){
		return gallery.context;
	}

	public MyGallery(Context context, AttributeSet attrs) {
		super(context, attrs);
		this.context = context;

		// Only this constructor creates gestureDetector, which onTouchEvent calls when it exists.
		gestureDetector = new GestureDetector(new GalleryGestureListener(this, null));
		setOnTouchListener(new GalleryTouchListener(this));
	}

	public MyGallery(Context context) {
		super(context);
		this.context = context;
	}

	public MyGallery(Context context, AttributeSet attrs, int defStyle) {
		super(context, attrs, defStyle);
		this.context = context;
	}

	/**
	 * The gallery's own fling never runs; items move only through onScroll.
	 */
	@Override
	public boolean onFling(MotionEvent e1,
			MotionEvent e2, float velocityX,float velocityY){
		return false;
	}

	@Override
	public boolean onScroll(MotionEvent e1,
			MotionEvent e2, float distanceX, float distanceY) {
		View v = getSelectedView();
		if (v instanceof ImageViewZoom) {
			zoomedImage = (ImageViewZoom) v;

			float[] x = new float[9];
			zoomedImage.getImageMatrix().getValues(x);
			float widthScaleFactor = zoomedImage.getScale();
			float heightScaleFactor = zoomedImage.getScale();

			float picwidth = widthScaleFactor * zoomedImage.getImageWidth();
			float picheight = heightScaleFactor * zoomedImage.getImageHeight();
			// The scaled image fits on the screen: scroll the gallery itself
			if ((int) picwidth <= CommonUtils.getScreenWidth(context)
					&& (int) picheight <= CommonUtils.getScreenHeight(context))
				super.onScroll(e1, e2,
						distanceX, distanceY);
			else {
				// x[2] is the matrix's x translation, so rightside is the image's right edge.
				float rightside = x[2] + picwidth;
				Rect rc = new Rect();
				zoomedImage.getGlobalVisibleRect(rc);
				// A positive distanceX means the finger moves left. The gallery scrolls once the
				// image's left edge is on screen or its right edge is already visible; otherwise
				// the image pans.
				if (distanceX > 0) {
					if (rc.left > 0)
						super.onScroll(e1, e2,distanceX, distanceY);
					else if (rightside <= CommonUtils.getScreenWidth(context))
						super.onScroll(e1, e2,
								distanceX, distanceY);
					else 
						zoomedImage.translateBy(-distanceX, -distanceY);
				} else if (distanceX < 0) {
					// Moving right, the gallery scrolls once the image's right edge is on screen or
					// its left edge is already visible; otherwise the image pans. A zero
					// distanceX moves nothing.
					if (rc.right < CommonUtils.getScreenWidth(context) || x[2] >= 0)
						super.onScroll(e1, e2,
								distanceX, distanceY);
					else
						zoomedImage.translateBy(-distanceX, -distanceY);
				}
			}
		} else {	
			super.onScroll(e1, e2, distanceX, distanceY);
		}
		// Always false, whichever branch ran.
		return false;
	}

	@Override
	public boolean onTouchEvent(MotionEvent ev_up) {
		int action = ev_up.getAction();
		if (this.gestureDetector != null)
			this.gestureDetector.onTouchEvent(ev_up);
		switch (action) {
		case MotionEvent.ACTION_UP:
			View v = getSelectedView();
			if (v instanceof ImageViewZoom) {
				
				zoomedImage = (ImageViewZoom) v;
				float picWidth = zoomedImage.getScale()* zoomedImage.getImageWidth();
				float picHeight = zoomedImage.getScale()* zoomedImage.getImageHeight();
				// The scaled image fits on the screen: nothing to snap back
				if ((int) picWidth <= CommonUtils.getScreenWidth(context)
						&& (int) picHeight <= CommonUtils.getScreenHeight(context))
					break;

				float[] x = new float[9];
				zoomedImage.getImageMatrix().getValues(x);
				// x[5] is the y translation. A positive top leaves a gap above the image, and a
				// bottom above the screen edge leaves one below; startFling closes each gap.
				float topside = x[5];
				float bottom = topside + picHeight;
				 if(topside>0){
					 zoomedImage.startFling(-topside, 200);
				  }
				Log.i("lyc","bottom:"+bottom);
				if(bottom<CommonUtils.getScreenHeight(context))
				zoomedImage.startFling(CommonUtils.getScreenHeight(context)- bottom, 200);
				
			}
		// ACTION_UP falls through to here, and super.onTouchEvent always runs.
		default:break;
		}
		return super.onTouchEvent(ev_up);
	}

	


	private GestureDetector gestureDetector;
}
