package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.b2b.B2BItemGoods;

/**
 * Paging of the all-goods tab: a scroll by the user allows one more page, asked for when the list
 * comes to rest on its last row while more data is expected. The back-to-top button shows once
 * the first rows are out of sight.
 */
public class ItemGoodsScrollListener implements AbsListView.OnScrollListener {

	private final B2BItemGoods itemGoods;

	public ItemGoodsScrollListener(B2BItemGoods itemGoods) {
		this.itemGoods = itemGoods;
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE) {
			B2BItemGoods.setLoadable(itemGoods, true);
			return;
		}
		if (B2BItemGoods.isLoadable(itemGoods) && B2BItemGoods.isHasMoreData(itemGoods)
				&& view.getLastVisiblePosition() >= view.getCount() - 1) {
			B2BItemGoods.setLoadable(itemGoods, false);
			B2BItemGoods.setLoadingMore(itemGoods, true);
			B2BItemGoods.setPage(itemGoods, B2BItemGoods.getPage(itemGoods) + 1);
			B2BItemGoods.loadProducts(itemGoods);
			itemGoods.sendRequest(itemGoods.handler, "shop.b2b.goodslist", B2BItemGoods.getProductParams(itemGoods), 0);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		B2BItemGoods.getScrollTopButton(itemGoods).setVisibility(firstVisibleItem > 3 ? View.VISIBLE : View.GONE);
	}
}
