package unnamed;

import android.webkit.WebView;
import android.webkit.WebViewClient;

import com.seltaza.android.ui.YzWebView;

/** Links open in the same view; a finished page brings the back/forward bar up to date. */
public class WebPageClient extends WebViewClient {

	private final Runnable pageFinished;

	public WebPageClient(YzWebView activity) {
		this(() -> YzWebView.refreshNavButtons(activity));
	}

	WebPageClient(Runnable pageFinished) {
		this.pageFinished = pageFinished;
	}

	@Override
	public boolean shouldOverrideUrlLoading(WebView view, String url) {
		view.loadUrl(url);
		return true;
	}

	@Override
	public void onPageFinished(WebView view, String url) {
		super.onPageFinished(view, url);
		pageFinished.run();
	}
}
