/*
 * Media broadcast receiver for three kinds of screen. Each constructor keeps the screen as the
 * context and in one typed field, leaving the other two null. onReceive hands the context and that
 * screen's image loader to MediaStateReceiver.repointCache.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.BaseNoTitleFragmentActivity;
import com.seltaza.android.b2b.BaseNoTitleTabActivity;

/**
 * When external storage comes or goes, points the screen's image disk cache at the external
 * "CACHE" dir or back at the internal cache dir.
 */
public class MediaReceiver extends BroadcastReceiver {

	/**
	 * Kept separately so that repointCache gets a Context whichever constructor ran.
	 */
	private final Context owner;
	private final BaseNoTitleActivity activity;
	private final BaseNoTitleFragmentActivity fragmentActivity;
	private final BaseNoTitleTabActivity tabActivity;

	public MediaReceiver(BaseNoTitleActivity activity) {
		this.owner = activity;
		this.activity = activity;
		this.fragmentActivity = null;
		this.tabActivity = null;
	}

	public MediaReceiver(BaseNoTitleFragmentActivity activity) {
		this.owner = activity;
		this.activity = null;
		this.fragmentActivity = activity;
		this.tabActivity = null;
	}

	public MediaReceiver(BaseNoTitleTabActivity activity) {
		this.owner = activity;
		this.activity = null;
		this.fragmentActivity = null;
		this.tabActivity = activity;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		// Takes the loader from whichever field is non-null; on the tab screen it is named
		// imageLoader. A null loader makes repointCache return without changes.
		MediaStateReceiver.repointCache(owner, activity != null ? activity.bitmapLoader
				: fragmentActivity != null ? fragmentActivity.bitmapLoader : tabActivity.imageLoader);
	}
}
