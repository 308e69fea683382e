package unnamed;

import android.os.Bundle;

import com.seltaza.android.b2b.YzB2BTabHome;
import com.tencent.tauth.Tencent;

/**
 * Shares the market page to Qzone on the main thread; the result goes to the screen's qqListener.
 */
public class QzoneShareTask implements Runnable {

	private final YzB2BTabHome tabHome;
	private final Bundle params;

	public QzoneShareTask(YzB2BTabHome tabHome, Bundle params) {
		this.tabHome = tabHome;
		this.params = params;
	}

	@Override
	public void run() {
		Tencent.createInstance(QqShareRunnable.QQ_APP_ID, tabHome).shareToQzone(tabHome, params, tabHome.qqListener);
	}
}
