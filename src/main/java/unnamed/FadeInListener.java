package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.HelloYinzuo;

/**
 * When the logo has faded in, the client registers or asks for the splash image.
 */
public class FadeInListener implements Animation.AnimationListener {

	protected final HelloYinzuo activity;

	public FadeInListener(HelloYinzuo activity) {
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
		HelloYinzuo.initClientFor(activity);
	}
}
