/*
 * Hosts the app's main five-tab screen and its self-update flow. initTabs binds the home, search,
 * category, cart and profile activities to a TabHost and lets a RadioGroup drive it. The tab
 * buttons, badges and group are static, so other screens can switch tabs or change the cart badge
 * through static methods once an instance has run onCreate. onCreate also registers the screen
 * with YinzuoBaseService and, when the app reports a network, starts a VersionCheckTask thread.
 * For an update, showUpdateProgress shows a progress dialog and starts an ApkDownloadThread.
 * downloadApk streams the APK to external storage, reports progress, completion or error to
 * messageHandler, and keeps the file only if its signatures match the installed app's.
 */
package com.seltaza.android;

import android.app.TabActivity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.os.Bundle;
import android.os.Handler;
import android.os.Message;
import android.util.Log;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.TabHost;
import android.widget.TextView;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.ui.MyYinzuo;
import com.seltaza.android.ui.YzCategoryBate;
import com.seltaza.android.ui.YzHomeBate;
import com.seltaza.android.ui.YzSearch;
import com.seltaza.android.widget.SquareTextView;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.util.Arrays;

import org.apache.http.HttpEntity;
import org.apache.http.HttpResponse;
import org.apache.http.client.HttpClient;
import org.apache.http.client.methods.HttpGet;
import org.apache.http.impl.client.DefaultHttpClient;

import unnamed.ApkDownloadThread;
import unnamed.BackgroundDownloadListener;
import unnamed.ConfirmDialog;
import unnamed.DownloadDialog;
import unnamed.MessageHandler;
import unnamed.TabChangeListener;
import unnamed.UiHandler;
import unnamed.VersionCheckTask;

public class YzTabMain extends TabActivity {
	private static final String tag = YzTabMain.class.getSimpleName();

	public DownloadDialog updater = null;

	public static int tabIndex;
	/**
	 * Static so the static tab and badge methods can reach them, and each new instance overwrites
	 * them. selectHomeTab and selectSearchTab throw NullPointerException if called before initTabs
	 * has set tabGroup.
	 */
	private static RadioButton homeTab;
	private static RadioButton searchTab;
	private static RadioButton channelTab;
	private static RadioButton cartTab;
	private static RadioButton profileTab;
	public BaseApplication app;
	private static SquareTextView cartBadge;
	private static SquareTextView messageBadge;
	private static RadioGroup tabGroup;

	private ProgressBar progressBar;
	private TextView progressText;
	/**
	 * Values for Message.what sent to messageHandler. DOWNLOAD_NEED carries a percent in arg1; the
	 * other two carry 0.
	 */
	public static final int DOWNLOAD_NEED = 1;
	public static final int DOWNLOAD_COMPLETE = 2;
	public static final int DOWNLOAD_ERROR = -1;

	private Handler uiHandler = new UiHandler(this);
	/**
	 * Receives every download message from postMessage; uiHandler is handed out through
	 * getUiHandler.
	 */
	private Handler messageHandler = new MessageHandler(this);

	private void postMessage(int type, int percent) {
		// arg1 holds the percent, from 0 to 100 when the content length is known.
		Message message = new Message();
		message.what = type;
		message.arg1 = percent;
		messageHandler.sendMessage(message);
	}

	/**
	 * Blocking network and file I/O, so it must run off the main thread. It overwrites
	 * seltaza.apk in the app's external "files" dir.
	 */
	public void downloadApk(String url) {

		// Its connection manager is shut down in finally, so the client is released whether the
		// download succeeds or fails.
		HttpClient client = new DefaultHttpClient();
		HttpGet getMethod = new HttpGet(url);
		HttpResponse response;
		FileOutputStream fos = null;
		InputStream inputStream = null;
		try {

			response = client.execute(getMethod);
			HttpEntity entity = response.getEntity();
			// Percent = 100 × bytes read / content length; 512 KB of 2048 KB gives 25.
			// getContentLength() returns -1 when the server sends no length, and the percent then
			// stays 0.
			float fileSize = entity.getContentLength();
			float accumulated = 0;
			inputStream = entity.getContent();
			if (inputStream != null) {

				// The app-specific external directory with a "files" subdirectory.
				// FileOutputStream truncates any earlier seltaza.apk.
				File file = new File(getExternalFilesDir("files").toString(),
						"seltaza.apk");
				fos = new FileOutputStream(file);
				byte[] bytes = new byte[1024];
				int count = -1;
				// Reads up to 1024 bytes per pass and posts one progress message per pass, so a
				// 2048 KB file posts about 2048 messages.
				while ((count = inputStream.read(bytes)) != -1) {
					fos.write(bytes, 0, count);
					accumulated += count;
					postMessage(DOWNLOAD_NEED,
							(int) (fileSize > 0 ? 100.0F * accumulated / fileSize : 0));
				}
				// The file is checked only after it has been fully written. On a mismatch the
				// stream is closed, the file is deleted and DOWNLOAD_ERROR is posted, and finally
				// still runs its cleanup.
				if (!hasSameSigner(file)) {
					fos.close();
					file.delete();
					postMessage(DOWNLOAD_ERROR, 0);
					return;
				}
			}
			if (fos != null) {
				fos.flush();
				fos.close();
			}
			postMessage(DOWNLOAD_COMPLETE, 0);
		} catch (Exception e) {
			// Any exception thrown in the try ends here as DOWNLOAD_ERROR.
			postMessage(DOWNLOAD_ERROR, 0);
		} finally {
			// Each close has its own try, so one failure cannot skip the other close or the
			// shutdown.
			try {
				if (fos != null) {
					fos.close();
				}
			} catch (Exception e) {
			}
			try {
				if (inputStream != null) {
					inputStream.close();
				}
			} catch (Exception e) {
			}
			client.getConnectionManager().shutdown();
		}

	}

	/**
	 * Returns false when the archive cannot be parsed, has no signatures or names a different
	 * package. Otherwise Arrays.equals requires the same signatures, in the same order, as the
	 * installed package.
	 */
	private boolean hasSameSigner(File apk) {
		PackageManager pm = getPackageManager();
		PackageInfo archive = pm.getPackageArchiveInfo(apk.getAbsolutePath(),
				PackageManager.GET_SIGNATURES);
		if (archive == null || archive.signatures == null
				|| !getPackageName().equals(archive.packageName)) {
			return false;
		}
		try {
			PackageInfo installed = pm.getPackageInfo(getPackageName(),
					PackageManager.GET_SIGNATURES);
			return Arrays.equals(installed.signatures, archive.signatures);
		} catch (PackageManager.NameNotFoundException e) {
			return false;
		}
	}

	public static ProgressBar getProgressBar(YzTabMain yzTabMain) {
		return yzTabMain.progressBar;
	}

	public static TextView getProgressText(YzTabMain yzTabMain) {
		return yzTabMain.progressText;
	}

	public static Handler getUiHandler(YzTabMain yzTabMain) {
		return yzTabMain.uiHandler;
	}

	public static String getTag() {
		return tag;
	}

	public String getVersionName(Context context, String packageName) {
		PackageInfo packageInfo;
		String versionName = "";
		try {
			packageInfo = context.getPackageManager().getPackageInfo(
					packageName, 0);
			versionName = packageInfo.versionName;
		} catch (PackageManager.NameNotFoundException e) {
		}
		// Concatenating with "" turns a null versionName into the string "null"; a missing package
		// returns "".
		versionName = versionName + "";
		return versionName;
	}

	public static void selectHomeTab() {
		tabGroup.check(homeTab.getId());
	}

	public static void selectSearchTab() {
		tabGroup.check(searchTab.getId());
	}

	/**
	 * When cartBadge is set, the badge is made visible even for 0. Counts below 100 are shown as
	 * they are, so 7 shows "7"; 100 or more shows "99+".
	 */
	public static void updateCartBadge(int num) {
		if (cartBadge != null) {
			cartBadge.setVisibility(View.VISIBLE);
			if (num < 100) {
				cartBadge.setText("" + num);
			} else {
				cartBadge.setText("99+");
			}
		}
	}

	public static void hideCartBadge() {
		if (cartBadge != null) {
			cartBadge.setVisibility(View.GONE);
		}
	}

	// Name the settings screen uses on logout.
	public static void onLogout() { hideCartBadge(); }

	/**
	 * Tabs are added in a fixed order, and each tag matches the id name of its radio button. The
	 * RadioGroup and its TabChangeListener are set last, and the listener is given the TabHost.
	 */
	public void initTabs() {
		homeTab = (RadioButton) findViewById(R.id.main_tab_home);
		searchTab = (RadioButton) findViewById(R.id.main_tab_search);
		channelTab = (RadioButton) findViewById(R.id.main_tab_channel);
		cartTab = (RadioButton) findViewById(R.id.main_tab_cart);
		profileTab = (RadioButton) findViewById(R.id.main_tab_profile);

		TabHost tabHost = getTabHost();
		tabHost.addTab(tabHost
				.newTabSpec("main_tab_home")
				.setIndicator("main_tab_home")
				.setContent(
						new Intent(YzTabMain.this, YzHomeBate.class)));
		tabHost.addTab(tabHost.newTabSpec("main_tab_search")
				.setIndicator("main_tab_search")
				.setContent(new Intent(this, YzSearch.class)));
		tabHost.addTab(tabHost.newTabSpec("main_tab_channel")
				.setIndicator("main_tab_channel")
				.setContent(new Intent(this, YzCategoryBate.class)));
		tabHost.addTab(tabHost.newTabSpec("main_tab_cart")
				.setIndicator("main_tab_cart")
				.setContent(new Intent(this, B2BCartActivity.class)));
		tabHost.addTab(tabHost.newTabSpec("main_tab_profile")
				.setIndicator("main_tab_profile")
				.setContent(new Intent(this, MyYinzuo.class)));

		tabGroup = (RadioGroup) findViewById(R.id.main_radio);
		tabGroup.setOnCheckedChangeListener(new TabChangeListener(this, tabHost));
	}

	public void showUpdateProgress() {
		LayoutInflater inflater = LayoutInflater.from(this);
		// Inflated without a parent, so the layout params are set by hand below.
		LinearLayout layout = (LinearLayout) inflater.inflate(
				R.layout.layout_loadapk, null);
		progressBar = (ProgressBar) layout.findViewById(R.id.down_pb);
		progressText = (TextView) layout.findViewById(R.id.tv);

		layout.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.FILL_PARENT,
				ViewGroup.LayoutParams.FILL_PARENT));
		// A local dialog, separate from the updater field. Its button is handled by
		// BackgroundDownloadListener.
		ConfirmDialog updater = new ConfirmDialog(this);
		updater.setTitleText("版本更新进度提示");
		updater.setContentLayout(layout);
		updater.setButton("后台下载", new BackgroundDownloadListener(this));
		updater.show();

		// Started only after progressBar and progressText have been assigned; getProgressBar and
		// getProgressText return these views.
		ApkDownloadThread downloadThread = new ApkDownloadThread(this);
		downloadThread.start();
	}

	@Override
	public void onCreate(Bundle savedInstanceState) {
		super.onCreate(savedInstanceState);
		setContentView(R.layout.tab_main);
		// Registered under its simple class name, so a newer YzTabMain replaces the older entry in
		// the registry.
		YinzuoBaseService
				.registerActivity(this, YzTabMain.tag);
		app = (BaseApplication) getApplication();
		// Badges are looked up before initTabs runs. updateCartBadge and hideCartBadge do nothing
		// while cartBadge is null.
		cartBadge = (SquareTextView) findViewById(R.id.yz_shopcart_img);
		messageBadge = (SquareTextView) findViewById(R.id.yz_new_message_img);
		initTabs();

		/* 检查版本 */
		if (app.isNetworkAvailable()) {
			Thread thread = new Thread(new VersionCheckTask(this, null));
			thread.start();
		}
	}

	@Override
	protected void onResume() {
		// A set show-cart flag switches to the cart tab once and then clears; so does the show-home flag for the home tab.
		if (app.isShowCart()) {
			// Checks cartTab directly, because there is no select method for the cart tab.
			tabGroup.check(cartTab.getId());
			app.setShowCart(false);
		}
		if (app.isShowHome()) {
			selectHomeTab();
			app.setShowHome(false);
		}
		super.onResume();
	}

	@Override
	protected void onSaveInstanceState(Bundle outState) {
		Log.d(tag, "onSaveInstanceState");
		super.onSaveInstanceState(outState);
	}
}
