package unnamed;

import com.seltaza.android.widget.ImageViewZoom;

/**
 * One step of ImageViewZoom.animateZoom: the scale moves linearly from startScale by increment
 * per ms for tick ms, around (x, y), re-posting itself until the time is up.
 */
public class ZoomAnimation implements Runnable {
	private final ImageViewZoom view;
	private final float tick;
	private final long startTime;
	private final float startScale;
	private final float increment;
	private final float x;
	private final float y;

	public ZoomAnimation(ImageViewZoom view, float tick, long startTime, float startScale, float increment, float x, float y) {
		this.view = view;
		this.tick = tick;
		this.startTime = startTime;
		this.startScale = startScale;
		this.increment = increment;
		this.x = x;
		this.y = y;
	}

	@Override
	public void run() {
		float t = Math.min(tick, System.currentTimeMillis() - startTime);
		view.zoomTo(startScale + increment * t, x, y);
		if (t < tick) {
			view.handler.post(this);
		}
	}
}
