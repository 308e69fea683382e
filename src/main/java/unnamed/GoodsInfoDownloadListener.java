/*
 * Hands each download the WebView starts to whichever app takes a VIEW intent for its URL. Only
 * the URL is used; the user agent, disposition, MIME type and length are ignored.
 */
package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seltaza.android.ui.YzGoodsInfo;

/** A download link in the detail HTML opens in the system's viewer. */
public class GoodsInfoDownloadListener implements DownloadListener {

	private final Activity activity;

	public GoodsInfoDownloadListener(YzGoodsInfo info) {
		// The public constructor takes the goods detail screen; the package one accepts any
		// Activity.
		this((Activity) info);
	}

	GoodsInfoDownloadListener(Activity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// If no app handles the URL, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
