package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.seltaza.android.YzTabMain;

/**
 * Offers a newer version found by VersionCheckTask; "update" shows the download progress. A
 * forced update has no "later".
 */
public class UiHandler extends Handler {

	private final YzTabMain tab;

	public UiHandler(YzTabMain tab) {
		this.tab = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		ConfirmDialog dialog = new ConfirmDialog(tab);
		dialog.setTitle("发现新版本");
		dialog.setMessage("最新版本 " + msg.obj + "，是否现在更新？");
		dialog.setPositiveButton("立即更新", new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface d, int which) {
				tab.showUpdateProgress();
			}
		});
		if (msg.arg1 == 0) {
			dialog.setNegativeButton("以后再说", null);
		}
		dialog.show();
	}
}
