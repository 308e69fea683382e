package unnamed;

import android.content.Context;

/**
 * The update-progress dialog (a ConfirmDialog holding the download progress view).
 */
public class DownloadDialog extends ConfirmDialog {

	public DownloadDialog(Context context) {
		super(context);
	}
}
