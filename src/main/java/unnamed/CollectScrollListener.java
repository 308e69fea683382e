package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.ui.MyCollect;

/**
 * Scrolling the collected goods: the back-to-top button shows from 10 rows on (the pull header
 * counts).
 */
public class CollectScrollListener implements AbsListView.OnScrollListener {

	private final MyCollect activity;

	public CollectScrollListener(MyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		MyCollect.getBackToTopButton(activity).setVisibility(totalItemCount > 9 ? View.VISIBLE : View.GONE);
	}
}
