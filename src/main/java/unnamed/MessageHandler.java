package unnamed;

import android.content.Intent;
import android.net.Uri;
import android.os.Handler;
import android.os.Message;
import android.widget.Toast;

import com.seltaza.android.YzTabMain;
import com.seltaza.android.ui.MyMessage;

import java.io.File;

/**
 * Two owners, two jobs. For the tab screen, the APK download's progress: DOWNLOAD_NEED shows the
 * percent (arg1), DOWNLOAD_COMPLETE opens the installer on files/seltaza.apk, DOWNLOAD_ERROR tells
 * the user. For the message list, its replies: closes the progress and the pull, then hands a
 * success (what 0) with its request code to the screen; a failure already showed the base's error
 * dialog.
 */
public class MessageHandler extends Handler {

	private final YzTabMain tab;
	private final MyMessage activity;

	public MessageHandler(YzTabMain tab) {
		this.tab = tab;
		this.activity = null;
	}

	public MessageHandler(MyMessage activity) {
		this.tab = null;
		this.activity = activity;
	}

	@Override
	public void handleMessage(Message msg) {
		if (activity != null) {
			activity.cancelAll();
			MyMessage.getPullListView(activity).onRefreshComplete();
			if (msg.what == 0) {
				MyMessage.dispatchResponse(activity, msg.arg1, (String) msg.obj);
			}
			return;
		}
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
