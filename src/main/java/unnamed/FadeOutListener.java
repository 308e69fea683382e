package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.HelloYinzuo;

/**
 * When the splash image has shown, the app starts.
 */
public class FadeOutListener extends FadeInListener {

	public FadeOutListener(HelloYinzuo activity) {
		super(activity);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		HelloYinzuo.startMainActivityFor(activity);
	}
}
