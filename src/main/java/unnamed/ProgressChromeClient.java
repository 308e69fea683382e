/*
 * Mirrors a web view's load progress on the bar of its ProgressWebView.
 */
package unnamed;

import android.view.View;
import android.webkit.WebChromeClient;
import android.webkit.WebView;
import android.widget.ProgressBar;

import com.seltaza.android.widget.ProgressWebView;

/**
 * Shows the page's load progress on the ProgressWebView's bar and hides the bar at 100.
 */
public class ProgressChromeClient extends WebChromeClient {
	private final ProgressWebView webView;

	public ProgressChromeClient(ProgressWebView webView) {
		this.webView = webView;
	}

	@Override
	public void onProgressChanged(WebView view, int newProgress) {
		// The bar is looked up from the ProgressWebView on each callback and is not held here.
		ProgressBar bar = ProgressWebView.getProgressBar(webView);
		// The bar hides at 100. Any lower value shows it again and sets its progress, so a later
		// page load brings the bar back.
		if (newProgress == 100) {
			bar.setVisibility(View.GONE);
		} else {
			bar.setVisibility(View.VISIBLE);
			bar.setProgress(newProgress);
		}
		super.onProgressChanged(view, newProgress);
	}
}
