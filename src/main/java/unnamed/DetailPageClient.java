package unnamed;

import android.app.Dialog;
import android.webkit.WebView;
import android.webkit.WebViewClient;

/** A goods detail's HTML page: its links stay in its web view; the progress ends when loaded. */
class DetailPageClient extends WebViewClient {

	private final WebView webView;
	private final Dialog progress;

	DetailPageClient(WebView webView, Dialog progress) {
		this.webView = webView;
		this.progress = progress;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		webView.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		progress.dismiss();
		super.onPageFinished(view, url);
	}
}
