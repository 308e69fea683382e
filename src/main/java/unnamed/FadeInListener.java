package unnamed;

import android.view.animation.Animation;

import com.seltaza.android.HelloYinzuo;

/**
 * When the logo has faded in, the client registers or asks for the splash image.
 */
public class FadeInListener extends AnimationEndListener {

	protected final HelloYinzuo activity;

	public FadeInListener(HelloYinzuo activity) {
		this.activity = activity;
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		HelloYinzuo.initClientFor(activity);
	}
}
