package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.ui.Welcome;

/**
 * When the guide's exit animation ends, the guide closes (and opens the main tabs on the first
 * start).
 */
public class ExitAnimationListener extends AnimationEndListener {

	private final Welcome activity;

	public ExitAnimationListener(Welcome activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		activity.startbutton(null);
	}
}
