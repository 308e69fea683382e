package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyCollect;

/**
 * Pull on the collected goods: loads them again.
 */
public class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyCollect activity;

	public CollectRefreshListener(MyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.sendRequest(activity.handler, "shop.user.userCollect", MyCollect.getListParams(activity), 0);
	}
}
