/*
 * Carries out share broadcasts from ShareDialog, either for a plain screen or for the market
 * screen. Each instance is built for exactly one of the two and leaves the other field null. For
 * the screen it copies the extras into that screen's share state, then starts a QQ, Qzone or
 * WeChat share. The market screen also gets add-to-cart broadcasts, told apart by their action,
 * which put a good into its cart at the given position.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.tencent.mm.sdk.openapi.WXAPIFactory;

/**
 * The share dialog's broadcast "com.seltaza.share.intent": extras "state" (STATE_WECHAT,
 * STATE_TIMELINE, STATE_QQ, STATE_QZONE), "url", "imageUrl", "summary"; shares the page there.
 * The market screen (YzB2BTabHome) also gets "addcartb2b" (extras "goods_id", "image", "x", "y"
 * from its goods' add buttons): the good goes into the cart.
 */
public class ShareReceiver extends BroadcastReceiver {

	public static final int STATE_WECHAT = 0, STATE_TIMELINE = 1, STATE_QQ = 2, STATE_QZONE = 3;
	static final String WX_APP_ID = "YOUR_WECHAT_APP_ID";

	private final BaseActivity activity;
	private final YzB2BTabHome tabHome;

	public ShareReceiver(BaseActivity activity) {
		this.activity = activity;
		this.tabHome = null;
	}

	public ShareReceiver(YzB2BTabHome tabHome) {
		this.activity = null;
		this.tabHome = tabHome;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// A non-null tabHome marks the market-screen instance from the second constructor.
		if (tabHome != null) {
			receiveInMarket(intent);
			return;
		}
		// Without a state extra the share defaults to WeChat; this path does not check the action.
		int state = intent.getIntExtra("state", STATE_WECHAT);
		BaseActivity.setState(activity, state);
		BaseActivity.setShareUrl(activity, intent.getStringExtra("url"));
		BaseActivity.setShareImageUrl(activity, intent.getStringExtra("imageUrl"));
		BaseActivity.setShareSummary(activity, intent.getStringExtra("summary"));
		// Only STATE_TIMELINE sets the timeline flag; it, STATE_WECHAT and any unrecognised state
		// all take the WeChat branch below.
		BaseActivity.setShareToTimeline(activity, state == STATE_TIMELINE);
		if (state == STATE_QQ) {
			BaseActivity.shareToQq(activity);
		} else if (state == STATE_QZONE) {
			BaseActivity.shareToQzone(activity);
		} else {
			// A new WeChat API object is made and stored on the screen for each share, before the
			// share starts.
			BaseActivity.setWxApi(activity, WXAPIFactory.createWXAPI(activity, WX_APP_ID));
			BaseActivity.shareToWeChat(activity);
		}
	}

	private void receiveInMarket(Intent intent) {
		if ("addcartb2b".equals(intent.getAction())) {
			String goodsId = intent.getStringExtra("goods_id");
			YzB2BTabHome.setGoodsId(tabHome, goodsId);
			// Missing x or y extras default to 0.
			tabHome.addToCart(goodsId, intent.getStringExtra("image"), intent.getIntExtra("x", 0),
					intent.getIntExtra("y", 0));
			return;
		}
		int state = intent.getIntExtra("state", STATE_WECHAT);
		YzB2BTabHome.setWebUrl(tabHome, intent.getStringExtra("url"));
		YzB2BTabHome.setImageUrl(tabHome, intent.getStringExtra("imageUrl"));
		YzB2BTabHome.setSummary(tabHome, intent.getStringExtra("summary"));
		YzB2BTabHome.setTimelineShare(tabHome, state == STATE_TIMELINE);
		if (state == STATE_QQ) {
			YzB2BTabHome.triggerQQShare(tabHome);
		} else if (state == STATE_QZONE) {
			YzB2BTabHome.triggerQzoneShare(tabHome);
		} else {
			YzB2BTabHome.setWxApi(tabHome, WXAPIFactory.createWXAPI(tabHome, WX_APP_ID));
			YzB2BTabHome.triggerWeChatShare(tabHome);
		}
	}
}
