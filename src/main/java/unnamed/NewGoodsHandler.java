package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome_NewGoods;

/** Replies of YzHome_NewGoods: ends the progress and the pull, then hands the reply on. */
public class NewGoodsHandler extends Handler {

	private final YzHome_NewGoods activity;

	public NewGoodsHandler(YzHome_NewGoods activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		YzHome_NewGoods.getListView(activity).onRefreshComplete();
		if (msg.obj instanceof String) {
			YzHome_NewGoods.handleResponseFor(activity, msg.arg1, (String) msg.obj);
		}
	}
}
