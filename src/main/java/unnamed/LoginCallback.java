package unnamed;

import com.seltaza.android.HelloYinzuo;

import java.util.LinkedHashMap;

/**
 * The splash screen's splash-image request ("shop.util.splash"), encrypted with the client's
 * certkey; the reply goes to the screen as request type 1. Without a reply the app starts.
 */
public class LoginCallback extends RegisterCallback {

	public LoginCallback(HelloYinzuo activity) {
		super(activity, 1, "shop.util.splash");
	}

	@SuppressWarnings("unchecked")
	@Override
	protected LinkedHashMap<String, String> params() throws Exception {
		HelloYinzuo.setCipher(activity, new AesCrypt(HelloYinzuo.getCertKey(activity)));
		return HelloYinzuo.getLoginParams(activity);
	}
}
