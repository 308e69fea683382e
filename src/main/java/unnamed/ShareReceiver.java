package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltaza.android.BaseActivity;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The share dialog's broadcast "com.seltaza.share.intent": extras "state" (STATE_WECHAT,
 * STATE_TIMELINE, STATE_QQ, STATE_QZONE), "url", "imageUrl", "summary"; shares the page there.
 */
public class ShareReceiver extends BroadcastReceiver {

	public static final int STATE_WECHAT = 0, STATE_TIMELINE = 1, STATE_QQ = 2, STATE_QZONE = 3;
	static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	private final BaseActivity activity;

	public ShareReceiver(BaseActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		int state = intent.getIntExtra("state", STATE_WECHAT);
		BaseActivity.setState(activity, state);
		BaseActivity.setShareUrl(activity, intent.getStringExtra("url"));
		BaseActivity.setShareImageUrl(activity, intent.getStringExtra("imageUrl"));
		BaseActivity.setShareSummary(activity, intent.getStringExtra("summary"));
		BaseActivity.setShareToTimeline(activity, state == STATE_TIMELINE);
		if (state == STATE_QQ) {
			BaseActivity.shareToQq(activity);
		} else if (state == STATE_QZONE) {
			BaseActivity.shareToQzone(activity);
		} else {
			BaseActivity.setWxApi(activity, WXAPIFactory.createWXAPI(activity, WX_APP_ID));
			BaseActivity.shareToWeChat(activity);
		}
	}
}
