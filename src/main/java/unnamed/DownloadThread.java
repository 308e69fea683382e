package unnamed;

import com.seltaza.android.ui.MySettings;

/**
 * Downloads the newer version that the update check found, off the main thread; the settings
 * screen reports the progress.
 */
public class DownloadThread extends Thread {

	private final MySettings activity;

	public DownloadThread(MySettings activity) {
		this.activity = activity;
	}

	@Override
	public void run() {
		activity.downloadApk(CheckupTask.getApkUrl());
	}
}
