/*
 * Robolectric tests check the login screen against StubServer's users. logIn types a name and a
 * password and presses the button, then returns without waiting, so each caller waits for
 * finishing or for a toast. Other screens' tests reuse logIn to get a logged-in user. A successful
 * login leaves isLogin, user_id and user_name in the YinzuoUser preferences.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.widget.EditText;

import com.seltaza.android.BaseNoTitleActivity;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Log in against the stand-in server (users of stubs/server/data.json). */
@RunWith(RobolectricTestRunner.class)
public class LoginYinzuoTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * Types a name and password into the login screen and presses log in; after
	 * Wait.until(activity::isFinishing) the user is logged in (for other screens' tests too).
	 */
	public static LoginYinzuo logIn(String user, String pass) {
		// A new screen is built for each call, so earlier input never carries over.
		LoginYinzuo activity = Robolectric.buildActivity(LoginYinzuo.class).setup().get();
		((EditText) activity.findViewById(R.id.user_login_user_ed)).setText(user);
		((EditText) activity.findViewById(R.id.user_login_pwd_ed)).setText(pass);
		activity.findViewById(R.id.user_login_button).performClick();
		return activity;
	}

	@Test
	public void rightPasswordSavesTheLoginAndCloses() {
		LoginYinzuo activity = logIn("zhangwei", "123456");
		Wait.until(activity::isFinishing);
		// In the data, zhangwei has user_id 1. These preference keys are what the test expects a
		// login to leave.
		SharedPreferences user = activity.getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE);
		assertTrue(user.getBoolean("isLogin", false));
		assertEquals(1, user.getInt("user_id", 0));
		assertEquals("zhangwei", user.getString("user_name", ""));
	}

	@Test
	public void wrongPasswordShowsTheServerError() {
		// A wrong password needs the server reply, so the test waits for the toast. The login flag
		// stays false.
		LoginYinzuo activity = logIn("zhangwei", "wrong1");
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("用户名或密码错误。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
		assertFalse(activity.getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).getBoolean("isLogin", false));
	}

	@Test
	public void emptyFieldToastsAndSendsNothing() {
		// An empty password is rejected before any request, so the toast is there with no wait and
		// no request method was recorded.
		LoginYinzuo activity = logIn("zhangwei", "");
		assertEquals("用户名或密码不能为空哦", ShadowToast.getTextOfLatestToast());
		assertNull(BaseNoTitleActivity.getRequestMethod(activity));
	}
}
