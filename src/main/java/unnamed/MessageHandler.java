package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltaza.android.YzTabMain;

import java.io.File;

/**
 * The APK download's progress: DOWNLOAD_NEED shows the percent (arg1), DOWNLOAD_COMPLETE opens
 * the installer on files/seltaza.apk, DOWNLOAD_ERROR tells the user.
 */
public class MessageHandler extends Handler {

	private final YzTabMain tab;

	public MessageHandler(YzTabMain tab) {
		this.tab = tab;
	}

	@Override
	public void handleMessage(Message msg) {
		switch (msg.what) {
		case YzTabMain.DOWNLOAD_NEED:
			YzTabMain.getProgressBar(tab).setProgress(msg.arg1);
			YzTabMain.getProgressText(tab).setText(msg.arg1 + "%");
			break;
		case YzTabMain.DOWNLOAD_COMPLETE:
			Intent install = new Intent(Intent.ACTION_VIEW);
			install.setDataAndType(Uri.fromFile(new File(tab.getExternalFilesDir("files"), "seltaza.apk")),
					"application/vnd.android.package-archive");
			install.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
			tab.startActivity(install);
			break;
		case YzTabMain.DOWNLOAD_ERROR:
			Toast.makeText(tab, "更新下载失败，请稍后再试。", Toast.LENGTH_LONG).show();
			break;
		}
	}
}
