package unnamed;

import com.seltaza.android.YzTabMain;

/**
 * Downloads the newer version's APK off the main thread.
 */
public class ApkDownloadThread extends Thread {

	private final YzTabMain tab;

	public ApkDownloadThread(YzTabMain tab) {
		this.tab = tab;
	}

	@Override
	public void run() {
		tab.downloadApk(VersionCheckTask.getApkUrl());
	}
}
