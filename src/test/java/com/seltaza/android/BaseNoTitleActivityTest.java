/*
 * Robolectric tests of the base screen class, run on a built login screen against the stub server.
 * Two tests send real requests through sendRequest and collect the replies on a main-looper
 * Handler, with Wait.until idling the looper until a reply arrives. The third checks that saved
 * login info and cart count reach a freshly built screen, and that logout clears them.
 */
package com.seltaza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.widget.TextView;

import com.seltaza.android.domain.UserLoginInfo;
import com.seltaza.android.ui.LoginYinzuo;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowDialog;

/** The base rules the screens rest on: one request slot, the error dialog, login and cart prefs. */
@RunWith(RobolectricTestRunner.class)
public class BaseNoTitleActivityTest {

	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Message.obtain copies the message, because the looper recycles the original once
			// handleMessage returns.
			replies.add(Message.obtain(msg));
		}
	};
	private BaseNoTitleActivity activity;

	@Before
	public void open() throws Exception {
		// Registering stores the clientId and certkey the activity needs, so it must come before
		// the activity is built.
		TestClient.register();
		activity = Robolectric.buildActivity(LoginYinzuo.class).setup().get();
	}

	private LinkedHashMap<String, String> loginParams() throws Exception {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("clientId", activity.app.getClientId());
		// The credentials are encrypted with the activity's own cipher and URL-encoded, the same
		// requestMessages form every request here sends.
		params.put("requestMessages", URLEncoder.encode(activity.aesCrypt.encrypt("{\"user\":\"zhangwei\",\"pass\":\"123456\"}"), "UTF-8"));
		return params;
	}

	@Test
	public void aNewRequestCancelsTheRunningOne() throws Exception {
		activity.sendRequest(handler, "shop.user.login", loginParams(), 1);
		// The second call replaces the first before it answers, so exactly one reply is expected
		// and its arg1 is 2. A what of 0 marks success, and the reply text is also in the data
		// bundle under MResultStr.
		activity.sendRequest(handler, "shop.user.login", loginParams(), 2);
		Wait.until(() -> !replies.isEmpty());
		assertEquals(1, replies.size());
		assertEquals(0, replies.get(0).what);
		assertEquals(2, replies.get(0).arg1);
		assertEquals(replies.get(0).obj, replies.get(0).getData().getString("MResultStr"));
		assertTrue(activity.aesCrypt.decrypt((String) replies.get(0).obj).contains("\"user_id\":1"));
	}

	@Test
	public void aFailedRequestShowsTheErrorDialogAndSends256() throws Exception {
		activity.sendRequest(handler, "shop.no.such", loginParams(), 7);
		Wait.until(() -> !replies.isEmpty());
		// A what of 256 marks the failed request, while arg1 still carries the caller's request
		// type, 7.
		assertEquals(256, replies.get(0).what);
		assertEquals(7, replies.get(0).arg1);
		Dialog dialog = ShadowDialog.getLatestDialog();
		assertTrue(dialog.isShowing());
		assertEquals("发生了点小意外", ((TextView) dialog.findViewById(R.id.confirm_dialog_title)).getText().toString());
	}

	@Test
	public void loginAndCartCountReachTheNextScreenUntilLogout() {
		UserLoginInfo info = new UserLoginInfo();
		info.setUser_id(3);
		info.setUser_name("wangfang");
		activity.saveLoginInfo(info);
		activity.saveCartNum(4);
		// A second screen built after saving must see both values, so they were stored outside the
		// first activity.
		BaseNoTitleActivity next = Robolectric.buildActivity(LoginYinzuo.class).setup().get();
		assertTrue(next.app.isLogin());
		assertEquals(3, next.app.getUserId());
		assertEquals(4, next.app.getCartCount());
		assertEquals(4, next.getCartNum());

		// Logout on the second screen must reset what a third screen reads: logged out, with user
		// id 0.
		next.logout();
		BaseNoTitleActivity after = Robolectric.buildActivity(LoginYinzuo.class).setup().get();
		assertFalse(after.app.isLogin());
		assertEquals(0, after.app.getUserId());
	}
}
