/*
 * A download started from the description's page is not handled in the app. Its URL is put in an
 * ACTION_VIEW intent, so the system picks what opens it.
 */
package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.webkit.DownloadListener;

import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A download link in the description opens in the system's viewer.
 */
public class DetailDownloadListener implements DownloadListener {

	private final YzGoodsInfoTest activity;

	public DetailDownloadListener(YzGoodsInfoTest activity) {
		this.activity = activity;
	}

	@Override
	public void onDownloadStart(String url, String userAgent, String contentDisposition, String mimetype,
			long contentLength) {
		activity.startActivity(new Intent(Intent.ACTION_VIEW, Uri.parse(url)));
	}
}
