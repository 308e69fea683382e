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
 * App-wide state: a pending push action, flags, and settings stored in "FirstPreferences".
 */
public class BaseApplication extends Application {

	static final String TAG = BaseApplication.class.getSimpleName();

	boolean hasPendingAction = false;
	int pendingType = 0;
	int pendingCode = 0;
	private String bindAlias;
	private boolean pushEnabled;
	int listGridMode = 0;
	String pendingUrl = "";

	private String pushTags;

	public int currentVersion = -1;
	
	boolean mapInitialized = false;

	boolean jpushInitialized = false;

	boolean debugMode = false;

	boolean swipeEnabled = false;

	boolean landscape = false;

	/**
	 * Stored under "listGird"; getListGridMode reads the same key, so both must change together.
	 * commit writes synchronously.
	 */
	public void setListGridMode(int mode) {
		listGridMode = mode;
		SharedPreferences preference = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		SharedPreferences.Editor editor = preference.edit();
		editor.putInt("listGird", mode);
		editor.commit();
	}

	public void setPendingUrl(String url) {
		pendingUrl = url;
	}

	/**
	 * The code is stored as pendingType, not pendingCode.
	 */
	public void setPendingTarget(String alias, int code) {
		hasPendingAction = true;
		pendingType = code;
		bindAlias = alias;
	}

	public void setLandscape(boolean landscape) {
		this.landscape = landscape;
	}

	public boolean isLandscape() {
		return landscape;
	}

	public void setPendingCode(int code) {
		pendingCode = code;
	}

	public void setPushTags(String tags) {
		pushTags = tags;
	}

	public void setSwipeEnabled(boolean swipeEnabled) {
		this.swipeEnabled = swipeEnabled;
	}

	public boolean isSwipeEnabled() {
		return swipeEnabled;
	}

	public void setBindAlias(String alias) {
		bindAlias = alias;
	}

	@SuppressWarnings("deprecation")
	public void setPushEnabled(boolean enabled) {
		int MODE;
		pushEnabled = enabled;
		// From API 11, MODE_MULTI_PROCESS makes getSharedPreferences reload the file when another
		// process has changed it.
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
		return (info != null && info.isConnectedOrConnecting());
	}

	/**
	 * Never returns null. On lookup failure an empty PackageInfo is returned, with versionCode 0
	 * and versionName null.
	 */
	public PackageInfo getPackageInfo2() {
		PackageInfo packageInfo = null;
		try {
			packageInfo = getPackageManager().getPackageInfo(getPackageName(), 0);
		} catch (PackageManager.NameNotFoundException e) {
			e.printStackTrace(System.err);
		}
		if (packageInfo == null) {
			packageInfo = new PackageInfo();
		}
		return packageInfo;
	}

	public void setMapInitialized(boolean initialize) {
		mapInitialized = initialize;
	}

	public void setJpushInitialized(boolean jinit) {
		jpushInitialized = jinit;
	}

	/**
	 * Defaults to true if never set. It also refreshes the cached field.
	 */
	public boolean isPushEnabled() {
		SharedPreferences preference;
		preference = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		Boolean isPush = preference.getBoolean("isPush", true);
		pushEnabled = isPush;
		return pushEnabled;
	}

	public String getPendingUrl() {
		return pendingUrl;
	}

	public void setDebugMode(boolean debug) {
		debugMode = debug;
	}

	public int getListGridMode() {
		SharedPreferences preference = getSharedPreferences("FirstPreferences", MODE_PRIVATE);
		listGridMode = preference.getInt("listGird", 0);
		return listGridMode;
	}

	public boolean hasPending() {
		return hasPendingAction;
	}

	public int getPendingType() {
		return pendingType;
	}

	public String getBindAlias() {
		return bindAlias;
	}

	/**
	 * Leaves the alias, code and url untouched.
	 */
	public void clearPending() {
		hasPendingAction = false;
		pendingType = 0;
	}

	public int getPendingCode() {
		return pendingCode;
	}

	public boolean isMapInitialized() {
		return mapInitialized;
	}

	public boolean isJpushInitialized() {
		return jpushInitialized;
	}

	public boolean isDebugMode() {
		return debugMode;
	}

	
	@Override
	public void onCreate() {
		super.onCreate();
		// The map SDK must be initialized before any map view is created.
		SDKInitializer.initialize(this);
		JPushInterface.setDebugMode(false);
		JPushInterface.init(this);
	}

	// Names the screens use for the members above.
	public String getClientId() { return getPendingUrl(); }
	public int getUserId() { return getPendingType(); }
	public boolean isLogin() { return hasPending(); }
	public boolean isLoggedIn() { return hasPending(); }
	public String getUserName() { return getBindAlias(); }
	public int getListStyle() { return getListGridMode(); }
	public void setListStyle(int mode) { setListGridMode(mode); }
	public PackageInfo getPackageInfo() { return getPackageInfo2(); }
	public void setShowCart(boolean show) { setMapInitialized(show); }
	public void setShowHome(boolean show) { setDebugMode(show); }

	/** Set when the search tab is opened from elsewhere, read by the search screen. */
	boolean needEnterSearch = false;
	public void setNeedEnterSearch(boolean need) { needEnterSearch = need; }
	public void setSearchFromHome(boolean need) { setNeedEnterSearch(need); }
	public void setSearchRequested(boolean need) { setNeedEnterSearch(need); }
	public boolean needEnterSearch() { return needEnterSearch; }

	/** The result of the last payment hand-off (unnamed.PayManager). */
	boolean paid = false;
	public void setPaid(boolean paid) { this.paid = paid; }
	public boolean isPaid() { return paid; }
	public boolean isPaySuccess() { return paid; }

	/** First page of the paged lists. */
	int pageIndex = 1;
	public int getPageIndex() { return pageIndex; }

	/** Whether the home lists' cached data must be fetched again. */
	boolean expired = false;
	public boolean isExpired() { return expired; }

	/** Set when a screen goes back to the main tabs to show the cart. */
	public void setBackToMain(boolean back) { setMapInitialized(back); }
}
