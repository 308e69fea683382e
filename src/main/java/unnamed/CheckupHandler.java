package unnamed;

import android.content.DialogInterface;
import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.MySettings;

/**
 * The update check's answer (CheckupTask): closes the progress; a newer version is offered in the
 * update dialog, whose OK starts the download with its progress dialog; otherwise a toast tells the
 * installed version is the latest, or that the check failed.
 */
public class CheckupHandler extends Handler {

	private final MySettings activity;

	public CheckupHandler(MySettings activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		MySettings.dismissProgress(activity);
		if (msg.what == 1) {
			DownloadDialog dialog = new DownloadDialog(activity, (String) msg.obj, new DialogInterface.OnClickListener() {
				@Override
				public void onClick(DialogInterface dialog, int which) {
					activity.showDownloadDialog();
				}
			});
			MySettings.setUpdateDialog(activity, dialog);
			dialog.show();
		} else if (msg.what == 0) {
			MySettings.showMessage(activity, "当前已是最新版本（" + msg.obj + "）", 1);
		} else {
			MySettings.showMessage(activity, "检查更新失败，请稍后再试", 2);
		}
	}
}
