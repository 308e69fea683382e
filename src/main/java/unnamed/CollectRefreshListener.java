/*
 * Serves as the pull-to-refresh callback for two collection screens. Each constructor sets one
 * owner and leaves the other null. onRefresh sends the request for whichever owner is set: the
 * goods screen's collect list or the deal screen's favourite list. Both go out as request type 0
 * through that screen's own handler.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.lifetuan.TuanMyCollect;
import com.seltaza.android.ui.MyCollect;

/** Two owners: pulling the favourite deals (TuanMyCollect) or the collected goods (MyCollect) loads them again. */
public class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final TuanMyCollect activity;
	private final MyCollect goods;

	public CollectRefreshListener(TuanMyCollect activity) {
		this.activity = activity;
		this.goods = null;
	}

	public CollectRefreshListener(MyCollect goods) {
		this.activity = null;
		this.goods = goods;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		if (goods != null) {
			goods.sendRequest(goods.handler, "shop.user.userCollect", MyCollect.getListParams(goods), 0);
			return;
		}
		activity.sendRequest(activity.handler, "app.favoritelist", TuanMyCollect.getCollectParams(activity), 0);
	}
}
