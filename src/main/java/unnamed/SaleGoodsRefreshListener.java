/*
 * A pull down sends the shop.util.utilgoods request again, with the screen's stored parameters,
 * and the reply goes to the screen's handler.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHome_SaleGoods;

/** Pull down: the promotion's goods are asked for again. */
public class SaleGoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final YzHome_SaleGoods activity;

	public SaleGoodsRefreshListener(YzHome_SaleGoods activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// The parameters are reused unchanged, so a refresh repeats the earlier query.
		activity.sendRequest(activity.handler, "shop.util.utilgoods", YzHome_SaleGoods.getParams(activity), 0);
	}
}
