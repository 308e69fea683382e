package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BItemHome;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.ui.YzHomeBate;

/**
 * Scrolling of a home list. The home tab's (YzHomeBate) back-to-top button shows once the list
 * has scrolled past its header. A market's home tab (B2BItemHome) moves the banner of the market
 * screen holding it: shown while the list's first row is in sight, folded away once it has
 * scrolled out.
 */
public class HomeScrollListener implements AbsListView.OnScrollListener {

	private YzHomeBate home;
	private B2BItemHome itemHome;

	public HomeScrollListener(YzHomeBate home) {
		this.home = home;
	}

	public HomeScrollListener(B2BItemHome itemHome) {
		this.itemHome = itemHome;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (home != null) {
			if (YzHomeBate.getScrollUpButton(home) != null) {
				YzHomeBate.getScrollUpButton(home).setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
			}
		} else if (itemHome.getParent() instanceof YzB2BTabHome && visibleItemCount > 0) {
			YzB2BTabHome.toggleBanner(firstVisibleItem == 0 ? 1 : 0);
		}
	}
}
