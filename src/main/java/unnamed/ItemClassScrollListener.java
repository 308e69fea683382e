package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BItemClass;

/**
 * Paging of the category tab's goods: a scroll by the user allows one more page, asked for when
 * the grid comes to rest on its last row while more data is expected.
 */
public class ItemClassScrollListener implements AbsListView.OnScrollListener {

	private final B2BItemClass itemClass;

	public ItemClassScrollListener(B2BItemClass itemClass) {
		this.itemClass = itemClass;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			B2BItemClass.setLoadable(itemClass, true);
			return;
		}
		if (B2BItemClass.isLoadable(itemClass) && B2BItemClass.isHasMoreData(itemClass)
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			B2BItemClass.setLoadable(itemClass, false);
			B2BItemClass.setLoadingMore(itemClass, true);
			B2BItemClass.setPage(itemClass, B2BItemClass.getPage(itemClass) + 1);
			B2BItemClass.loadProducts(itemClass);
			itemClass.sendRequest(itemClass.handler, "shop.b2b.goodslist", B2BItemClass.getProductParams(itemClass), 1);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
