/*
 * Base activity that restores the client id and cert key, either from the saved state or from the
 * "yzClientAndroid" preferences, and hands them to the application object. It also builds an AES
 * helper and an image loader, and runs one background SOAP request at a time. startRequest records
 * the request name, parameters, type and handler on the activity, where static accessors expose
 * them, then starts a RequestTask with the shared callback. onResume reloads login, push,
 * list-mode and cart state from the "YinzuoUser" preferences and registers a media receiver.
 * onPause closes the loading dialog, cancels the task and unregisters that receiver.
 */
package com.seltaza.android;

import android.app.Activity;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.SharedPreferences;
import android.content.SharedPreferences.Editor;
import android.os.AsyncTask;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.support.v4.app.FragmentActivity;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import java.util.LinkedHashMap;

import net.tsz.afinal.FinalBitmap;

import org.ksoap2.serialization.SoapObject;

import unnamed.AesCrypt;
import unnamed.DownloadHelper;
import unnamed.ConfirmDialog;
import unnamed.ToastUtils;
import unnamed.DismissListener;
import unnamed.OkListener;
import unnamed.ServiceRequest;
import unnamed.TaskCallback;
import unnamed.MediaReceiver;
import unnamed.RequestTask;
import unnamed.ResultCallback;

public class BaseNoTitleFragmentActivity extends FragmentActivity {
    static String logTag = BaseNoTitleFragmentActivity.class.getSimpleName();
    /**
     * Bundle keys written by onSaveInstanceState and read back in onCreate, so both sides must use
     * these same constants.
     */
    static String idKey = "BaseFragmentActivity_id";
    static String certKeyKey = "BaseFragmentActivity_key";
    static String conKey = "BaseFragmentActivity_con";

    protected BaseApplication app;
    private String resultMessage;
    private RequestTask task;
    private int requestType;
    protected String clientId;
    protected String certKey;
    private String requestName;
    private LinkedHashMap<String, String> params;
    private Handler handler;
    private ServiceRequest store;
    protected AesCrypt aesCrypt;
    public FinalBitmap bitmapLoader;

    /**
     * Saved and restored with the ids; on a fresh start it holds the text of the application
     * context's toString.
     */
    private String contextInfo;
    /**
     * Created in onCreate with the dialog style; shown by showDialog and closed by dismissDialogs.
     */
    protected DownloadHelper loadingDialog = null;
    private SoapObject soapResult;
    /**
     * One callback instance, reused by every RequestTask this activity starts.
     */
    ResultCallback taskCallback = new TaskCallback(this);

    /**
     * Registered in onResume and unregistered in onPause; the two calls must stay paired, because
     * unregistering a receiver that is not registered throws.
     */
    final BroadcastReceiver mediaReceiver = new MediaReceiver(this);

    /**
     * Static accessors give other classes the private request state; they return whatever the
     * latest startRequest or setSoapResult stored, or null before that.
     */
    public static Handler getHandler(BaseNoTitleFragmentActivity activity) {
        return activity.handler;
    }

    public static String getRequestName(BaseNoTitleFragmentActivity activity) {
        return activity.requestName;
    }

    public static ServiceRequest getStore(BaseNoTitleFragmentActivity activity) {
        return activity.store;
    }

    private void initBitmapLoader() {
        // 获取FinalBitmap对象
        bitmapLoader = FinalBitmap.create(this);

        // Uses the external app-specific CACHE directory when external storage is mounted,
        // otherwise the internal cache dir; getExternalFilesDir can return null when storage is
        // unavailable, so the mount state is checked first.
        if (Environment.getExternalStorageState().equals(Environment.MEDIA_MOUNTED)) {
            bitmapLoader.configDiskCachePath(getExternalFilesDir("CACHE").getAbsolutePath());
        } else {
            bitmapLoader.configDiskCachePath(getCacheDir().getAbsolutePath());
        }

        // Half of the memory cache budget and five loader threads; the same placeholder drawable
        // is used while loading and on failure.
        bitmapLoader.configMemoryCachePercent(0.5f);

        // 设置线程池大小
        bitmapLoader.configBitmapLoadThreadSize(5);

        // 设置默认还有加载失败的图片
        bitmapLoader.configLoadfailImage(R.drawable.yz_pic_default);
        bitmapLoader.configLoadingImage(R.drawable.yz_pic_default);
    }

    /**
     * Runs at the end of onCreate, after clientId and certKey are set, because both are copied
     * into the application and certKey keys the cipher.
     */
    private void initialize() {
        initBitmapLoader();
        app = (BaseApplication) getApplication();
        app.setClientId(clientId);
        app.setCertKey(certKey);
        initCipher();
    }

    private void initCipher() {
        try {
            // If the constructor throws, the trace is printed and aesCrypt stays null.
            this.aesCrypt = new AesCrypt(certKey);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public static LinkedHashMap getParams(BaseNoTitleFragmentActivity activity) {
        return activity.params;
    }

    public static SoapObject getSoapResult(BaseNoTitleFragmentActivity activity) {
        return activity.soapResult;
    }

    public static String getLogTag() {
        return logTag;
    }

    /**
     * Stores the SOAP reply that getResultMessage later reads.
     */
    public static void setSoapResult(BaseNoTitleFragmentActivity activity, SoapObject soapResult) {
        activity.soapResult = soapResult;
    }

    public static void showErrorDialogFor(BaseNoTitleFragmentActivity activity, String message) {
        activity.showErrorDialog(message);
    }

    /**
     * Dialog with a fixed error title and one OK button wired to a DismissListener for this
     * activity.
     */
    private void showErrorDialog(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("发生了点小意外");
        dialog.setMessage(message);
        dialog.setPositiveButton(
                R.string.button_ok,
                new DismissListener(this));
        dialog.show();
    }

    /**
     * app is assigned in onCreate, so this must be called after it. The app's versionName is added
     * under "version" to the caller's own map, so the passed map is modified.
     */
    public void startRequest(Handler handler, String name,
                             LinkedHashMap<String, String> parame, int requestType) {
        parame.put("version", app.getPackageInfo().versionName);
        // Only one request runs at a time: a RUNNING task is cancelled before the new one replaces
        // it, but a PENDING one is not cancelled here.
        if (task != null && task.getStatus() == AsyncTask.Status.RUNNING) {
            task.cancel(true);
        }
        // The task receives only the callback, so the request details are stored on the activity
        // before execute.
        this.requestName = name;
        this.params = parame;
        this.requestType = requestType;
        this.handler = handler;
        task = new RequestTask(taskCallback);
        task.execute();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        // store and loadingDialog are created first, and clientId and certKey must be set before
        // initialize runs.
        super.onCreate(savedInstanceState);
        store = new ServiceRequest();
        loadingDialog = new DownloadHelper(this, R.style.dialog);
        // After recreation the ids come from the saved bundle; on a fresh start they come from the
        // yzClientAndroid preferences, with empty strings when nothing was stored.
        if (savedInstanceState != null) {
            this.clientId = savedInstanceState.getString(idKey);
            this.certKey = savedInstanceState.getString(certKeyKey);
            this.contextInfo = savedInstanceState.getString(conKey);
            Log.d(logTag, this.clientId);
        } else {
            SharedPreferences preferences = getSharedPreferences(
                    "yzClientAndroid", MODE_PRIVATE);
            clientId = preferences.getString("clientId", "");
            certKey = preferences.getString("certkey", "");
            contextInfo = getApplicationContext().toString();
        }
        initialize();
    }

    /**
     * The 5000 duration and the type code are passed straight to ToastUtils.
     */
    public void showMessage(String msg, int type) {
        ToastUtils.show(BaseNoTitleFragmentActivity.this, msg, 5000, type);
    }

    /**
     * Updates the application flag and persists it as isPush in YinzuoUser with a synchronous
     * commit.
     */
    public void setPushEnabled(boolean push) {
        app.setPushEnabled(push);
        SharedPreferences preferences = getSharedPreferences("YinzuoUser",
                Context.MODE_PRIVATE);
        Editor editor = preferences.edit();
        editor.putBoolean("isPush", push);
        editor.commit();
    }

    /**
     * Same dialog as showErrorDialog, except that the OK button uses an OkListener.
     */
    public void showErrorMessage(String message) {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitle("发生了点小意外");
        dialog.setMessage(message);
        dialog.setPositiveButton(
                R.string.button_ok,
                new OkListener(this));
        dialog.show();
    }

    @Override
    protected void onPause() {
        // Order: close the loading dialog, cancel the request, then unregister the receiver that
        // onResume registered.
        dismissDialogs();
        cancelTask();
        unregisterReceiver(mediaReceiver);
        JPushInterface.onPause(this);
        super.onPause();
    }

    /**
     * Cancels PENDING as well as RUNNING tasks, unlike dismissDialogs, which cancels only RUNNING
     * ones.
     */
    public void cancelTask() {
        if (this.task != null
                && this.task.getStatus() != AsyncTask.Status.FINISHED) {
            this.task.cancel(true);
        }
    }

    /**
     * Requires soapResult to have been set through setSoapResult; reads its resultMessages
     * property, caches it and returns it.
     */
    public String getResultMessage() {
        this.resultMessage = soapResult.getProperty("resultMessages")
                .toString();
        return this.resultMessage;
    }

    public int getType() {
        return this.requestType;
    }

    /**
     * Reads YinzuoUser with these defaults: not logged in, push on, list mode 0, empty user name.
     * For example, a fresh install is set logged out with an empty name, and setPushEnabled then
     * writes isPush=true back.
     */
    public void restoreUserPrefs() {
        SharedPreferences userPreferences = getSharedPreferences(
                "YinzuoUser",
                Activity.MODE_PRIVATE);
        boolean isLogin = userPreferences.getBoolean("isLogin", false);
        boolean isPush = userPreferences.getBoolean("isPush", true);
        int listMode = userPreferences.getInt("listGird", 0);
        String userName = userPreferences.getString("user_name", "");
        if (isLogin) {
            // user_id is read only for a logged-in user, defaulting to 0.
            int userId = userPreferences.getInt("user_id", 0);
            app.setLoggedIn(userName, userId);
        } else {
            app.setUserName(userName);
            app.setLoggedOut();
        }
        app.setListGridMode(listMode);
        app.setPushEnabled(isPush);
        setPushEnabled(isPush);
    }

    /**
     * Copies cartNum (default 0) into the app and mirrors it on the tab badge; for example, 3
     * shows a badge of 3, while 0 hides the badge.
     */
    public void updateCart() {
        SharedPreferences preferences = getSharedPreferences(
                "YinzuoUser", Activity.MODE_PRIVATE);

        int cartNum = preferences.getInt("cartNum", 0);
        app.setCartCount(cartNum);
        if (app.getCartCount() > 0) {
            YzTabMain.updateCartBadge(cartNum);
        } else {
            YzTabMain.hideCartBadge();
        }
    }

    public void showDialog() {
        this.loadingDialog.show();
    }

    /**
     * Does nothing if the dialog is not showing and no task is running; it is called from both
     * onPause and onDestroy.
     */
    public void dismissDialogs() {
        if (loadingDialog != null && loadingDialog.isShowing()) {
            loadingDialog.dismiss();
        }
        if (this.task != null
                && this.task.getStatus() == AsyncTask.Status.RUNNING) {
            this.task.cancel(true);
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        dismissDialogs();
    }

    @Override
    protected void onResume() {
        super.onResume();
        restoreUserPrefs();
        updateCart();

        // Listens for storage mount, unmount, removal and bad removal; these broadcasts carry
        // file: URIs, so without addDataScheme("file") the filter would not match them.
        IntentFilter mediaFilter = new IntentFilter(Intent.ACTION_MEDIA_MOUNTED);
        mediaFilter.setPriority(IntentFilter.SYSTEM_HIGH_PRIORITY);
        mediaFilter.addAction(Intent.ACTION_MEDIA_UNMOUNTED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_REMOVED);
        mediaFilter.addAction(Intent.ACTION_MEDIA_BAD_REMOVAL);
        mediaFilter.addDataScheme("file");
        registerReceiver(mediaReceiver, mediaFilter);
        JPushInterface.onResume(this);
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        Log.d(logTag, "onSaveInstanceState");
        // Saves the three strings under the same keys that onCreate reads when savedInstanceState
        // is non-null.
        outState.putString(idKey, this.clientId);
        outState.putString(certKeyKey, this.certKey);
        outState.putString(conKey, this.contextInfo);
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStop() {
        super.onStop();
    }

    /**
     * Both of these use toast type 2.
     */
    public void showNetworkError() { showMessage("您的网络有点小问题呢", 2); }
    public void showToast(String text) { showMessage(text, 2); }
}
