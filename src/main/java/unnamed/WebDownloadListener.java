package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seltaza.android.ui.YzWebView;

/** A download link of the web viewer is handed to whatever views that address. */
public class WebDownloadListener implements DownloadListener {

	private final YzWebView activity;

	public WebDownloadListener(YzWebView activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
