/*
 * Settings screen. It reads stored preferences from the inherited app object to set the push and
 * list/grid icons, sends every row and button tap through one onClick switch, and writes each
 * change back at once. The update check runs on a worker thread. downloadApk streams an installer
 * file to external storage, checks that it is signed like the running package, and reports its
 * state as Messages to progressHandler. Static helpers that take a MySettings instance let other
 * classes reach private fields and methods. getProgressBar and getProgressText return null until
 * showDownloadDialog has inflated the progress view.
 */
package com.seltaza.android.ui;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.net.Uri;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import cn.jpush.android.api.JPushInterface;

import com.seltaza.android.BaseActivity;
import com.seltaza.android.R;
import com.seltaza.android.YzTabMain;

import java.io.File;
import java.io.FileOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Arrays;
import java.util.LinkedHashMap;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.CancelLogoutListener;
import unnamed.CheckupHandler;
import unnamed.CheckupTask;
import unnamed.ConfirmDialog;
import unnamed.ConfirmLogoutListener;
import unnamed.DownloadDialog;
import unnamed.DownloadHelper;
import unnamed.DownloadThread;
import unnamed.ProgressHandler;
import unnamed.ResultHandler;
import unnamed.UpdateDialogListener;

public class MySettings extends BaseActivity implements View.OnClickListener {
    private static final String logTag = MySettings.class.getSimpleName();
    /**
     * Local mirror of the stored push flag. It is loaded in initViews and inverted on each tap of
     * the push row.
     */
    private boolean pushEnabled;
    private RelativeLayout pushRow;
    private RelativeLayout listSetRow,gridSetRow,aboutsRow,feedbackRow,checkupRow,customerRow;
    private Button logoutButton,clearCacheButton;
    private TextView versionText;
    private ProgressBar progressBar;
    private TextView progressText;
    /**
     * Read and written only through the static getUpdateDialog and setUpdateDialog; nothing else
     * in this class assigns it.
     */
    private DownloadDialog downloadDialog = null;
    private ImageView pushIcon,gridIcon,listIcon;
    /**
     * All three handlers are built with this activity when the object is constructed.
     * resultHandler is public, checkupHandler is exposed through getCheckupHandler, and
     * progressHandler receives everything sendProgressMessage posts.
     */
    public Handler resultHandler = new ResultHandler(this);
    private Handler checkupHandler = new CheckupHandler(this);
    private Handler progressHandler = new ProgressHandler(this);
    public static int stateFlag = 0;

    /** {@inheritDoc} */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        // The layout must be inflated before initViews looks up views, and initViews must
        // run before showVersion, which uses versionText and logoutButton.
        inflateContent(R.layout.yz_activity_settings);

        initViews();
        showVersion();
    }
    
    private void initViews() {
        setLeftIcon(R.drawable.yz_icon_title_back);
        setTitle(R.string.setting_text);
        
        versionText = (TextView) findViewById(R.id.yz_setting_yzversion);
        pushRow = (RelativeLayout) findViewById(R.id.yz_setting_push_ly);
        listSetRow = (RelativeLayout) findViewById(R.id.yz_setting_listset_list);
        gridSetRow = (RelativeLayout) findViewById(R.id.yz_setting_listset_gird);
        aboutsRow = (RelativeLayout) findViewById(R.id.yz_setting_abouts);
        feedbackRow = (RelativeLayout) findViewById(R.id.yz_setting_feedback);
        customerRow = (RelativeLayout) findViewById(R.id.yz_setting_customer);
        checkupRow = (RelativeLayout) findViewById(R.id.yz_setting_checkup);
        pushIcon = (ImageView) findViewById(R.id.yz_setting_push_ly_img);
        gridIcon = (ImageView) findViewById(R.id.yz_setting_listset_gird_img);
        listIcon = (ImageView) findViewById(R.id.yz_setting_listset_list_img);
        logoutButton = (Button) findViewById(R.id.yz_setting_loginout);
        clearCacheButton = (Button) findViewById(R.id.yz_setting_clearcache);
        
        // Local copy of the push setting. onClick flips it and writes it back through
        // applyPushSetting, so it has to start from the stored value.
        pushEnabled = app.isPushEnabled();
        // The push icon is shown only while push is on; applyPushSetting keeps it in step
        // afterwards.
        if (pushEnabled) {
            pushIcon.setVisibility(View.VISIBLE);
        } else {
            pushIcon.setVisibility(View.GONE);
        }

        // 0 为列表模式，其他为组合模式
        if( app.getListGridMode() == 0 ){
            listIcon.setVisibility(View.VISIBLE);
            gridIcon.setVisibility(View.GONE);
        }else{
            listIcon.setVisibility(View.GONE);
            gridIcon.setVisibility(View.VISIBLE);
        }
        
        // Every listener is this activity, so onClick tells the taps apart only by view id.
        pushRow.setOnClickListener(this);
        listSetRow.setOnClickListener(this);
        gridSetRow.setOnClickListener(this);
        aboutsRow.setOnClickListener(this);
        feedbackRow.setOnClickListener(this);
        customerRow.setOnClickListener(this);
        checkupRow.setOnClickListener(this);
        logoutButton.setOnClickListener(this);
        clearCacheButton.setOnClickListener(this);
        getLeftContainer().setOnClickListener(this);
    }
    
    private void showVersion() {
        versionText.setText("版本："
                + app.getPackageInfo().versionName);
        // The logout button is updated here because its visibility depends on the login state, not
        // on the layout.
        updateLogoutButton();
    }
    
    /**
     * Only hides the button when no user is logged in. It never makes it visible again, so after a
     * login its visibility is whatever the layout gave it.
     */
    private void updateLogoutButton() {
        if (!app.isLogin()) {
            logoutButton.setVisibility(View.GONE);
        }
    }
    
    /**
     * 列表模式
     */
    private void showListLayout() {
        // The value 0 is the list mode, matching the check in initViews. The stored mode and both
        // icons change together.
        setListGrid(0);
        listIcon.setVisibility(View.VISIBLE);
        gridIcon.setVisibility(View.GONE);
    }
    
    /**
     * 组合模式
     */
    private void showGridLayout() {
        // The value 1 selects grid mode; initViews treats any non-zero value as grid.
        setListGrid(1);
        listIcon.setVisibility(View.GONE);
        gridIcon.setVisibility(View.VISIBLE);
    }

    /**
     * What yes or no does is left to ConfirmLogoutListener and CancelLogoutListener, which are
     * both handed this activity.
     */
    private void showLogoutDialog() {
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText(R.string.str_loginout);
        dialog.setMessageText("确认要退出示例商城吗？");
        dialog.setPositiveButton(R.string.yes, new ConfirmLogoutListener(this));
        dialog.setNegativeButton(R.string.no, new CancelLogoutListener(this));
        dialog.show();
    }

    /**
     * Holds the client id and a requestMessages key whose value is null. LinkedHashMap keeps that
     * insertion order. If reading the client id throws, the stack trace is printed and the map is
     * returned empty.
     */
    private LinkedHashMap<String, String> buildRequestParams() {
        LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
        try {
            params.put("clientId", app.getClientId());
            params.put("requestMessages", null);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return params;
    }

    /**
     * 处理结果,按业务类型区分
     */
    private void onResponse(int businessType, String responseText) {
    	// The progress indicator is cleared before decryption, so it goes away even when
    	// decryption throws.
    	hideProgress();
        String aESCryptStr = null;
        Log.d(logTag, "result--------->" + responseText);
        try {
            // A failed decryption leaves aESCryptStr null. It is only logged, and the switch below
            // does not read it.
            aESCryptStr = aesCrypt.decrypt(responseText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        Log.d(logTag, "aESCryptStr--------->" + aESCryptStr);
        switch (businessType) {
        case 0:
            // logout runs first so that updateLogoutButton then sees the logged-out state and
            // hides the button before the screen closes.
            logout();
            updateLogoutButton();
            YzTabMain.onLogout();
            finish();
            break;
        default:
        	break;
        }
    }
    
    @Override
    public void onClick(View view) {
        switch (view.getId()) {
        case R.id.title_bar_left:
            finish();
            break;
        case R.id.yz_setting_push_ly:
            // Both branches write the inverted flag; they differ only in the value stored.
            if (pushEnabled) {
                pushEnabled = false;
                applyPushSetting(pushEnabled);
            } else {
                pushEnabled = true;
                applyPushSetting(pushEnabled);
            }
            break;
        case R.id.yz_setting_listset_list:
            showListLayout();
            break;
        case R.id.yz_setting_listset_gird:
            showGridLayout();
            break;
        case R.id.yz_setting_abouts:
            Intent output = new Intent(this, YzAboutUs.class);
            startActivity(output);
            break;
        case R.id.yz_setting_feedback:
            Intent outputString = new Intent(this, YzFeedBack.class);
            startActivity(outputString);
            break;
        case R.id.yz_setting_customer:
            Intent intent = new Intent();
            intent.setAction(Intent.ACTION_DIAL);
            // ACTION_DIAL opens the dialer with the number filled in; it does not place the call.
            intent.setData(Uri.parse("tel:4000000000"));
            startActivity(intent);
            break;
        case R.id.yz_setting_checkup:
            // Offline taps only show a toast. Otherwise the progress indicator is shown first, and
            // the CheckupTask work runs on a new thread so it stays off the main thread.
            if (app.isNetworkAvailable()) {
                showProgress();
                Thread checkUpData = new Thread(new CheckupTask(this, null));
                checkUpData.start();
            } else {
            	showToast("您的网络有点小问题呢", 2);
            }
            break;
        case R.id.yz_setting_loginout:
            showLogoutDialog();
            break;
        case R.id.yz_setting_clearcache:
            clearImageCache();
            break;
        default:
            break;
        }
    }
    
    /**
     * 推送
     */
    private void applyPushSetting(boolean isCheck) {
        // The value is stored first and then read back from the app object, so JPush is resumed or
        // stopped according to what was actually stored. The same flag is then passed to the
        // inherited setPushEnabled.
        app.setPushEnabled(isCheck);
        if (app.isPushEnabled()) {
            JPushInterface.resumePush(getApplicationContext());
            pushIcon.setVisibility(View.VISIBLE);
        } else {
            JPushInterface.stopPush(getApplicationContext());
            pushIcon.setVisibility(View.GONE);
        }
        setPushEnabled(isCheck);
    }
    
    /**
     * 获取指定包的版本名
     */
    public String getVersionName(Context context, String packageName) {
        // Returns an empty string when the package is not installed. A null versionName on an
        // installed package becomes the text "null" through the concatenation.
        String versionName = "";
        try {
            PackageManager pm = context.getPackageManager();
            PackageInfo pinfo = pm.getPackageInfo(packageName, 0);
            versionName = pinfo.versionName;
        } catch (PackageManager.NameNotFoundException e) {
        }
        return versionName + "";
    }
    
    public void showDownloadDialog() {
        LinearLayout upgradeView = (LinearLayout) LayoutInflater.from(this).inflate(
                R.layout.layout_loadapk, null); // 自定义弹出窗体....进度条
        // The progress bar and text are captured before the download thread starts, so
        // getProgressBar and getProgressText return them while the download runs.
        progressBar = (ProgressBar) upgradeView.findViewById(R.id.down_pb);
        progressText = (TextView) upgradeView.findViewById(R.id.tv);
        upgradeView.setLayoutParams(new LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.MATCH_PARENT));
        ConfirmDialog dialog = new ConfirmDialog(this);
        dialog.setTitleText("版本更新进度提示");
        dialog.setCustomView(upgradeView);
        dialog.setNeutralButton("后台下载", new UpdateDialogListener(this));
        dialog.show();
        // The download starts right after the dialog is shown; the dialog does not wait for it or
        // block on it.
        new DownloadThread(this).start();
    }
    
    /**
     * Blocking download that must run off the main thread. It writes the response to
     * examplemall.apk in the app's external files directory, overwriting any earlier copy. It
     * reports through sendProgressMessage: YzTabMain.DOWNLOAD_NEED with a percentage per chunk,
     * DOWNLOAD_COMPLETE on completion, and DOWNLOAD_ERROR on a signature mismatch or any exception.
     */
    public void downloadApk(String Url) {
        float count = 0;
        int progress = 0;
        HttpClient client = new DefaultHttpClient();
        HttpGet get = new HttpGet(Url);
        InputStream is = null;
        FileOutputStream fileOutputStream = null;
        try {
            HttpResponse response = client.execute(get);
            HttpEntity entity = response.getEntity();
            // Content-Length of the reply, which is -1 when the server does not send it. In that
            // case no percentage messages are sent.
            float Maxprogress = entity.getContentLength();
            is = entity.getContent();
            if (is != null) {
                // If getExternalFilesDir returns null because external storage is unavailable,
                // toString throws, and the catch reports DOWNLOAD_ERROR.
                File pressFoldar = new File(getExternalFilesDir("files")
                        .toString(), "examplemall.apk");
                fileOutputStream = new FileOutputStream(pressFoldar);
                byte[] buf = new byte[1024];
                int ch = -1;
                while ((ch = is.read(buf)) != -1) { // 这是下载
                    fileOutputStream.write(buf, 0, ch);
                    count += ch;
                    if (Maxprogress > 0) {
                        // Float division, then truncation. With Maxprogress 2,048,000 and count
                        // 1,024,000, the result is 102,400,000 / 2,048,000 = 50. One message goes
                        // out per 1024-byte read, so the same percentage is often sent many times.
                        progress = (int) (count * 100 / Maxprogress);
                        sendProgressMessage(YzTabMain.DOWNLOAD_NEED, progress);
                    }
                }
                // The file is flushed and closed before the signature check, so PackageManager
                // parses a complete archive.
                fileOutputStream.flush();
                fileOutputStream.close();
                if (!hasSameSignature(pressFoldar)) {
                    // A mismatched file is deleted before returning; the finally block still runs
                    // to close the input stream.
                    pressFoldar.delete();
                    sendProgressMessage(YzTabMain.DOWNLOAD_ERROR, 0); // 通知UI线程更新界面
                    return;
                }
            }
            sendProgressMessage(YzTabMain.DOWNLOAD_COMPLETE, 0); // 通知UI线程更新界面
            fileOutputStream.flush();
            if (fileOutputStream != null) {
                fileOutputStream.close();
            }
        } catch (Exception e) {
            sendProgressMessage(YzTabMain.DOWNLOAD_ERROR, 0); // 通知UI线程更新界面
        } finally {
            // Both streams are closed whether the method returned normally, returned early or
            // threw; errors from closing are ignored.
            try {
                if (fileOutputStream != null) {
                    fileOutputStream.close();
                }
            } catch (IOException ignored) {
            }
            try {
                if (is != null) {
                    is.close();
                }
            } catch (IOException ignored) {
            }
        }
    }
    
    /**
     * Returns true only when PackageManager can parse the archive with at least one signature, its
     * package name equals this app's, and both signature arrays match element by element in the
     * same order. A failed parse, an empty signature list or a failed lookup of this app all give
     * false.
     */
    private boolean hasSameSignature(File apk) {
        PackageManager pm = getPackageManager();
        PackageInfo archive = pm.getPackageArchiveInfo(apk.getPath(), PackageManager.GET_SIGNATURES);
        if (archive == null || archive.signatures == null || archive.signatures.length == 0) {
            return false;
        }
        try {
            PackageInfo own = pm.getPackageInfo(getPackageName(), PackageManager.GET_SIGNATURES);
            return getPackageName().equals(archive.packageName)
                    && Arrays.equals(own.signatures, archive.signatures);
        } catch (PackageManager.NameNotFoundException e) {
            return false;
        }
    }

    /**
     * what carries the state code and arg1 the percentage; the states that are not progress send
     * 0.
     */
    private void sendProgressMessage(int what, int arg0) {
        Message message = new Message();
        message.what = what;
        message.arg1 = arg0;
        progressHandler.sendMessage(message);
    }

    /**
     * 获取activity的LogTag
     * @return
     */
    public static String getLogTag() {
        return logTag;
    }

    /**
     * @return the updateDialog
     */
    public static DownloadDialog getUpdateDialog(MySettings activity) {
        return activity.downloadDialog;
    }

    /**
     * @param updateDialog the updateDialog to set
     */
    public static void setUpdateDialog(MySettings activity, DownloadDialog updateDialog) {
        activity.downloadDialog = updateDialog;
    }

    /**
     * Static bridge so outside classes holding this activity can reach the private onResponse.
     */
    public static void dispatchResponse(MySettings activity, int businessType, String result) {
        activity.onResponse(businessType, result);
    }

    public static void showMessage(MySettings activity, String message, int type) {
        activity.showToast(message, type);
    }

    /**
     * @return the progressBar
     */
    public static ProgressBar getProgressBar(MySettings activity) {
        return activity.progressBar;
    }

    /**
     * @return the progressText
     */
    public static TextView getProgressText(MySettings activity) {
        return activity.progressText;
    }
    
    /**
     * Returns the downloadHelper field inherited from BaseActivity.
     */
    public static DownloadHelper getDelegate(MySettings activity) {
        return activity.downloadHelper;
    }

    public static void dismissProgress(MySettings activity) {
        activity.hideProgress();
    }
    
    public static Handler getCheckupHandler(MySettings activity) {
        return activity.checkupHandler;
    }
    
    public static void showProgress(MySettings activity) {
        activity.showProgress();
    }
    
    /**
     * Raw map type; the contents are those built by buildRequestParams.
     */
    public static LinkedHashMap getRequestParams(MySettings activity) {
        return activity.buildRequestParams();
    }
}
