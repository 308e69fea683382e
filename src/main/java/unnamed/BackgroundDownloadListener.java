package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.YzTabMain;

/**
 * "Download in the background": closes the progress dialog; the download goes on.
 */
public class BackgroundDownloadListener implements DialogInterface.OnClickListener {

	public BackgroundDownloadListener(YzTabMain tab) {
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		dialog.dismiss();
	}
}
