package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.lifetuan.TuanMyCollect;

/** Shows the back-to-top button while the favourites are scrolled down. */
public class CollectScrollListener implements AbsListView.OnScrollListener {

	private final TuanMyCollect activity;

	public CollectScrollListener(TuanMyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The list reports its first position as soon as the listener is set, before the button is found.
		if (TuanMyCollect.getBackToTopButton(activity) != null) {
			TuanMyCollect.getBackToTopButton(activity).setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
