package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.seltaza.android.b2b.YzB2BTabHome;

/**
 * The bag flying to the market screen's cart: no other good can be added while it flies; at the
 * end it leaves the content layout and adding is allowed again.
 */
public class FlyAnimationListener implements Animation.AnimationListener {

	private final YzB2BTabHome tabHome;
	private final View bag;

	public FlyAnimationListener(YzB2BTabHome tabHome, View bag) {
		this.tabHome = tabHome;
		this.bag = bag;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		YzB2BTabHome.setCanAddCart(false);
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		bag.setVisibility(View.GONE);
		bag.post(new Runnable() {
			@Override
			public void run() {
				tabHome.initImageLoader().removeView(bag);
			}
		});
		YzB2BTabHome.setCanAddCart(true);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}
}
