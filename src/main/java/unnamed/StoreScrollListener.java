/*
 * Supplies empty scroll callbacks, so neither a scroll-state change nor a change of scroll
 * position on the store list starts any work.
 */
package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.lifetuan.YzPositionActivity;

/** The store list loads no more on scrolling. */
public class StoreScrollListener implements AbsListView.OnScrollListener {

	public StoreScrollListener(YzPositionActivity activity) {
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
