/*
 * Robolectric tests check registration against StubServer. register fills in the form and, when
 * asked, requests an SMS code and reads it from the server store before pressing register.
 * Otherwise it sends the fixed code 123456. It returns without waiting, and each test waits for
 * the screen to finish or for the error toast.
 */
package com.seltaza.android.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;

import android.widget.CheckBox;
import android.widget.EditText;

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

/** Registration against the stand-in server; the SMS code is read from the server's state. */
@RunWith(RobolectricTestRunner.class)
public class RegisterYinzuoTest {

	@Before
	public void registerClient() throws Exception {
		TestClient.register();
	}

	/**
	 * Sets the text of the EditText with this id on the register screen.
	 */
	private static void type(RegisterYinzuo activity, int id, String text) {
		((EditText) activity.findViewById(id)).setText(text);
	}

	/** Fills the form (asking the server for a code first when askCode) and presses register. */
	private static RegisterYinzuo register(String user, String pass, String phone, boolean askCode) {
		RegisterYinzuo activity = Robolectric.buildActivity(RegisterYinzuo.class).setup().get();
		type(activity, R.id.user_login_phone_ed, phone);
		// Used only when askCode is false; the taken-name test depends on the server rejecting the
		// name.
		String code = "123456";
		if (askCode) {
			activity.findViewById(R.id.user_login_ver_tv).performClick();
			// The code appears in the store only after the server handles the request.
			Wait.until(() -> StubServer.store().verifyCode(phone) != null);
			code = StubServer.store().verifyCode(phone);
		}
		type(activity, R.id.user_login_user_ed, user);
		type(activity, R.id.user_login_pwd_ed, pass);
		type(activity, R.id.user_login_pwd2_ed, pass);
		type(activity, R.id.user_login_ver_ed, code);
		((CheckBox) activity.findViewById(R.id.reg_agree)).setChecked(true);
		activity.findViewById(R.id.user_reg_button).performClick();
		return activity;
	}

	@Test
	public void newUserIsStoredAndCanLogIn() {
		// A new name and phone, with a real code, must add the user to the store, and logging in
		// with it must then succeed.
		RegisterYinzuo activity = register("newbuyer01", "secret01", "13612345678", true);
		Wait.until(activity::isFinishing);
		assertNotNull(StubServer.store().find("users", "user_name", "newbuyer01"));
		LoginYinzuo login = LoginYinzuoTest.logIn("newbuyer01", "secret01");
		Wait.until(login::isFinishing);
	}

	@Test
	public void takenNameShowsTheServerError() {
		// zhangwei already exists, so the server's error toast shows and the screen stays open.
		RegisterYinzuo activity = register("zhangwei", "secret01", "13612340000", false);
		Wait.until(() -> ShadowToast.getTextOfLatestToast() != null);
		assertEquals("该用户名已被注册。", ShadowToast.getTextOfLatestToast());
		assertFalse(activity.isFinishing());
	}
}
