// Stand-in for Baidu location's com.baidu.location.LocationClient: start() calls every registered
// listener back, posted on the main looper, with the location the app's settings give
// (string resources location_latitude / location_longitude, looked up by name).
package com.baidu.location;

import java.util.ArrayList;
import java.util.List;

import android.content.Context;
import android.content.res.Resources;
import android.os.Handler;
import android.os.Looper;

public class LocationClient {

	private final Context context;
	private final List<BDLocationListener> listeners = new ArrayList<BDLocationListener>();
	private LocationClientOption option;
	private boolean started;

	public LocationClient(Context context) {
		this.context = context;
	}

	public void setLocOption(LocationClientOption option) {
		this.option = option;
	}

	public void registerLocationListener(BDLocationListener listener) {
		listeners.add(listener);
	}

	public void unRegisterLocationListener(BDLocationListener listener) {
		listeners.remove(listener);
	}

	public boolean isStarted() {
		return started;
	}

	public void start() {
		if (started) {
			return;
		}
		started = true;
		// The real client measures the position; this stub reports a point read from string
		// resources, ignores the option, and throws if either resource is missing.
		final BDLocation location = new BDLocation(setting("location_latitude"), setting("location_longitude"));
		new Handler(Looper.getMainLooper()).post(new Runnable() {
			@Override
			public void run() {
				if (!started) {
					return;
				}
				for (BDLocationListener listener : new ArrayList<BDLocationListener>(listeners)) {
					listener.onReceiveLocation(location);
				}
			}
		});
	}

	public void stop() {
		started = false;
	}

	private double setting(String name) {
		Resources res = context.getResources();
		return Double.parseDouble(res.getString(res.getIdentifier(name, "string", context.getPackageName())));
	}
}
