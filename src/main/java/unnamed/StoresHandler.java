package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzStores;

/** Replies of the store news: ends the progress, then hands the reply on. */
public class StoresHandler extends Handler {

	private final YzStores stores;

	public StoresHandler(YzStores stores) {
		this.stores = stores;
	}

	@Override
	public void handleMessage(Message msg) {
		stores.cancelAll();
		if (msg.obj instanceof String) {
			YzStores.dispatchResponse(stores, msg.arg1, (String) msg.obj);
		}
	}
}
