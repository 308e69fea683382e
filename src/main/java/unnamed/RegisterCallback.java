package unnamed;

import com.seltaza.android.HelloYinzuo;

import java.util.LinkedHashMap;

import org.ksoap2.serialization.SoapObject;

/**
 * The splash screen's client registration ("shop.client.register", plain Base64 ClientInfo);
 * the reply goes to the screen as request type 0. Without a reply the app starts anyway.
 */
public class RegisterCallback implements ResultCallback {

	protected final HelloYinzuo activity;
	private final int requestType;
	private final String method;

	public RegisterCallback(HelloYinzuo activity) {
		this(activity, 0, "shop.client.register");
	}

	RegisterCallback(HelloYinzuo activity, int requestType, String method) {
		this.activity = activity;
		this.requestType = requestType;
		this.method = method;
	}

	/** The request's properties, built on the worker thread. */
	@SuppressWarnings("unchecked")
	protected LinkedHashMap<String, String> params() throws Exception {
		return HelloYinzuo.getParams(activity);
	}

	@Override
	public SoapObject call() throws Exception {
		return HelloYinzuo.getStore(activity).call(activity, method, params());
	}

	@Override
	public void onResult(SoapObject result) {
		if (result == null) {
			HelloYinzuo.startMainActivityFor(activity);
			return;
		}
		HelloYinzuo.setSoapResult(activity, result);
		HelloYinzuo.setRequestType(activity, requestType);
		HelloYinzuo.processResponse(activity);
	}
}
