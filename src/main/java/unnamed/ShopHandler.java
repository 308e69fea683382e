package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzShop;

/** Replies of the preferred shops: ends the progress, then hands the reply on. */
public class ShopHandler extends Handler {

	private final YzShop shop;

	public ShopHandler(YzShop shop) {
		this.shop = shop;
	}

	@Override
	public void handleMessage(Message msg) {
		shop.cancelAll();
		if (msg.obj instanceof String) {
			YzShop.dispatchResponse(shop, msg.arg1, (String) msg.obj);
		}
	}
}
