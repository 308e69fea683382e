/*
 * Hands any download that the order-detail web view starts to whatever app handles an ACTION_VIEW
 * of its URL. The user agent, disposition, type and length are ignored.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seltaza.android.lifetuan.YzOrderDetailActivity;

/** A download link of the page opens in the system's viewer. */
public class OrderDetailDownloadListener implements DownloadListener {

	private final YzOrderDetailActivity activity;

	public OrderDetailDownloadListener(YzOrderDetailActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		// If no app can handle the URL, startActivity throws ActivityNotFoundException.
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
