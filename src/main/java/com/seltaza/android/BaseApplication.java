/*
 * Keeps process-wide session values in plain fields: login state and user id, cart count, client
 * id, key and screen flags. Only the list/grid mode and the push flag are written to the
 * SharedPreferences file, and their getters reread the file each time and overwrite the cached
 * field. onCreate starts the Baidu map SDK and JPush.
 */
package com.seltaza.android;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.os.Build;

import cn.jpush.android.api.JPushInterface;

import com.baidu.mapapi.SDKInitializer;

/**
 * App-wide state: the login, flags, and settings stored in "FirstPreferences".
 */
public class BaseApplication extends Application {

	static final String TAG = BaseApplication.class.getSimpleName();

	boolean loggedIn = false;
	int userId = 0;
	int cartCount = 0;
	private String userName;
	private boolean pushEnabled;
	int listGridMode = 0;
	String clientId = "";

	private String certKey;

	public int currentVersion = -1;
	
	boolean showCart = false;

	boolean jpushInitialized = false;

	boolean showHome = false;

	boolean swipeEnabled = false;

	boolean forceUpdate = false;

	public void setListGridMode(int mode) {
		listGridMode = mode;
		// Written under the key "listGird", which getListGridMode reads back; commit writes
		// synchronously and its result is ignored.
		SharedPreferences preference = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("listGird", mode);
		editor.commit();
	}

	public void setClientId(String id) {
		clientId = id;
	}

	/**
	 * Stores the login: the user's name and id.
	 */
	public void setLoggedIn(String name, int id) {
		// isLogin stays true until setLoggedOut runs, which also resets the id to 0.
		loggedIn = true;
		userId = id;
		userName = name;
	}

	public void setForceUpdate(boolean forceUpdate) {
		this.forceUpdate = forceUpdate;
	}

	public boolean isForceUpdate() {
		return forceUpdate;
	}

	public void setCartCount(int count) {
		cartCount = count;
	}

	public void setCertKey(String key) {
		certKey = key;
	}

	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

	public void setUserName(String name) {
		userName = name;
	}

	@SuppressWarnings("deprecation")
	public void setPushEnabled(boolean enabled) {
		// On Honeycomb and later MODE_MULTI_PROCESS is added so other processes of the app reload
		// the file instead of keeping a stale copy; isPushEnabled reads with MODE_PRIVATE only.
		int MODE;
		pushEnabled = enabled;
		if (android.os.Build.VERSION.SDK_INT >= android.os.Build.VERSION_CODES.HONEYCOMB) {
			MODE = MODE_PRIVATE | MODE_MULTI_PROCESS;
		} else {
			MODE = MODE_PRIVATE;
		}
		SharedPreferences preference = getSharedPreferences("FirstPreferences", MODE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putBoolean("isPush", enabled);
		editor.commit();
	}

	public boolean isNetworkAvailable() {
		ConnectivityManager manager = (ConnectivityManager) this.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo info = manager.getActiveNetworkInfo();
		// A connection that is still being set up also counts as available; with no active network
		// the result is false.
		return (info != null && info.isConnectedOrConnecting());
	}

	public PackageInfo getPackageInfo() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		// After a lookup failure an empty PackageInfo is returned, so callers never get null but
		// see default fields such as versionCode 0.
		if (packageInfo == null) {
			packageInfo = new PackageInfo();
		}
		return packageInfo;
	}

	public void setShowCart(boolean show) {
		showCart = show;
	}

	public void setJpushInitialized(boolean jinit) {
		jpushInitialized = jinit;
	}

	public boolean isPushEnabled() {
		SharedPreferences preference;
		preference = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		// Defaults to true when nothing has been saved, so push counts as on until
		// setPushEnabled(false) runs.
		Boolean isPush = preference.getBoolean("isPush", true);
		pushEnabled = isPush;
		return pushEnabled;
	}

	public String getClientId() {
		return clientId;
	}

	public void setShowHome(boolean show) {
		showHome = show;
	}

	public int getListGridMode() {
		SharedPreferences preference = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		// Defaults to 0 when unset; the stored value replaces the field on every call, so a direct
		// write to listGridMode is lost at the next read.
		listGridMode = preference.getInt("listGird", 0);
		return listGridMode;
	}

	public boolean isLogin() {
		return loggedIn;
	}

	public int getUserId() {
		return userId;
	}

	public String getUserName() {
		return userName;
	}

	/**
	 * Leaves the user name, cart count and client id untouched.
	 */
	public void setLoggedOut() {
		loggedIn = false;
		userId = 0;
	}

	public int getCartCount() {
		return cartCount;
	}

	public boolean isShowCart() {
		return showCart;
	}

	public boolean isJpushInitialized() {
		return jpushInitialized;
	}

	public boolean isShowHome() {
		return showHome;
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		// Both SDKs are set up here, in the application's onCreate, and JPush debug logging is
		// turned off before its init.
		SDKInitializer.initialize(this);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	/** Set when the search tab is opened from elsewhere, read by the search screen. */
	boolean needEnterSearch = false;
	public void setNeedEnterSearch(boolean need) { needEnterSearch = need; }
	public boolean needEnterSearch() { return needEnterSearch; }

	/** The result of the last payment hand-off (unnamed.PayManager). */
	boolean paid = false;
	public void setPaid(boolean paid) { this.paid = paid; }
	public boolean isPaid() { return paid; }

	/** First page of the paged lists. */
	int pageIndex = 1;
	public int getPageIndex() { return pageIndex; }

	/** Whether the home lists' cached data must be fetched again. */
	boolean expired = false;
	public boolean isExpired() { return expired; }
}
