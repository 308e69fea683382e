/*
 * Runs a 200 ms view translation that stays at its end point; animateIndicator and animate only
 * forward to translate.
 */
package unnamed;

import android.view.View;
import android.view.animation.TranslateAnimation;

/** Slides a tab indicator from one position to another and leaves it there. */
public class IndicatorAnimator {

	public static void translate(View view, float fromX, float toX, float fromY, float toY) {
		TranslateAnimation animation = new TranslateAnimation(fromX, toX, fromY, toY);
		// Fill-after keeps the view drawn at the end position while its layout position stays
		// unchanged, so the next slide should start from that end point.
		animation.setFillAfter(true);
		animation.setDuration(200);
		view.startAnimation(animation);
	}

	public static void animateIndicator(View view, float fromX, float toX, float fromY, float toY) {
		translate(view, fromX, toX, fromY, toY);
	}

	public static void animate(View view, float fromX, float toX, float fromY, float toY) {
		translate(view, fromX, toX, fromY, toY);
	}
}
