/*
 * Reports how a QQ or Qzone share ended as a toast on the given activity: success, failure or
 * cancellation, each passed to showToast with its own number (1, 2, 0).
 */
package unnamed;

import com.seltaza.android.BaseActivity;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ / Qzone share ended.
 */
public class QqShareUiListener implements IUiListener {

	private final BaseActivity activity;

	public QqShareUiListener(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onComplete(Object response) {
		activity.showToast("分享成功", 1);
	}

	@Override
	public void onError(UiError error) {
		activity.showToast("分享失败", 2);
	}

	@Override
	public void onCancel() {
		activity.showToast("分享已取消", 0);
	}
}
