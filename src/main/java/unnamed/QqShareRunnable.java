package unnamed;

import android.os.Bundle;

import com.seltaza.android.BaseActivity;
import com.tencent.tauth.Tencent;

/**
 * Shares the prepared page to QQ on the main thread; the result goes to the screen's qqListener.
 */
public class QqShareRunnable implements Runnable {

	static final String QQ_APP_ID = "YOUR_QQ_APP_ID";

	private final BaseActivity activity;
	private final Bundle params;

	public QqShareRunnable(BaseActivity activity, Bundle params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		Tencent.createInstance(QQ_APP_ID, activity).shareToQQ(activity, params, activity.qqListener);
	}
}
