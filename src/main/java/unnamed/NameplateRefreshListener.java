/*
 * Connects the pull-to-refresh gesture on the brand-sale list to YzHome_Nameplate's request for
 * its data.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHome_Nameplate;

/** Pull down: the list is asked for again. */
public class NameplateRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final YzHome_Nameplate activity;

	public NameplateRefreshListener(YzHome_Nameplate activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The refresh indicator is not ended here; it stays until the list view's
		// onRefreshComplete is called.
		YzHome_Nameplate.requestNameplatesFor(activity);
	}
}
