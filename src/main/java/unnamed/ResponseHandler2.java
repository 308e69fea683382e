package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.YzHome_Promotions;

/** Replies of the promotions tab (what = request type); a failed call ends the refresh. */
public class ResponseHandler2 extends Handler {

	private final YzHome_Promotions fragment;

	public ResponseHandler2(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	@Override
	public void handleMessage(Message msg) {
		YzHome_Promotions.setLoading(fragment, false);
		if (msg.obj instanceof String) {
			YzHome_Promotions.processResponse(fragment, msg.what, (String) msg.obj);
		} else {
			YzHome_Promotions.resumeRefresh(fragment);
		}
	}
}
