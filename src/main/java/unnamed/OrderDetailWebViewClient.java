package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltaza.android.lifetuan.YzOrderDetailActivity;

/** Keeps links inside the page view and updates its back / forward bar after each page. */
public class OrderDetailWebViewClient extends WebViewClient {

	private final YzOrderDetailActivity activity;

	public OrderDetailWebViewClient(YzOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		YzOrderDetailActivity.refreshBottomBar(activity);
	}
}
