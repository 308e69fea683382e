package unnamed;

import android.content.Context;
import android.content.DialogInterface;

/**
 * The update-progress dialog (a ConfirmDialog holding the download progress view); with a version
 * name, the update prompt of the settings' check: names the newer version, "立即更新" runs the given
 * listener, "以后再说" only closes it.
 */
public class DownloadDialog extends ConfirmDialog {

	public DownloadDialog(Context context) {
		super(context);
	}

	public DownloadDialog(Context context, String versionName, DialogInterface.OnClickListener update) {
		super(context);
		setTitleText("版本更新");
		setMessageText("发现新版本 " + versionName + "，是否现在更新？");
		setPositiveButton("立即更新", update);
		setNegativeButton("以后再说", null);
	}
}
