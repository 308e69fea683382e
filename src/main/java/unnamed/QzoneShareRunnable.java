package unnamed;

import android.os.Bundle;

import com.seltaza.android.BaseActivity;
import com.tencent.tauth.Tencent;

/**
 * Shares the prepared page to Qzone on the main thread; the result goes to the screen's qqListener.
 */
public class QzoneShareRunnable implements Runnable {

	private final BaseActivity activity;
	private final Bundle params;

	public QzoneShareRunnable(BaseActivity activity, Bundle params) {
		this.activity = activity;
		this.params = params;
	}

	@Override
	public void run() {
		Tencent.createInstance(QqShareRunnable.QQ_APP_ID, activity).shareToQzone(activity, params, activity.qqListener);
	}
}
