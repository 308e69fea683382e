package unnamed;

import com.seltaza.android.HelloYinzuo;

import org.ksoap2.serialization.SoapObject;

/**
 * The splash screen's splash-image request ("shop.util.splash"), encrypted with the client's
 * certkey; the reply goes to the screen as request type 1. Without a reply the app starts.
 */
public class LoginCallback implements ResultCallback {

	private final HelloYinzuo activity;

	public LoginCallback(HelloYinzuo activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SoapObject call() throws Exception {
		HelloYinzuo.setCipher(activity, new AesCrypt(HelloYinzuo.getCertKey(activity)));
		return HelloYinzuo.getStore(activity).call(activity, "shop.util.splash", HelloYinzuo.getLoginParams(activity));
	}

	@Override
	public void onResult(SoapObject result) {
		if (result == null) {
			HelloYinzuo.startMainActivityFor(activity);
			return;
		}
		HelloYinzuo.setSoapResult(activity, result);
		HelloYinzuo.setRequestType(activity, 1);
		HelloYinzuo.processResponse(activity);
	}
}
