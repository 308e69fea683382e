/*
 * Keeps the welcome guide's three page dots in step with the pager. On each page selection, the
 * dot of the selected page gets the current-page image and the other two get the plain one.
 */
package unnamed;

import android.support.v4.view.ViewPager;
import android.widget.ImageView;

import com.seltaza.android.R;
import com.seltaza.android.ui.Welcome;

/**
 * Marks the shown guide page's dot.
 */
public class GuidePageChangeListener implements ViewPager.OnPageChangeListener {

	private final Welcome activity;

	public GuidePageChangeListener(Welcome activity) {
		this.activity = activity;
	}

	@Override
	public void onPageSelected(int position) {
		// The dot views are fetched from Welcome on every selection in page order, so index i is
		// the dot of page i.
		ImageView[] dots = { Welcome.getPage0Image(activity), Welcome.getPage1Image(activity), Welcome.getPage2Image(activity) };
		for (int i = 0; i < dots.length; i++) {
			// With position 1, dots 0 and 2 get yz_page and dot 1 gets yz_page_now.
			dots[i].setImageResource(i == position ? R.drawable.yz_page_now : R.drawable.yz_page);
		}
	}

	@Override
	public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {
	}

	@Override
	public void onPageScrollStateChanged(int state) {
	}
}
