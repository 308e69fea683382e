package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.lifetuan.TuanMyCollect;

/** Pulling the favourites down loads them again. */
public class CollectRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final TuanMyCollect activity;

	public CollectRefreshListener(TuanMyCollect activity) {
		this.activity = activity;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.sendRequest(activity.handler, "app.favoritelist", TuanMyCollect.getCollectParams(activity), 0);
	}
}
