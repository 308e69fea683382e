/*
 * Reloads the address list on a pull-down: refreshAddresses runs first, then the address request
 * goes out with the list parameters.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.AddressManager;

/**
 * Pull on the address list: loads it again.
 */
public class PullRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final AddressManager activity;

	public PullRefreshListener(AddressManager activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		AddressManager.refreshAddresses(activity);
		// The reply comes back on the screen's handler under request code 0.
		activity.sendRequest(activity.handler, "shop.user.userAddress", AddressManager.getListParams(activity), 0);
	}
}
