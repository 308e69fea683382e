/*
 * Robolectric tests check password reset by SMS code against StubServer. Setup adds users straight
 * into the server store, and the SMS code is read back from that store. open fills in the user
 * name extra and the phone, then asks for a code and returns without waiting. Each test then waits
 * for the code or for the error toast.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;

import android.content.Intent;
import android.widget.EditText;

import com.google.gson.JsonObject;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

import stubserver.StubServer;

import static org.robolectric.Shadows.shadowOf;

/** Password reset by SMS code against the stand-in server. */
@RunWith(RobolectricTestRunner.class)
public class LoginYinzuoForgetTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	private static LoginYinzuoForget open(String user, String phone) {
		// The user name comes in through the userName extra, as the login screen would pass it.
		Intent intent = new Intent().putExtra("userName", user);
		LoginYinzuoForget activity = Robolectric.buildActivity(LoginYinzuoForget.class, intent).setup().get();
		((EditText) activity.findViewById(R.id.user_login_phone_ed)).setText(phone);
		// The code request is only sent here, so callers must wait before reading the code.
		activity.findViewById(R.id.user_login_ver_tv).performClick();
		return activity;
	}

	@Test
	public void codeResetsThePasswordAndLoginWorksWithTheNewOne() {
		JsonObject user = new JsonObject();
		// The user is added straight into the server store with the next free user_id, so the
		// reset has an account bound to this phone.
		user.addProperty("user_id", StubServer.store().nextId("users", "user_id"));
		user.addProperty("user_name", "forgetful1");
		user.addProperty("pass", "oldpass1");
		user.addProperty("mobile_phone", "13512345678");
		StubServer.store().array("users").add(user);

		LoginYinzuoForget activity = open("forgetful1", "13512345678");
		// The code exists only after the server handles the request, hence the wait.
		Wait.until(() -> StubServer.store().verifyCode("13512345678") != null);
		((EditText) activity.findViewById(R.id.user_login_pwd_ed)).setText("newpass1");
		((EditText) activity.findViewById(R.id.user_login_pwd2_ed)).setText("newpass1");
		((EditText) activity.findViewById(R.id.user_login_ver_ed)).setText(StubServer.store().verifyCode("13512345678"));
		activity.findViewById(R.id.user_login_button).performClick();
		// A successful reset closes the screen and starts the login screen.
		Wait.until(activity::isFinishing);
		assertEquals(LoginYinzuo.class.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());

		// Logging in with the new password proves the server stored it.
		LoginYinzuo login = LoginYinzuoTest.logIn("forgetful1", "newpass1");
		Wait.until(login::isFinishing);
	}

	@Test
	public void phoneOfNoUserShowsTheServerError() {
		// Neither the user nor this phone is in the data, so the server's error toast must show
		// and the screen must stay open.
		LoginYinzuoForget activity = open("nobody01", "13598765432");
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该手机号码没有绑定用户。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
