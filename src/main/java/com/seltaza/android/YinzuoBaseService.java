/*
 * Holds a process-wide registry of activities and runs the push-connection service. Through the
 * static registry, screens can look each other up by simple or package-qualified class name, and
 * finishAll closes them all together. When the service is created, onCreate reads clientId and
 * certkey from the yzClientAndroid preferences, registers a NetworkReceiver for connectivity
 * changes, and builds a YinzuoClient for the push host and port taken from resources.
 * onStartCommand then submits a ConnectTask to the Dispatcher, and onDestroy submits a
 * DisconnectTask and unregisters the receiver. Static accessors that take the service let helper
 * classes read and set its private network state and client.
 */
package com.seltaza.android;

import android.app.Activity;
import android.app.Service;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.IBinder;
import android.util.Log;

import java.util.ArrayList;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import unnamed.ConnectTask;
import unnamed.DisconnectTask;
import unnamed.Dispatcher;
import unnamed.NetworkReceiver;
import unnamed.Reconnector;
import unnamed.ServiceBinder;
import unnamed.YinzuoClient;

public class YinzuoBaseService extends Service {

	private static String tag = YinzuoBaseService.class.getSimpleName();
	
	/**
	 * Process-wide list of activities, held until replaced or cleared by finishAll. The register methods keep at most one
	 * entry per class name.
	 */
	public static ArrayList<Activity> activities = new ArrayList<Activity>();
	private ConnectivityManager connectivityManager;
	private NetworkInfo networkInfo;
	/**
	 * Returned by onBind for every bind request.
	 */
	private ServiceBinder binder = new ServiceBinder(this);
	/**
	 * Runs submitted work one task at a time, in submission order; other classes reach it through
	 * getExecutor.
	 */
	private ExecutorService executor = Executors.newSingleThreadExecutor();
	private Dispatcher dispatcher = new Dispatcher(this, this);
	private Reconnector reconnector = new Reconnector(this, this);

	private YinzuoClient client;
	/**
	 * Registered in onCreate and unregistered in onDestroy. The two calls must stay paired,
	 * because unregistering a receiver that is not registered throws IllegalArgumentException.
	 */
	private BroadcastReceiver networkReceiver = new NetworkReceiver(this);


	/**
	 * Compares simple class names and returns the first match, or null.
	 */
	public static Activity findActivity(String activityName) {
		for (Activity activity : activities) {
			if (activity.getClass().getSimpleName().equals(activityName)) {
				return activity;
			}
		}
		return null;
	}
	
	/**
	 * Matches the full class name. For example, packageName "b2b" with activityName
	 * "B2BCartActivity" matches com.seltaza.android.b2b.B2BCartActivity. Returns the first match,
	 * or null.
	 */
	public static Activity findActivityInPackage(String packageName, String activityName) {
		for (Activity activity : activities) {
			if (activity.getClass().getName().equals("com.seltaza.android."+packageName+"." + activityName)) {
				return activity;
			}
		}
		return null;
	}

	/**
	 * An existing entry of the same class is removed and the new activity is appended, so list
	 * order follows the latest registration. activityName is the activity's simple class name.
	 */
	public static void registerActivity(Activity activity, String activityName) {
		if (findActivity(activityName) != null) {
			for (int i = 0; i < activities.size(); ++i) {
				if (activities.get(i).getClass().getSimpleName().equals(activityName)) {
					// Removing at index i and then appending leaves one entry for the class, at
					// the end of the list. The break is needed because the list has just shifted.
					activities.remove(i);
					activities.add(activity);
					break;
				}
			}
		} else {
			activities.add(activity);
		}
	}
	
	/**
	 * Uses the same replace-and-append rule as registerActivity, but keyed on the full class name
	 * built as in findActivityInPackage, so same-named classes in different packages get separate
	 * entries.
	 */
	public static void registerActivityInPackage(Activity activity, String packageName, String activityName) {
		if (findActivityInPackage(packageName,activityName) != null) {
			for (int i = 0; i < activities.size(); ++i) {
				if (activities.get(i).getClass().getName().equals("com.seltaza.android."+packageName+"." + activityName)) {
					activities.remove(i);
					activities.add(activity);
					break;
				}
			}
		} else {
			activities.add(activity);
		}
	}

	/**
	 * Finishes every registered activity in list order, then empties the list.
	 */
	public static void finishAll(Context context) {
		for (Activity activity : activities) {
			activity.finish();
		}
		// Cleared after the loop rather than inside it, since removing from the list during a
		// for-each would throw ConcurrentModificationException.
		activities.clear();
	}

	/**
	 * These static accessors take the service as an argument so that other classes can read and
	 * set its private fields.
	 */
	public static ConnectivityManager getConnectivityManager(
			YinzuoBaseService service) {
		return service.connectivityManager;
	}

	public static void setConnectivityManager(YinzuoBaseService service,
			ConnectivityManager manager) {
		service.connectivityManager = manager;
	}

	public static void setNetworkInfo(YinzuoBaseService service, NetworkInfo info) {
		service.networkInfo = info;
	}

	public static NetworkInfo getNetworkInfo(YinzuoBaseService service) {
		return service.networkInfo;
	}

	/**
	 * Delegates to connectIfOnline, which only logs, and only when a network is up.
	 */
	public static void triggerConnect(YinzuoBaseService service) {
		service.connectIfOnline();
	}

	public static YinzuoClient clientOf(YinzuoBaseService service) {
		return service.getClient();
	}

	public static String getTag() {
		return tag;
	}

	private YinzuoClient getClient() {
		return client;
	}

	private void connectIfOnline() {
		if (isNetworkAvailable()) {
			Log.d(tag, "start.connect.()...");
		}
	}

	private boolean isNetworkAvailable() {
		// Queries the system service on each call instead of using the stored connectivityManager
		// field. No active network gives false, and a network that is still connecting counts as
		// available.
		ConnectivityManager manager = (ConnectivityManager) getSystemService(CONNECTIVITY_SERVICE);
		NetworkInfo networkInfo = manager.getActiveNetworkInfo();
		return (networkInfo != null && networkInfo.isConnectedOrConnecting());
	}

	public ExecutorService getExecutor() {
		return executor;
	}

	public Dispatcher getDispatcher() {
		return dispatcher;
	}

	public Reconnector getReconnector() {
		return reconnector;
	}

	public void connect() {
		Log.d(tag, "connect()...");
	}

	public void disconnect() {
		Log.d(tag, "disconnect()...");
		// Disconnecting is handed to the Dispatcher as a DisconnectTask instead of being done
		// here.
		dispatcher.submit(new DisconnectTask(this));
	}

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}

	@Override
	public void onCreate() {

		// Missing keys read as empty strings and are passed to the client unchanged.
		SharedPreferences preferences = getSharedPreferences("yzClientAndroid",
				MODE_PRIVATE);
		String clientId = preferences.getString("clientId", "");
		String certKey = preferences.getString("certkey", "");

		IntentFilter layer1Filter = new IntentFilter();
		layer1Filter.addAction("android.net.conn.CONNECTIVITY_CHANGE");

		registerReceiver(networkReceiver, layer1Filter);

		// clientOf returns null until this line has run.
		client = new YinzuoClient(this, getString(R.string.push_host), getResources().getInteger(R.integer.push_port),
				clientId, certKey);
		Log.d(tag, "service-onCreate()");

		super.onCreate();
	}

	@Override
	public void onDestroy() {
		super.onDestroy();
		// The disconnect task is queued before the network receiver is unregistered.
		disconnect();
		unregisterReceiver(networkReceiver);
		stopSelf();
	}

	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		Log.d(tag, "service-onStartCommand()");
		dispatcher.submit(new ConnectTask(this));
		// START_STICKY makes the system recreate the service after its process is killed and call
		// onStartCommand again, which submits another ConnectTask.
		return START_STICKY;
	}
}
