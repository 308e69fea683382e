package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.HelloYinzuo;

/**
 * When the splash image has shown, the app starts.
 */
public class FadeOutListener implements Animation.AnimationListener {

	private final HelloYinzuo activity;

	public FadeOutListener(HelloYinzuo activity) {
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
		HelloYinzuo.startMainActivityFor(activity);
	}
}
