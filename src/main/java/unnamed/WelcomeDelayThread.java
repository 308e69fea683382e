package unnamed;

import android.view.View;
import android.view.animation.AlphaAnimation;
import android.widget.ImageView;

import com.seltaza.android.ui.Welcome;

/**
 * A moment after the guide opens, the last page's image fades in and starts the exit when
 * tapped.
 */
public class WelcomeDelayThread extends Thread {

	private final Welcome activity;

	public WelcomeDelayThread(Welcome activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		try {
			Thread.sleep(300);
		} catch (InterruptedException e) {
			return;
		}
		activity.runOnUiThread(new Runnable() {
			@Override
			public void run() {
				ImageView image = Welcome.getAnimatedImage(activity);
				AlphaAnimation fadeIn = new AlphaAnimation(0f, 1f);
				fadeIn.setDuration(500);
				image.startAnimation(fadeIn);
				image.setOnClickListener(new View.OnClickListener() {
					@Override
					public void onClick(View v) {
						Welcome.triggerExitAnimation(activity);
					}
				});
			}
		});
	}
}
