package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome_SaleGoods;

/** Replies of YzHome_SaleGoods: ends the progress and the pull, then hands the reply on. */
public class SaleGoodsHandler extends Handler {

	private final YzHome_SaleGoods activity;

	public SaleGoodsHandler(YzHome_SaleGoods activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		YzHome_SaleGoods.getGoodsList(activity).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHome_SaleGoods.dispatchResult(activity, msg.arg1, (String) msg.obj);
		}
	}
}
