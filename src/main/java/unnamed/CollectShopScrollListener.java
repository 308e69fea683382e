package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * Scrolling the followed shops: the back-to-top button shows from 10 rows on (the pull header
 * counts).
 */
public class CollectShopScrollListener implements AbsListView.OnScrollListener {

	private final MyCollect_Shop shop;

	public CollectShopScrollListener(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		MyCollect_Shop.getBackToTopButton(shop).setVisibility(totalItemCount > 9 ? View.VISIBLE : View.GONE);
	}
}
