package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BItemHome;

/**
 * Scrolling of a market's home tab. Partial: the market screen's banner follows this list
 * (YzB2BTabHome.toggleBanner), which comes into the build with the main-tab screens (issue 10).
 */
public class HomeScrollListener implements AbsListView.OnScrollListener {

	public HomeScrollListener(B2BItemHome itemHome) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
