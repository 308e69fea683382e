package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BItemHome;
import com.seltaza.android.b2b.YzB2BTabHome;

/**
 * Scrolling of a market's home tab: the banner of the market screen holding the tab shows while
 * the list's first row is in sight and folds away once it has scrolled out.
 */
public class HomeScrollListener implements AbsListView.OnScrollListener {

	private final B2BItemHome itemHome;

	public HomeScrollListener(B2BItemHome itemHome) {
		this.itemHome = itemHome;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (itemHome.getParent() instanceof YzB2BTabHome && visibleItemCount > 0) {
			YzB2BTabHome.toggleBanner(firstVisibleItem == 0 ? 1 : 0);
		}
	}
}
