package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.ui.Welcome;

/**
 * When the guide's exit animation ends, the guide closes (and opens the main tabs on the first
 * start).
 */
public class ExitAnimationListener implements Animation.AnimationListener {

	private final Welcome activity;

	public ExitAnimationListener(Welcome activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startbutton(null);
	}
}
