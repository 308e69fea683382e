/*
 * Pulling the records list resends shop.user.usercard to the screen's handler with request code 0.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyCardDetail;

/**
 * Pull on the gift-card records: loads them again.
 */
public class CardRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyCardDetail activity;

	public CardRefreshListener(MyCardDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The card type is read from the screen at each pull, so the reload asks for whatever type
		// the screen holds at that moment.
		activity.sendRequest(activity.handler, "shop.user.usercard",
				MyCardDetail.getCardParams(activity, MyCardDetail.getCardType(activity)), 0);
	}
}
