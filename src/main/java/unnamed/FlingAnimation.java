package unnamed;

import com.seltaza.android.widget.ImageViewZoom;

/**
 * Moves an ImageViewZoom vertically by rate px per ms for duration ms (MyGallery closes a gap
 * above or below the image with it), re-posting itself until done.
 */
public class FlingAnimation implements Runnable {
	private final ImageViewZoom view;
	private final float duration;
	private final long startTime;
	private final float rate;

	public FlingAnimation(ImageViewZoom view, float duration, long startTime, float rate) {
		this.view = view;
		this.duration = duration;
		this.startTime = startTime;
		this.rate = rate;
	}

	@Override
	public void run() {
		float t = Math.min(duration, System.currentTimeMillis() - startTime);
		float target = rate * t;
		view.translateBy(0, target - view.pendingOffset);
		view.pendingOffset = target;
		if (t < duration) {
			view.handler.post(this);
		}
	}
}
