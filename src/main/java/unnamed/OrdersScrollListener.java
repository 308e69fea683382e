package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.fragment.MyOrder_Life;

/**
 * Scrolling an order list fragment: the back-to-top button shows once the first screen is passed;
 * reaching the end loads the next page when one is due and none is loading.
 */
public class OrdersScrollListener implements AbsListView.OnScrollListener {

	private MyOrder_Goods goods;
	private MyOrder_Life life;

	public OrdersScrollListener(MyOrder_Goods goods) {
		this.goods = goods;
	}

	public OrdersScrollListener(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View top = goods != null ? MyOrder_Goods.getBackToTopButton(goods) : MyOrder_Life.getBackTopImage(life);
		// the list reports a first scroll as soon as it gets this listener, before the button is looked up
		if (top != null) {
			top.setVisibility(firstVisibleItem > visibleItemCount ? View.VISIBLE : View.GONE);
		}
		if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount) {
			return;
		}
		if (goods != null) {
			if (!MyOrder_Goods.isLoading(goods) && MyOrder_Goods.getOrdersList(goods) != null
					&& MyOrder_Goods.getOrdersList(goods).getData().size() >= MyOrder_Goods.getPage(goods) * goods.getPageSize()) {
				MyOrder_Goods.setLoading(goods, true);
				MyOrder_Goods.setLoadingMore(goods, true);
				MyOrder_Goods.setPage(goods, MyOrder_Goods.getPage(goods) + 1);
				MyOrder_Goods.callFetchOrders(goods);
			}
		} else if (!MyOrder_Life.isLoaded(life) && MyOrder_Life.hasMore(life) && MyOrder_Life.getOrdersList(life) != null) {
			MyOrder_Life.setLoaded(life, true);
			MyOrder_Life.setFoot(life, true);
			MyOrder_Life.setPage(life, MyOrder_Life.getPage(life) + 1);
			MyOrder_Life.accessLoadOrderList(life);
		}
	}
}
