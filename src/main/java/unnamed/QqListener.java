package unnamed;

import com.seltaza.android.b2b.YzB2BTabHome;
import com.tencent.tauth.IUiListener;
import com.tencent.tauth.UiError;

/**
 * Tells the user how a QQ / Qzone share of the market ended.
 */
public class QqListener implements IUiListener {

	private final YzB2BTabHome tabHome;

	public QqListener(YzB2BTabHome tabHome) {
		this.tabHome = tabHome;
	}

	@Override
	public void onComplete(Object response) {
		tabHome.showToast("分享成功", 1);
	}

	@Override
	public void onError(UiError error) {
		tabHome.showToast("分享失败", 2);
	}

	@Override
	public void onCancel() {
		tabHome.showToast("分享已取消", 0);
	}
}
