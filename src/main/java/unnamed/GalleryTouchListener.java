/*
 * Tracks a two-finger pinch on MyGallery's selected ImageViewZoom. A second pointer going down
 * records the start distance and scale, each move zooms to the start scale times the distance
 * ratio around the fingers' midpoint, and any lift or cancel ends the pinch. The return value
 * tells the gallery whether the event was used.
 */
package unnamed;

import android.view.MotionEvent;
import android.view.View;

import com.seltaza.android.widget.ImageViewZoom;
import com.seltaza.android.widget.MyGallery;

/**
 * Two-finger pinch on the gallery zooms the selected picture around the fingers' midpoint. Only
 * the pinch is consumed, so one-finger drags still scroll the gallery.
 */
public class GalleryTouchListener implements View.OnTouchListener {
	private final MyGallery gallery;
	private boolean pinching;
	private float startDistance;
	private float startScale;

	public GalleryTouchListener(MyGallery gallery) {
		this.gallery = gallery;
	}

	@Override
	public boolean onTouch(View v, MotionEvent event) {
		View selected = gallery.getSelectedView();
		if (!(selected instanceof ImageViewZoom)) {
			return false;
		}
		ImageViewZoom image = (ImageViewZoom) selected;
		switch (event.getActionMasked()) {
		case MotionEvent.ACTION_POINTER_DOWN:
			if (event.getPointerCount() == 2) {
				pinching = true;
				startDistance = distance(event);
				startScale = image.getScale();
				MyGallery.setZoomedImage(gallery, image);
			}
			// A third finger does not restart the pinch; the event is consumed only while a pinch
			// is active.
			return pinching;
		case MotionEvent.ACTION_MOVE:
			// startDistance > 0 keeps the ratio defined; fingers 100 px apart at the start and 150
			// px now, with start scale 1, give zoomTo(1.5).
			if (pinching && event.getPointerCount() >= 2 && startDistance > 0) {
				image.zoomTo(startScale * distance(event) / startDistance,
						(event.getX(0) + event.getX(1)) / 2, (event.getY(0) + event.getY(1)) / 2);
			}
			return pinching;
		case MotionEvent.ACTION_POINTER_UP:
		case MotionEvent.ACTION_UP:
		case MotionEvent.ACTION_CANCEL:
			// Reports whether this lift ended a pinch, so the pinch's last event also stays
			// consumed.
			boolean was = pinching;
			pinching = false;
			return was;
		default:
			return pinching;
		}
	}

	/**
	 * Uses pointers 0 and 1 only.
	 */
	private static float distance(MotionEvent event) {
		float dx = event.getX(0) - event.getX(1);
		float dy = event.getY(0) - event.getY(1);
		return (float) Math.sqrt(dx * dx + dy * dy);
	}
}
