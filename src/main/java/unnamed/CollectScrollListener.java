package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.lifetuan.TuanMyCollect;
import com.seltaza.android.ui.MyCollect;

/**
 * Two owners. The favourite deals (TuanMyCollect) show the back-to-top button while scrolled
 * down; the collected goods (MyCollect) from 10 rows on (the pull header counts).
 */
public class CollectScrollListener implements AbsListView.OnScrollListener {

	private final TuanMyCollect activity;
	private final MyCollect goods;

	public CollectScrollListener(TuanMyCollect activity) {
		this.activity = activity;
		this.goods = null;
	}

	public CollectScrollListener(MyCollect goods) {
		this.activity = null;
		this.goods = goods;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (goods != null) {
			MyCollect.getBackToTopButton(goods).setVisibility(totalItemCount > 9 ? View.VISIBLE : View.GONE);
			return;
		}
		// The list reports its first position as soon as the listener is set, before the button is found.
		if (TuanMyCollect.getBackToTopButton(activity) != null) {
			TuanMyCollect.getBackToTopButton(activity).setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
		}
	}
}
