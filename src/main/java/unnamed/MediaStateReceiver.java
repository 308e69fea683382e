package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Environment;

import com.seltaza.android.BaseFragment;

import net.tsz.afinal.FinalBitmap;

/**
 * When external storage comes or goes, points the fragment's image disk cache at the external
 * "CACHE" dir or back at the internal cache dir.
 */
public class MediaStateReceiver extends BroadcastReceiver {

	private final BaseFragment fragment;

	public MediaStateReceiver(BaseFragment fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		if (fragment.getActivity() != null) {
			repointCache(fragment.getActivity().getApplicationContext(), fragment.bitmapLoader);
		}
	}

	static void repointCache(Context context, FinalBitmap loader) {
		if (loader == null) {
			return;
		}
		if (Environment.MEDIA_MOUNTED.equals(Environment.getExternalStorageState()) && context.getExternalFilesDir("CACHE") != null) {
			loader.configDiskCachePath(context.getExternalFilesDir("CACHE").getAbsolutePath());
		} else {
			loader.configDiskCachePath(context.getCacheDir().getAbsolutePath());
		}
	}
}
