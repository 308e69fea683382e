package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BItemGoods;

/**
 * Replies of the all-goods tab: closes the progress and ends a pull, then hands a success (what 0)
 * with its request code to the screen; a failure already showed the base's error.
 */
public class ItemGoodsHandler extends Handler {

	private final B2BItemGoods itemGoods;

	public ItemGoodsHandler(B2BItemGoods itemGoods) {
		super(Looper.getMainLooper());
		this.itemGoods = itemGoods;
	}

	@Override
	public void handleMessage(Message msg) {
		itemGoods.cancelAll();
		B2BItemGoods.getPullListView(itemGoods).onRefreshComplete();
		if (msg.what == 0) {
			B2BItemGoods.handleResponse(itemGoods, msg.arg1, (String) msg.obj);
		}
	}
}
