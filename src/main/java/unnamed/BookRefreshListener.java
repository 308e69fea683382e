/*
 * Pulling down resends the booking-list request to the screen's own handler with request code 0;
 * the pulled view itself is not used.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyBooking;

/**
 * Pull on the out-of-stock registrations: loads them again.
 */
public class BookRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyBooking activity;

	public BookRefreshListener(MyBooking activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The parameters are read from the screen at each pull rather than kept here.
		activity.sendRequest(activity.handler, "shop.user.userBooking", MyBooking.getListParams(activity), 0);
	}
}
