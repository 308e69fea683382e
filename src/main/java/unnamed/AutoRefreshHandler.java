/*
 * Main-thread handler for the promotions tab. On message 0 it pauses the fragment's refresh, then
 * reloads the promotions; it ignores other codes.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.YzHome_Promotions;

/** The promotions tab's refresh timer: message 0 reloads the tab. */
public class AutoRefreshHandler extends Handler {

	private final YzHome_Promotions fragment;

	public AutoRefreshHandler(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			YzHome_Promotions.pauseRefresh(fragment);
			YzHome_Promotions.loadPromotions(fragment);
		}
	}
}
