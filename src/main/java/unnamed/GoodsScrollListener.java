package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.ui.CommodityList;

/**
 * The goods list's scrolling: the back-to-top button shows past the first rows; a scroll that
 * stops with the last row in view loads the next page.
 */
public class GoodsScrollListener implements AbsListView.OnScrollListener {

	static final int TOP_BUTTON_ROWS = 10;

	private final CommodityList list;
	private boolean atEnd;

	public GoodsScrollListener(CommodityList list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && atEnd) {
			LoadMoreListener.loadMore(list);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
		// the list reports its first scroll as the listener is set, before the button is looked up
		View top = CommodityList.getBackToTopButton(list);
		if (top != null) {
			top.setVisibility(firstVisibleItem > TOP_BUTTON_ROWS ? View.VISIBLE : View.GONE);
		}
	}
}
