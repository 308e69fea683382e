/*
 * Turns the two pull gestures into page changes on the search screen, then sends one team-list
 * request built from its stored keyword, filters and sort order.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.lifetuan.TuanSearchResult;

/** Pull down: the first page again; pull up: the next page, appended. */
public class ResultRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	private final TuanSearchResult activity;

	public ResultRefreshListener(TuanSearchResult activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		TuanSearchResult.setPage(activity, 1);
		TuanSearchResult.setLoadingMore(activity, false);
		send();
	}

	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		// For example, after page 2 a pull up sets page 3, while a pull down always goes back to
		// page 1.
		TuanSearchResult.setPage(activity, TuanSearchResult.getPage(activity) + 1);
		TuanSearchResult.setLoadingMore(activity, true);
		send();
	}

	@SuppressWarnings("unchecked")
	private void send() {
		// Both directions send this same request; only the page and the flag set just before it
		// differ.
		activity.sendRequest(activity.handler, "app.teamlist", TuanSearchResult.buildParams(activity,
				TuanSearchResult.getKeyword(activity), TuanSearchResult.getIsDai(activity),
				TuanSearchResult.getIsMain(activity), TuanSearchResult.getSortOrder(activity)), 0);
	}
}
