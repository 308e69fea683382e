package unnamed;

import android.view.GestureDetector;
import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.widget.ImageViewZoom;
import com.seltaza.android.widget.MyGallery;

/**
 * Double tap on the selected picture zooms it to twice its fit-to-screen scale, or back to fit
 * when it is already enlarged.
 */
public class GalleryGestureListener extends GestureDetector.SimpleOnGestureListener {
	private final MyGallery gallery;

	public GalleryGestureListener(MyGallery gallery, Object unused) {
		this.gallery = gallery;
	}

	@Override
	public boolean onDoubleTap(MotionEvent e) {
		View v = gallery.getSelectedView();
		if (!(v instanceof ImageViewZoom)) {
			return false;
		}
		ImageViewZoom image = (ImageViewZoom) v;
		MyGallery.setZoomedImage(gallery, image);
		float fit = image.getScaleRate();
		image.animateZoom(image.getScale() > fit ? fit : fit * 2, e.getX(), e.getY(), 200f);
		return true;
	}
}
