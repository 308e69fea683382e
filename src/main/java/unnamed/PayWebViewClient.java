package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltaza.android.ui.YzPayWebView;

/** Keeps the bank's pages in the pay screen and shows its back/forward buttons by the history. */
public class PayWebViewClient extends WebViewClient {

	private final YzPayWebView activity;

	public PayWebViewClient(YzPayWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		YzPayWebView.refreshNavButtons(activity);
	}
}
