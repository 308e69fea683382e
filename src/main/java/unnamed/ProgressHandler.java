package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;

import com.seltaza.android.YzTabMain;
import com.seltaza.android.ui.MySettings;

import java.io.File;

/**
 * The download's reports (MySettings.downloadApk): YzTabMain.DOWNLOAD_NEED moves the
 * progress bar to arg1 per cent, DOWNLOAD_COMPLETE hands the checked APK (files/examplemall.apk) to
 * the installer, DOWNLOAD_ERROR tells the failure.
 */
public class ProgressHandler extends Handler {

	private final MySettings activity;

	public ProgressHandler(MySettings activity) {
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case YzTabMain.DOWNLOAD_NEED:
			MySettings.getProgressBar(activity).setProgress(msg.arg1);
			MySettings.getProgressText(activity).setText(msg.arg1 + "%");
			break;
		case YzTabMain.DOWNLOAD_COMPLETE:
			File apk = new File(activity.getExternalFilesDir("files").toString(), "examplemall.apk");
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(apk), "application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			activity.startActivity(install);
			break;
		default:
			MySettings.showMessage(activity, "下载失败，请稍后再试", 2);
			break;
		}
	}
}
