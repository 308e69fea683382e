package unnamed;

import android.support.v4.view.ViewPager;

import com.seltaza.android.ui.MyOrderHome;

/** Page changes of "我的订单": each tab loads itself when it becomes visible, so nothing is done here. */
public class PageChangeListener implements ViewPager.OnPageChangeListener {

	public PageChangeListener(MyOrderHome home) {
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
