/*
 * Each reply first closes the ad slot screen's progress, then hands its request code (arg1) and
 * reply text (obj) to the screen.
 */
package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanadActivity;

/** The ad slot's replies. */
public class TuanadHandler extends Handler {

	private final TuanadActivity activity;

	public TuanadHandler(TuanadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		activity.cancelAll();
		TuanadActivity.dispatchResponse(activity, msg.arg1, (String) msg.obj);
	}
}
