/*
 * Supplies the welcome guide's pages to a ViewPager from a fixed list of ready-made views. Each
 * view is added to the container when the pager needs its page and removed when the pager drops
 * it.
 */
package unnamed;

import android.support.v4.view.PagerAdapter;
import android.view.View;
import android.view.ViewGroup;

import com.seltaza.android.ui.Welcome;

import java.util.ArrayList;

/**
 * The guide's pages, one view each.
 */
public class GuidePagerAdapter extends PagerAdapter {

	private final ArrayList<View> pages;

	public GuidePagerAdapter(Welcome activity, ArrayList<View> pages) {
		this.pages = pages;
	}

	@Override
	public int getCount() {
		return pages.size();
	}

	@Override
	public boolean isViewFromObject(View view, Object object) {
		// instantiateItem returns the view itself as the page key, so an identity check is enough.
		return view == object;
	}

	@Override
	public Object instantiateItem(ViewGroup container, int position) {
		container.addView(pages.get(position));
		return pages.get(position);
	}

	@Override
	public void destroyItem(ViewGroup container, int position, Object object) {
		// Removes the view found by position, which is the same view that instantiateItem returned
		// as the key.
		container.removeView(pages.get(position));
	}
}
