/*
 * Connects the pull-to-refresh gesture on the new-goods list to YzHome_NewGoods' request for its
 * data.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHome_NewGoods;

/** Pull down: the list is asked for again. */
public class NewGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final YzHome_NewGoods activity;

	public NewGoodsRefreshListener(YzHome_NewGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The refreshView argument is not used; the screen already holds its own list view.
		YzHome_NewGoods.requestNewGoodsFor(activity);
	}
}
