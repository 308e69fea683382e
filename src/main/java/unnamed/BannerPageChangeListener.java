package unnamed;

import android.support.v4.view.ViewPager;

import com.seltaza.android.ui.YzHome;

/**
 * Keeps the old home's banner layer in step with its tabs: while the pages slide the banner eases
 * from where the list left it back to its resting place, where a newly selected tab finds it.
 */
public class BannerPageChangeListener implements ViewPager.OnPageChangeListener {

	private final YzHome home;

	public BannerPageChangeListener(YzHome home) {
		this.home = home;
	}

	@Override
	public void onPageScrollStateChanged(int state) {
		if (state == ViewPager.SCROLL_STATE_DRAGGING) {
			YzHome.setBannerTarget(home, YzHome.getScrollOffset(home));
		} else if (state == ViewPager.SCROLL_STATE_IDLE) {
			YzHome.setBannerOffset(home, 0);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
		if (positionOffset > 0) {
			YzHome.setBannerOffset(home, (int) (YzHome.getBannerTarget(home) * (1 - positionOffset)));
			home.scrollBanner(YzHome.getBannerOffset(home));
		}
	}

	@Override
	public void onPageSelected(int position) {
		YzHome.setLastBannerPos(home, YzHome.getScrollOffset(home));
		home.showSearchBar();
		home.snapBanner();
	}
}
