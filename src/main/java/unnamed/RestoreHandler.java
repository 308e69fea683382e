package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.YzHome_Promotions;

/**
 * Ends a refresh of the promotions tab that no reply ended: the first message (queued at once)
 * waits TIMEOUT_MS, then refreshing resumes.
 */
public class RestoreHandler extends Handler {

	static final long TIMEOUT_MS = 10000;

	private final YzHome_Promotions fragment;

	public RestoreHandler(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.arg1 == 0) {
			sendMessageDelayed(obtainMessage(msg.what, 1, 0), TIMEOUT_MS);
		} else {
			YzHome_Promotions.resumeRefresh(fragment);
		}
	}
}
