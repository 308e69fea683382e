/*
 * Reacts to connectivity broadcasts by storing the current ConnectivityManager and active
 * NetworkInfo on YinzuoBaseService. It then either submits a ConnectTask to the service's
 * dispatcher or disconnects the service.
 */
package unnamed;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

import com.seltaza.android.YinzuoBaseService;

/**
 * On a connectivity change: online queues a connect, offline disconnects.
 */
public class NetworkReceiver extends BroadcastReceiver {

	private final YinzuoBaseService service;

	public NetworkReceiver(YinzuoBaseService service) {
		this.service = service;
	}

	@Override
	public void onReceive(Context context, Intent intent) {
		ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		YinzuoBaseService.setConnectivityManager(service, manager);
		// The info is stored even when it is null, which is what getActiveNetworkInfo returns when
		// no network is active.
		YinzuoBaseService.setNetworkInfo(service, info);
		// isConnectedOrConnecting also accepts a network that is still coming up, so a connect may
		// be queued before the link is usable.
		if (info != null && info.isConnectedOrConnecting()) {
			service.getDispatcher().submit(new ConnectTask(service));
		} else {
			service.disconnect();
		}
	}
}
