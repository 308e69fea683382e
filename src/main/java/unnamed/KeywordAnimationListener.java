package unnamed;

import android.view.View;
import android.view.animation.Animation;
import android.widget.TextView;

import com.seltaza.android.widget.KeywordsFlow;

/**
 * Hides a keyword once its out animation ends; the next layout of the flow removes it.
 */
public class KeywordAnimationListener implements Animation.AnimationListener {
	private final TextView view;

	public KeywordAnimationListener(KeywordsFlow flow, TextView view) {
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		view.setVisibility(View.GONE);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
