package unnamed;

import com.seltaza.android.HelloYinzuo;

import org.ksoap2.serialization.SoapObject;

/**
 * The splash screen's client registration ("shop.client.register", plain Base64 ClientInfo);
 * the reply goes to the screen as request type 0. Without a reply the app starts anyway.
 */
public class RegisterCallback implements ResultCallback {

	private final HelloYinzuo activity;

	public RegisterCallback(HelloYinzuo activity) {
		this.activity = activity;
	}

	@SuppressWarnings("unchecked")
	@Override
	public SoapObject call() throws Exception {
		return HelloYinzuo.getStore(activity).call(activity, "shop.client.register", HelloYinzuo.getParams(activity));
	}

	@Override
	public void onResult(SoapObject result) {
		if (result == null) {
			HelloYinzuo.startMainActivityFor(activity);
			return;
		}
		HelloYinzuo.setSoapResult(activity, result);
		HelloYinzuo.setRequestType(activity, 0);
		HelloYinzuo.processResponse(activity);
	}
}
