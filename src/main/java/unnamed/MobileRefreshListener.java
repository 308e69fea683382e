/*
 * Pulling the YzHome_Mobile list calls requestAppsFor on that screen. The pull stays open until
 * onRefreshComplete is called, which MobileHandler does on each reply.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHome_Mobile;

/** Pull down: the list is asked for again. */
public class MobileRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final YzHome_Mobile activity;

	public MobileRefreshListener(YzHome_Mobile activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		YzHome_Mobile.requestAppsFor(activity);
	}
}
