package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BProductListActivity;

/**
 * Paging of the product list: once the first page is in, the list coming to rest on its last row
 * asks for the next page while more data is expected, once per page (a row count seen before is
 * not asked again until a new first load). The back-to-top button shows once the first rows are out of sight.
 */
public class ScrollListener implements AbsListView.OnScrollListener {

	private final B2BProductListActivity productList;
	private int requestedAt = -1;

	public ScrollListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (B2BProductListActivity.isFirstLoad(productList)) {
			requestedAt = -1;
			return;
		}
		if (scrollState != SCROLL_STATE_IDLE || !B2BProductListActivity.hasMore(productList)
				|| view.getLastVisiblePosition() < view.getCount() - 1 || view.getCount() == requestedAt) {
			return;
		}
		requestedAt = view.getCount();
		B2BProductListActivity.setLoadingMore(productList, true);
		B2BProductListActivity.setPage(productList, B2BProductListActivity.getPage(productList) + 1);
		B2BProductListActivity.reload(productList);
		productList.sendRequest(productList.resultHandler2, "shop.b2b.goodslist",
				B2BProductListActivity.getRequestParams(productList), 0);
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		B2BProductListActivity.getScrollUpButton(productList).setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
	}
}
