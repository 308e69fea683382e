/*
 * Tests the MySettings screen and the about screen: the push and grid switches kept on
 * BaseApplication, the rows that start feedback or the dialer, cache clearing, log out, and the
 * update check. Log out is checked in shared preferences and in the stub server's client record,
 * found through the clientId preference. The update test edits the server's version object and
 * restores every saved key in finally, so later tests see the original version.
 */
package com.seltaza.android.account;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.view.View;
import android.widget.TextView;

import com.google.gson.JsonObject;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.R;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.MySettings;
import com.seltaza.android.ui.Welcome;
import com.seltaza.android.ui.YzAboutUs;
import com.seltaza.android.ui.YzFeedBack;

import org.junit.Rule;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

/** Settings: the switches and rows, log out, the update check; the about screen. */
@RunWith(RobolectricTestRunner.class)
public class MySettingsTest {

	@Rule
	public final ServerData data = new ServerData();

	private static MySettings open() {
		return Robolectric.buildActivity(MySettings.class).setup().get();
	}

	/**
	 * Polls until the latest toast equals text, for toasts that appear only after a server reply.
	 */
	private static void waitForToast(String text) {
		Wait.until(() -> text.equals(ShadowToast.getTextOfLatestToast()));
	}

	@Test
	public void switchesAndRowsDoTheirPart() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MySettings activity = open();
		BaseApplication app = (BaseApplication) activity.getApplication();
		assertEquals("版本：1.0", ((TextView) activity.findViewById(R.id.yz_setting_yzversion)).getText().toString());
		activity.findViewById(R.id.yz_setting_push_ly).performClick();
		// One tap turns push off and hides its tick.
		assertFalse(app.isPushEnabled());
		assertEquals(View.GONE, activity.findViewById(R.id.yz_setting_push_ly_img).getVisibility());
		activity.findViewById(R.id.yz_setting_listset_gird).performClick();
		// Choosing grid sets list mode 1 and shows the grid tick.
		assertEquals(1, app.getListGridMode());
		assertEquals(View.VISIBLE, activity.findViewById(R.id.yz_setting_listset_gird_img).getVisibility());
		activity.findViewById(R.id.yz_setting_feedback).performClick();
		assertEquals(YzFeedBack.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
		activity.findViewById(R.id.yz_setting_customer).performClick();
		Intent dial = shadowOf(activity).getNextStartedActivity();
		// Customer service only opens the dialer with the number filled in; ACTION_DIAL does not
		// place the call.
		assertEquals(Intent.ACTION_DIAL, dial.getAction());
		assertEquals("tel:4000000000", dial.getDataString());
		activity.findViewById(R.id.yz_setting_clearcache).performClick();
		assertEquals(activity.getString(R.string.clear_cache_over_text), ShadowToast.getTextOfLatestToast());
	}

	@Test
	public void logOutDropsTheLoginHereAndOnTheServer() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MySettings activity = open();
		activity.findViewById(R.id.yz_setting_loginout).performClick();
		ShadowDialog.getLatestDialog().findViewById(R.id.confirm_dialog_right).performClick();
		Wait.until(activity::isFinishing);
		assertFalse(activity.getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).getBoolean("isLogin", true));
		String clientId = activity.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).getString("clientId", "");
		// The server's client for this device, looked up by its stored clientId, must have user id
		// 0 after log out.
		assertEquals(0, StubServer.store().client(clientId).userId());

		// A fresh settings screen hides the log-out row once no one is logged in.
		assertEquals(View.GONE, open().findViewById(R.id.yz_setting_loginout).getVisibility());
	}

	@Test
	public void updateCheckOffersANewerVersionOnly() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		MySettings activity = open();
		ConnectivityManager network = (ConnectivityManager) activity.getSystemService(Context.CONNECTIVITY_SERVICE);
		NetworkInfo online = network.getActiveNetworkInfo();
		// With no active network, the check stops at a toast and asks the server nothing.
		shadowOf(network).setActiveNetworkInfo(null);
		activity.findViewById(R.id.yz_setting_checkup).performClick();
		assertEquals("您的网络有点小问题呢", ShadowToast.getTextOfLatestToast());
		shadowOf(network).setActiveNetworkInfo(online);
		activity.findViewById(R.id.yz_setting_checkup).performClick();
		// The server's version matches the app's 1.0, so the check only reports that it is up to
		// date.
		waitForToast("当前已是最新版本（1.0）");

		JsonObject version = StubServer.store().object("version");
		// deepCopy keeps the original values apart from the edits, so finally can restore them
		// even if an assertion fails.
		JsonObject saved = version.deepCopy();
		try {
			version.addProperty("versionCode", 2);
			version.addProperty("versionName", "1.1");
			// Not an APK: the download fails the signature check.
			version.addProperty("url", activity.getString(R.string.service_url));
			activity.findViewById(R.id.yz_setting_checkup).performClick();
			// The update dialog appears only after the version reply, so the test polls for it.
			Wait.until(() -> MySettings.getUpdateDialog(activity) != null);
			Dialog prompt = ShadowDialog.getLatestDialog();
			assertEquals("发现新版本 1.1，是否现在更新？",
					((TextView) prompt.findViewById(R.id.confirm_dialog_message)).getText().toString());
			prompt.findViewById(R.id.confirm_dialog_right).performClick();
			waitForToast("下载失败，请稍后再试");
		} finally {
			// Writing each saved key back overwrites the edited versionCode, versionName and url
			// with their original values.
			for (String key : saved.keySet()) {
				version.add(key, saved.get(key));
			}
		}
	}

	@Test
	public void aboutShowsTheVersionAndOpensTheGuide() throws Exception {
		AccountLogin.logIn("zhangwei", "123456");
		YzAboutUs activity = Robolectric.buildActivity(YzAboutUs.class).setup().get();
		assertEquals("版本：1.0", ((TextView) activity.findViewById(R.id.yz_setting_yzversion)).getText().toString());
		activity.findViewById(R.id.yz_setting_yzmypwd_ly).performClick();
		Intent guide = shadowOf(activity).getNextStartedActivity();
		assertEquals(Welcome.class.getName(), guide.getComponent().getClassName());
		// The default of true means the check passes only if is_first was put as false.
		assertFalse(guide.getBooleanExtra("is_first", true));
	}
}
