package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * Keeps the description's links in the detail web view and closes the progress when a page is in.
 */
public class DetailWebViewClient extends WebViewClient {

	private final YzGoodsInfoTest activity;

	public DetailWebViewClient(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		YzGoodsInfoTest.getWebView(activity).loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		YzGoodsInfoTest.getHelper(activity).dismiss();
	}
}
