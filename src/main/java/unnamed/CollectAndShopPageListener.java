package unnamed;

import android.support.v4.view.ViewPager;

import com.seltaza.android.ui.MyCollectAndShop;

/**
 * Page changes of the follows screen: each tab loads itself when it shows, so nothing more
 * is to be done.
 */
public class CollectAndShopPageListener implements ViewPager.OnPageChangeListener {

	public CollectAndShopPageListener(MyCollectAndShop activity) {
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageSelected(int position) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
