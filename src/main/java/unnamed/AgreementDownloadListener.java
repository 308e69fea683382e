/*
 * Turns each download the agreement page starts into an ACTION_VIEW intent, started from the
 * screen and using only the URL.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seltaza.android.ui.RegisterYinzuo;

/**
 * A download link in the agreement page opens in the browser.
 */
public class AgreementDownloadListener implements DownloadListener {

	private final RegisterYinzuo activity;

	public AgreementDownloadListener(RegisterYinzuo activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype, long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
