package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

/** Moves a tab indicator from one place to another and leaves it there. */
public class IndicatorAnimator {

	public static void animate(View view, float fromX, float toX, float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		animation.setDuration(200);
		animation.setFillAfter(true);
		view.startAnimation(animation);
	}
}
