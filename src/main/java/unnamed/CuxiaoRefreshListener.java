/*
 * On a pull-down, the promotion's goods are requested again with the screen's goods parameters and
 * request code 0. The reply goes to the screen's handler.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzCuxiaoDetail;

/** Pull down: the promotion's goods are asked for again. */
public class CuxiaoRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final YzCuxiaoDetail activity;

	public CuxiaoRefreshListener(YzCuxiaoDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		activity.sendRequest(activity.handler, "shop.util.utilgoods", YzCuxiaoDetail.getGoodsParams(activity), 0);
	}
}
