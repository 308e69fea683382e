package unnamed;

import android.view.View;
import android.view.animation.Animation;

import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.ui.YzHome_Market;

/**
 * The goods image flying to the cart: no adding while it flies; it is taken away when it lands
 * (from the market floor, YzHome_Market, or the B2B market screen's content, YzB2BTabHome).
 */
public class FlyAnimationListener implements Animation.AnimationListener {

	private YzHome_Market market;
	private YzB2BTabHome tabHome;
	private final View view;

	public FlyAnimationListener(YzHome_Market market, View view) {
		this.market = market;
		this.view = view;
	}

	public FlyAnimationListener(YzB2BTabHome tabHome, View view) {
		this.tabHome = tabHome;
		this.view = view;
	}

	@Override
	public void onAnimationStart(Animation animation) {
		if (market != null) {
			YzHome_Market.setCartEnabled(false);
		} else {
			YzB2BTabHome.setCanAddCart(false);
		}
	}

	@Override
	public void onAnimationRepeat(Animation animation) {
	}

	@Override
	public void onAnimationEnd(Animation animation) {
		if (market != null) {
			market.getLoginBaseLayout().removeView(view);
			YzHome_Market.setCartEnabled(true);
			return;
		}
		view.setVisibility(View.GONE);
		view.post(new Runnable() {
			@Override
			public void run() {
				tabHome.getContentLayout().removeView(view);
			}
		});
		YzB2BTabHome.setCanAddCart(true);
	}
}
