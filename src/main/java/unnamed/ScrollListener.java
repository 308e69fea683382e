package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.fragment.YzHome_Promotions;
import com.seltaza.android.ui.YzHome;

/**
 * Scrolling of a list. The promotions list (YzHome_Promotions) moves the old home's banner layer
 * with it: scrolled by up to the inner header's height, the banner follows; at rest, it snaps back
 * into place. The B2B product list (B2BProductListActivity) pages: once the first page is in, the
 * list coming to rest on its last row asks for the next page while more data is expected, once per
 * page (a row count seen before is not asked again until a new first load); its back-to-top button
 * shows once the first rows are out of sight.
 */
public class ScrollListener implements AbsListView.OnScrollListener {

	private YzHome_Promotions fragment;
	private B2BProductListActivity productList;
	private int requestedAt = -1;

	public ScrollListener(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	public ScrollListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (productList != null) {
			B2BProductListActivity.getScrollUpButton(productList).setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
			return;
		}
		View first = view.getChildAt(0);
		if (!YzHome_Promotions.isScrollEnabled(fragment) || first == null) {
			return;
		}
		int inner = YzHome_Promotions.getInnerViewHeight();
		float offset = firstVisibleItem == 0 ? Math.min(-first.getTop(), inner) : inner;
		YzHome_Promotions.setScrollOffset(fragment, offset);
		((YzHome) fragment.getActivity()).scrollBanner((int) offset);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (productList != null) {
			loadNextPage(view, scrollState);
			return;
		}
		if (scrollState == SCROLL_STATE_IDLE && YzHome_Promotions.isScrollEnabled(fragment)) {
			((YzHome) fragment.getActivity()).snapBanner();
		}
	}

	@SuppressWarnings("unchecked")
	private void loadNextPage(AbsListView view, int scrollState) {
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
		B2BProductListActivity.accessShowLoadingOverlay(productList);
		productList.sendRequest(productList.resultHandler, "shop.b2b.goodslist",
				B2BProductListActivity.getRequestParams(productList), 0);
	}
}
