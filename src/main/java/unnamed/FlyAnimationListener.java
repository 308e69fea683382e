package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.seltaza.android.ui.YzHome_Market;

/** The goods image flying to the cart: no adding while it flies; it is taken away when it lands. */
public class FlyAnimationListener implements Animation.AnimationListener {

	private final YzHome_Market market;
	private final View view;

	public FlyAnimationListener(YzHome_Market market, View view) {
		this.market = market;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		YzHome_Market.setCartEnabled(false);
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		market.saveLocation().removeView(view);
		YzHome_Market.setCartEnabled(true);
	}
}
