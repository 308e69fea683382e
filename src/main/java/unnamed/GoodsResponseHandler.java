package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.CommodityList;

/** Replies of the goods list: ends progress and pull-to-refresh, hands a success to the screen. */
public class GoodsResponseHandler extends Handler {

	private final CommodityList list;

	public GoodsResponseHandler(CommodityList list) {
		this.list = list;
	}

	@Override
	public void handleMessage(Message msg) {
		list.cancelAll();
		CommodityList.getGoodsListView(list).onRefreshComplete();
		if (msg.what == 0) {
			CommodityList.onGoodsResponse(list, msg.arg1, (String) msg.obj);
		} else {
			CommodityList.setLoadingFooter(list, false);
		}
		CommodityList.setNeedReload(list, true);
	}
}
