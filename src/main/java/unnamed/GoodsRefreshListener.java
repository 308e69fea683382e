/*
 * Restarts the commodity list on a pull-down. The page goes back to 1, the loading footer is
 * hidden and the reload flag is set, all before reloadGoods asks for the goods again.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.CommodityList;

/** Pulling the goods list down reloads it from page 1. */
public class GoodsRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final CommodityList list;

	public GoodsRefreshListener(CommodityList list) {
		this.list = list;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		CommodityList.setPageNumber(list, 1);
		CommodityList.setLoadingFooter(list, false);
		CommodityList.setNeedReload(list, true);
		CommodityList.reloadGoods(list);
	}
}
