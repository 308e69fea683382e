/*
 * Gives every screen a shared toolkit for networking, dialogs, toasts, image loading, location and
 * stored user state. onCreate restores clientId and certKey from the saved Bundle or the
 * yzClientAndroid preferences. initialize then sets up the bitmap cache, hands the keys to
 * BaseApplication and builds the AesCrypt. sendRequest keeps one RequestTask running and leaves
 * its inputs in fields that helper classes reach through the static accessors. User, push and cart
 * state is mirrored between BaseApplication and the YinzuoUser preferences, reloaded on each
 * resume.
 */
package com.seltaza.android;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.util.Log;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.Toast;

import cn.jpush.android.api.JPushInterface;

import com.baidu.location.LocationClient;
import com.baidu.location.LocationClientOption;
import com.tendcloud.tenddata.TCAgent;
import com.seltaza.android.domain.UserInfo;
import com.seltaza.android.domain.UserInfoMain;
import com.seltaza.android.domain.UserInfoOrder;
import com.seltaza.android.domain.UserLoginInfo;

import java.io.File;
import java.util.LinkedHashMap;

import net.tsz.afinal.FinalBitmap;

import org.ksoap2.serialization.SoapObject;

import unnamed.AesCrypt;
import unnamed.CommonUtils;
import unnamed.ConfirmDialog;
import unnamed.DownloadHelper;
import unnamed.ErrorDialogOkListener;
import unnamed.ErrorMessageOkListener;
import unnamed.LocationCallback;
import unnamed.LocationListenerImpl;
import unnamed.MediaReceiver;
import unnamed.OverlayTouchListener;
import unnamed.RequestQueue;
import unnamed.RequestTask;
import unnamed.TaskListener;
import unnamed.TaskListenerImpl;
import unnamed.ToastHelper;

public class BaseNoTitleActivity extends SwipeBackActivity {
    /**
     * ID_KEY and CERT_KEY_KEY are the Bundle keys under which onSaveInstanceState stores clientId
     * and certKey and onCreate reads them back.
     */
    static String TAG = BaseNoTitleActivity.class.getSimpleName(), ID_KEY = "BaseNoTitleActivity_id", CERT_KEY_KEY = "BaseNoTitleActivity_key";

    protected static int listGrid = 0, cartCount = 0;
    protected static float zoomLevel = 0.0f;

    protected DownloadHelper progressDialog = null;
    protected BaseApplication app;
    protected String clientId, certKey;
    protected AesCrypt aesCrypt;
    // Names the screens use for bitmapLoader and progressDialog (same objects).
    public FinalBitmap imageLoader, loader;
    protected DownloadHelper downloadHelper;
    int overlayImageRes = 0;
    double latitude = 0, longitude = 0;
    /**
     * resultHandler, requestMethod, requestParams, requestCode and soapResult describe only the
     * latest request. sendRequest overwrites them, and the task and listener classes read or set
     * them through the static accessors below.
     */
    private Handler resultHandler;
    private String resultMessage, requestMethod;
    private SoapObject soapResult;
    private LinkedHashMap<String, String> requestParams;
    private View overlayView;
    private FrameLayout overlayLayout;
    private ViewGroup overlayContainer;
    private RequestQueue requestQueue;
    private RequestTask requestTask;
    private int requestCode;
    /**
     * Static, so one listener is shared by all instances. initLocationClient in any activity
     * replaces it, and releaseLocation in any activity sets it to null even when that activity has
     * no client.
     */
    private static LocationListenerImpl locationListener;
    private LocationCallback locationCallback;
    public FinalBitmap bitmapLoader;
    public LocationClient locationClient;

    /**
     * Created as the instance is built; every RequestTask made by sendRequest receives this same
     * listener.
     */
    TaskListener taskListener = new TaskListenerImpl(this);

    public static String getTag() {
        return TAG;
    }

    // Static accessors used by the listener and task classes.
    public static RequestQueue getRequestQueue(BaseNoTitleActivity activity) {
        return activity.requestQueue;
    }

    /**
     * Order matters: the bitmap loader is built first, the keys set by onCreate are pushed to the
     * application, and initApiClient runs last because the AesCrypt is built from certKey.
     */
    private void initialize() {
        initBitmapCache();
        app = (BaseApplication) getApplication();
        app.setClientId(clientId);
        app.setCertKey(certKey);
        initApiClient();
    }

    public static void setLatitude(BaseNoTitleActivity activity, double latitude) {
        activity.latitude = latitude;
    }

    public static void showError(BaseNoTitleActivity activity, String text) {
        activity.showErrorDialog(text);
    }

    public static void setSoapResult(BaseNoTitleActivity activity, SoapObject soapResult) {
        activity.soapResult = soapResult;
    }

    /**
     * Private form used by both showError methods. It shows the same kind of dialog as
     * showErrorMessage but wires ErrorDialogOkListener to the OK button instead of
     * ErrorMessageOkListener.
     */
    private void showErrorDialog(String text) {
        ConfirmDialog alert = new ConfirmDialog(this);
        alert.setTitle("\u53d1\u751f\u4e86\u70b9\u5c0f\u610f\u5916");
        alert.setMessage(text);
        alert.setPositiveButton(com.seltaza.android.R.string.button_ok, new ErrorDialogOkListener(this));
        alert.show();
    }

    public static String getRequestMethod(BaseNoTitleActivity activity) {
        return activity.requestMethod;
    }

    /**
     * If AesCrypt throws, the error is only printed and aesCrypt stays null.
     */
    private void initApiClient() {
        Log.d(TAG, "initApiClient");
        try {
            aesCrypt = new AesCrypt(certKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static void setLongitude(BaseNoTitleActivity activity, double longitude) {
        activity.longitude = longitude;
    }

    public static LinkedHashMap getRequestParams(BaseNoTitleActivity activity) {
        return activity.requestParams;
    }

    /**
     * The disk cache goes to the app's external CACHE directory when external storage is mounted,
     * otherwise to the internal cache directory. A memory cache percent of 0.5, five loader
     * threads and one default picture for both loading and failure are then configured.
     */
    private void initBitmapCache() {
        this.bitmapLoader = FinalBitmap.create(this);
        String sdState = Environment.getExternalStorageState();
        if (sdState.equals(Environment.MEDIA_MOUNTED)) {
            File file = this.getExternalFilesDir("CACHE");
            bitmapLoader.configDiskCachePath(file.getAbsolutePath());
        } else {
            String cachePath = this.getCacheDir().getAbsolutePath();
            bitmapLoader.configDiskCachePath(cachePath);
        }

        bitmapLoader.configMemoryCachePercent(0.5f);
        bitmapLoader.configBitmapLoadThreadSize(5);
        bitmapLoader.configLoadfailImage(R.drawable.yz_pic_default);
        bitmapLoader.configLoadingImage(R.drawable.yz_pic_default);
        // All three fields then name one loader, so clearing or pausing bitmapLoader also affects
        // imageLoader and loader.
        imageLoader = loader = bitmapLoader;
    }

    public static Handler getResultHandler(BaseNoTitleActivity activity) {
        return activity.resultHandler;
    }

    /**
     * Coordinates are stored as strings, so 31.2 becomes "31.2", and getSavedLatitude and
     * getSavedLongitude parse them back. From API 11 MODE_MULTI_PROCESS makes the file be re-read
     * if another process changed it.
     */
    private void saveLocation() {
        SharedPreferences pref = getSharedPreferences("YinzuoUser", Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putString("myLatitude", latitude + "");
        editor.putString("myLongitude", longitude + "");
        editor.commit();
    }

    public static SoapObject getSoapResult(BaseNoTitleActivity activity) {
        return activity.soapResult;
    }

    public static void persistLocation(BaseNoTitleActivity activity) {
        activity.saveLocation();
    }

    public static double getLatitude(BaseNoTitleActivity activity) {
        return activity.latitude;
    }

    public static double getLongitude(BaseNoTitleActivity activity) {
        return activity.longitude;
    }

    public static LocationCallback getLocationCallback(BaseNoTitleActivity activity) {
        return activity.locationCallback;
    }

    @Override
    public void onBackPressed() {
        // Both cancels run before super.onBackPressed. cancelAll also dismisses the progress
        // dialog, and cancelRequest then catches a task that is still PENDING, which cancelAll
        // skips.
        cancelAll();
        cancelRequest();
        super.onBackPressed();
    }

    public void cancelRequest() {
        // Cancels a task in PENDING or RUNNING state; cancel(true) may interrupt the worker
        // thread. A null or finished task is left alone.
        if (requestTask != null && requestTask.getStatus() != AsyncTask.Status.FINISHED) {
            requestTask.cancel(true);
        }
    }

    public String getResultMessage() {
        // Reads the resultMessages property of the latest SOAP result set through setSoapResult
        // and keeps it in resultMessage. soapResult must be non-null, so this only works once a
        // result has arrived.
        resultMessage = soapResult.getProperty("resultMessages").toString();
        return resultMessage;
    }

    public int getRequestCode() {
        return requestCode;
    }

    public void clearImageCache() {
        // An exception from either clear is printed and swallowed, and the finally block shows the
        // completion toast in every case, failure included.
        try {
            bitmapLoader.clearMemoryCache();
            bitmapLoader.clearCache();
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            showToast(R.string.clear_cache_over_text, Toast.LENGTH_LONG);
        }
    }

    public void loadPreferences() {
        SharedPreferences pref = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        // isPush defaults to true, so push counts as on until false has been stored; listGird is
        // the same key setListGrid writes.
        boolean isLogin = pref.getBoolean("isLogin", false);
        boolean isPush = pref.getBoolean("isPush", true);
        int listGrid = pref.getInt("listGird", 0);
        String userName = pref.getString("user_name", "");

        // The logged-in branch reads user_id, default 0; the logged-out branch still passes the
        // stored name to the application.
        if (isLogin) {
            int userId = pref.getInt("user_id", 0);
            app.setLoggedIn(userName, userId);
        } else {
            app.setUserName(userName);
            app.setLoggedOut();
        }

        app.setListGridMode(listGrid);
        app.setPushEnabled(isPush);
        // setPushEnabled writes isPush back to the preferences, so every call here also rewrites
        // the stored flag with the value just read.
        setPushEnabled(isPush);
    }

    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        requestQueue = new RequestQueue();
        // progressDialog and downloadHelper both refer to this single dialog, created before
        // initialize runs.
        progressDialog = downloadHelper = new DownloadHelper(this, R.style.dialog);

        // On re-creation the keys come from the Bundle filled by onSaveInstanceState. On a fresh
        // start they are read from yzClientAndroid, defaulting to empty strings when nothing is
        // stored.
        if (savedInstanceState != null) {
            clientId = savedInstanceState.getString(ID_KEY);
            certKey = savedInstanceState.getString(CERT_KEY_KEY);
        } else {
            SharedPreferences sharedPreferences = getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
            clientId = sharedPreferences.getString("clientId", "");
            certKey = sharedPreferences.getString("certkey", "");
        }
        initialize();
    }

    /**
     * Copies the stored cartNum into the application and drives the tab badge from it. For
     * example, 3 calls updateCartBadge(3), while 0 or a missing key hides the badge.
     */
    public void refreshCartBadge() {
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        int count = sharedPreferences.getInt("cartNum", 0);
        app.setCartCount(count);
        if (app.getCartCount() > 0) {
            YzTabMain.updateCartBadge(count);
        } else {
            YzTabMain.hideCartBadge();
        }
    }

    public int getCartNum() {
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        return sharedPreferences.getInt("cartNum", 0);
    }

    /**
     * Builds the profile tree from stored values only, without a request: nick name, VIP flag,
     * points and five order counters, each defaulting to empty or 0. saveUserStats and
     * saveLoginInfo write these keys.
     */
    public UserInfoMain getUserInfo() {
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        UserInfoMain userInfoMain = new UserInfoMain();
        UserLoginInfo info = new UserLoginInfo();
        info.setUser_nick(sharedPreferences.getString("nick_name", ""));
        info.setIs_vip(sharedPreferences.getInt("is_vip", 0));
        info.setPoints(sharedPreferences.getInt("points", 0));
        UserInfoOrder order = new UserInfoOrder();
        order.setDfk(sharedPreferences.getInt("dfk", 0));
        order.setDfh(sharedPreferences.getInt("dfh", 0));
        order.setDsh(sharedPreferences.getInt("dsh", 0));
        order.setDpj(sharedPreferences.getInt("dpj", 0));
        order.setClz(sharedPreferences.getInt("clz", 0));
        UserInfo userInfo = new UserInfo();
        userInfo.setOrder_info(order);
        userInfo.setUser_info(info);
        userInfoMain.setData(userInfo);
        return userInfoMain;
    }

    /**
     * Only user_id and isLogin are reset and the other profile fields stay. loadPreferences
     * afterwards takes the logged-out branch but still passes on the stored user name.
     */
    public void logout() {
        app.setLoggedOut();
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("user_id", 0);
        editor.putBoolean("isLogin", false);
        editor.commit();
    }

    /**
     * Needs onCreate to have run, since progressDialog is assigned there.
     */
    public void showProgress() {
        progressDialog.show();
    }

    public void cancelAll() {
        // Dismisses only a dialog that is showing and cancels only a RUNNING task; a PENDING task
        // is left to cancelRequest.
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
        if (requestTask != null && requestTask.getStatus() == AsyncTask.Status.RUNNING) {
            requestTask.cancel(true);
        }
    }

    /**
     * Removes the overlay only while its container is on screen, then clears both references so a
     * second call does nothing; it returns true on every path.
     */
    public boolean removeOverlay() {
        if (overlayLayout != null && overlayContainer != null && overlayContainer.isShown()) {
            overlayContainer.removeView(overlayLayout);
            overlayContainer = null;
            overlayLayout = null;
        }
        return true;
    }

    /**
     * Releases any earlier client and listener first, so at most one listener is registered on the
     * current client. The client gets the bd09ll coordinate type and a listener, but start() is
     * not called here.
     */
    public void initLocationClient() {
        releaseLocation();
        locationClient = new LocationClient(getApplicationContext());
        LocationClientOption option = new LocationClientOption();
        option.setCoorType("bd09ll");
        locationClient.setLocOption(option);
        locationListener = new LocationListenerImpl(this, null);
        locationClient.registerLocationListener(locationListener);
    }

    /**
     * Unregisters the listener before stopping the client. A second call finds the client null and
     * only nulls the static listener again.
     */
    private void releaseLocation() {
        if (locationClient != null) {
            if (locationListener != null) {
                locationClient.unRegisterLocationListener(locationListener);
            }
            locationClient.stop();
            locationClient = null;
        }
        locationListener = null;
    }

    /**
     * A latitude of 0 counts as unknown: the stored string is parsed, with 0 as the fallback, and
     * cached in the field. For example, a stored "31.2" sets latitude to 31.2, and later calls
     * return it without reading preferences; an actual 0.0 is re-read on every call.
     */
    public double getSavedLatitude() {
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        if (latitude == 0) {
            SharedPreferences pref = getSharedPreferences("YinzuoUser", mode);
            String lat = pref.getString("myLatitude", "");
            latitude = CommonUtils.parseDouble(lat, 0);
            return latitude;
        } else {
            return latitude;
        }
    }

    /**
     * Same rule as getSavedLatitude, applied to longitude and the myLongitude key.
     */
    public double getSavedLongitude() {
        int mode = Build.VERSION.SDK_INT >= Build.VERSION_CODES.HONEYCOMB ? Context.MODE_MULTI_PROCESS : Context.MODE_PRIVATE;
        if (longitude == 0) {
            SharedPreferences pref = getSharedPreferences("YinzuoUser", mode);
            String lon = pref.getString("myLongitude", "");
            longitude = CommonUtils.parseDouble(lon, 0);
            return longitude;
        } else {
            return longitude;
        }
    }

    /**
     * The 5000 display time is passed alongside the caller's toast type.
     */
    protected void showToast(int resId, final int type) {
        final int displayDuration = 5000;
        // The resource id is resolved to text first, then handled as in the String overload.
        ToastHelper.show(this, getResources().getString(resId), displayDuration, type);
    }

    /**
     * All values go in one commit; getUserInfo reads every key written here except messages.
     */
    public void saveUserStats(int dfk, int dfh, int dsh, int dpj, int clz, int messageNum, int is_vip, int points, String nick_name) {
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("dfk", dfk);
        editor.putInt("dfh", dfh);
        editor.putInt("dsh", dsh);
        editor.putInt("dpj", dpj);
        editor.putInt("clz", clz);
        editor.putInt("messages", messageNum);
        editor.putInt("is_vip", is_vip);
        editor.putInt("points", points);
        editor.putString("nick_name", nick_name);
        editor.commit();
    }

    /**
     * The caller's map is changed: a version entry with the app's versionName is added, replacing
     * any entry of that name, so params must be non-null and mutable. When isForceUpdate is true,
     * the request fields keep the previous request's values.
     */
    public void sendRequest(Handler handler, String method, LinkedHashMap<String, String> params, int code) {
        String version = app.getPackageInfo().versionName;
        params.put("version", version);
        // No request is sent while the app asks for an update first.
        if (!app.isForceUpdate()) {
            // Only one request is kept running: a RUNNING task is cancelled before the new one
            // replaces it.
            if (requestTask != null && requestTask.getStatus() == AsyncTask.Status.RUNNING) {
                requestTask.cancel(true);
            }
            // The fields are set before execute because the task reads method, params, code and
            // handler from this activity through the static accessors.
            requestMethod = method;
            requestParams = params;
            requestCode = code;
            resultHandler = handler;
            requestTask = new RequestTask(taskListener);
            requestTask.execute();
        } else {
            showToast("\u8bf7\u5148\u5347\u7ea7\u5e94\u7528\u3002", 2);
        }
    }

    /**
     * The target is stored even on the early return. An overlay needs overlayImageRes or
     * overlayView, and the image wins when both are set. Its content is centered at wrap size
     * inside a full-size FrameLayout added on top of the target.
     */
    protected void showOverlay(ViewGroup target) {
        overlayContainer = target;
        if (overlayContainer == null || (overlayImageRes == 0 && overlayView == null)) {
            return;
        }
        overlayLayout = new FrameLayout(this);
        FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(FrameLayout.LayoutParams.WRAP_CONTENT, FrameLayout.LayoutParams.WRAP_CONTENT);
        params.gravity = Gravity.CENTER;
        if (overlayImageRes != 0) {
            ImageView overlayImage = new ImageView(this);
            overlayImage.setImageResource(overlayImageRes);
            overlayLayout.addView(overlayImage, params);
        } else {
            overlayLayout.addView(overlayView, params);
        }
        overlayLayout.setBackgroundColor(getResources().getColor(R.color.black_color));
        // Alpha 200 of 255 leaves the black background about 78% opaque, so the screen beneath
        // shows dimly.
        overlayLayout.getBackground().setAlpha(200);
        // Touches on the overlay go to OverlayTouchListener, which is given this activity.
        overlayLayout.setOnTouchListener(new OverlayTouchListener(this));
        overlayContainer.addView(overlayLayout, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        overlayContainer.invalidate();
    }

    /**
     * The application is updated before the preferences. The VIP flag is stored under both isvip
     * and is_vip, and getUserInfo reads is_vip. Setting isLogin to true makes the next
     * loadPreferences take the logged-in branch.
     */
    public void saveLoginInfo(UserLoginInfo info) {
        app.setLoggedIn(info.getUser_name(), info.getUser_id());
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putString("user_name", info.getUser_name());
        editor.putString("nick_name", info.getUser_nick());
        editor.putString("real_name", info.getReal_name());
        editor.putString("qq", info.getQq());
        editor.putString("mobile_phone", info.getMobile_phone());
        editor.putString("sex", info.getSex());
        editor.putString("province", info.getProvince());
        editor.putString("city", info.getCity());
        editor.putString("country", info.getCountry());
        editor.putString("addr", info.getAddr());
        editor.putString("email", info.getEmail());
        editor.putString("birthday", info.getBirthday());
        editor.putInt("points", info.getPoints());
        editor.putInt("user_id", info.getUser_id());
        editor.putInt("isvip", info.getIs_vip());
        editor.putInt("is_vip", info.getIs_vip());
        editor.putBoolean("isLogin", true);
        editor.commit();
    }

    protected void onResume() {
        super.onResume();
        // Preferences are reloaded into the application and the badge is refreshed on every
        // resume, so changes made by other screens show up here.
        this.loadPreferences();
        this.refreshCartBadge();
        IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        // The data scheme is required: media broadcasts carry a file: URI, and a filter without a
        // matching scheme would not receive them.
        mediaFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediaFilter.addDataScheme("file");
        // Registered here and unregistered in onPause. The two must stay paired, because
        // unregisterReceiver throws IllegalArgumentException for a receiver that is not
        // registered.
        registerReceiver(mediaReceiver, mediaFilter);
        JPushInterface.onResume(this);
        TCAgent.onResume(this);
        // Undoes the setExitTasksEarly(true) from onPause so image loads run again.
        bitmapLoader.setExitTasksEarly(false);

    }

    protected void onDestroy() {
        // Work is cancelled after super.onDestroy, and releaseLocation also clears the static
        // listener shared with other instances.
        super.onDestroy();
        cancelAll();
        releaseLocation();
    }

    public void setLocationCallback(LocationCallback locationCallback) {
        this.locationCallback = locationCallback;
    }

    public void showToast(String text, final int type) {
        // A null text is shown as an empty string.
        String message = (text == null) ? "" : text;
        final int displayDuration = 5000;
        ToastHelper.show(this, message, displayDuration, type);
    }

    /**
     * Updates the application first, then commits isPush, which loadPreferences reads with a
     * default of true.
     */
    public void setPushEnabled(boolean isEnabled) {
        app.setPushEnabled(isEnabled);
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putBoolean("isPush", isEnabled);
        editor.commit();
    }

    /**
     * commit writes synchronously, so refreshCartBadge reads back the value just stored and the
     * badge matches it.
     */
    public void saveCartNum(int cartNum) {
        SharedPreferences sharedPreferences = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = sharedPreferences.edit();
        editor.putInt("cartNum", cartNum);
        editor.commit();
        refreshCartBadge();
    }

    public void showErrorMessage(String text) {
        ConfirmDialog alert = new ConfirmDialog(this);
        alert.setTitle("发生了点小意外");
        alert.setMessage(text);
        alert.setPositiveButton(R.string.button_ok, new ErrorMessageOkListener(this));
        alert.show();
    }

    /**
     * Written under listGird, the key loadPreferences reads.
     */
    public void setListGrid(int grid) {
        app.setListGridMode(grid);
        SharedPreferences pref = getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
        SharedPreferences.Editor editor = pref.edit();
        editor.putInt("listGird", grid);
        editor.commit();
    }

    protected void setOverlayImageRes(int res) {
        overlayImageRes = res;
    }

    /**
     * One receiver instance per activity, built with this; the same object must be passed to
     * registerReceiver and unregisterReceiver.
     */
    final BroadcastReceiver mediaReceiver = new MediaReceiver(this);

    @Override
    protected void onPause() {
        // All of this runs before super.onPause. Work is cancelled, the receiver unregistered,
        // JPushInterface and TCAgent paused, and image loading told to exit early.
        cancelAll();
        cancelRequest();
        unregisterReceiver(mediaReceiver);
        JPushInterface.onPause(this);
        TCAgent.onPause(this);
        bitmapLoader.setExitTasksEarly(true);
        super.onPause();
    }

    protected void onStop() {
        super.onStop();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(TAG, "onSaveInstanceState");
        // Saves the keys so a re-created activity restores them in onCreate instead of rereading
        // yzClientAndroid.
        outState.putString(ID_KEY, clientId);
        outState.putString(CERT_KEY_KEY, certKey);
        super.onSaveInstanceState(outState);
    }

    /**
     * Dismisses without the isShowing check that cancelAll makes; like showProgress, it needs
     * onCreate to have run.
     */
    public void hideProgress() { progressDialog.dismiss(); }
    public DownloadHelper getLoadingDialog() { return progressDialog; }
    public void showError(String text) { showErrorDialog(text); }
}
