package unnamed;

import android.os.Handler;

import com.seltaza.android.widget.ScrollViewContainer;

/**
 * Sends the container's handler one message every period ms until stopped; starting again
 * replaces a running animation.
 */
public class ScrollAnimator implements Runnable {
	private final Handler handler;
	private long period;
	private boolean running;

	public ScrollAnimator(ScrollViewContainer container, Handler handler) {
		this.handler = handler;
	}

	public void startAnimation(long period) {
		stop();
		this.period = period;
		running = true;
		handler.postDelayed(this, period);
	}

	public void stop() {
		running = false;
		handler.removeCallbacks(this);
	}

	@Override
	public void run() {
		if (running) {
			handler.sendEmptyMessage(0);
			handler.postDelayed(this, period);
		}
	}
}
