package com.seltaza.android.goods;

import android.app.Activity;
import android.content.Intent;
import android.widget.EditText;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.LoginYinzuo;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;

import static org.robolectric.Shadows.shadowOf;

/** Setup of the goods screens' tests: a registered client, logged in through the login screen. */
final class GoodsTests {

	private GoodsTests() {
	}

	/** Registers the client and logs in as the data file's user (user_id 1 is zhangwei). */
	static void logIn(String user, String pass) throws Exception {
		TestClient.register();
		LoginYinzuo login = Robolectric.buildActivity(LoginYinzuo.class).setup().get();
		((EditText) login.findViewById(R.id.user_login_user_ed)).setText(user);
		((EditText) login.findViewById(R.id.user_login_pwd_ed)).setText(pass);
		login.findViewById(R.id.user_login_button).performClick();
		Wait.until(login::isFinishing);
	}

	/** The intent the activity started last, or null. */
	static Intent started(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static Intent intent(Class<?> screen) {
		return new Intent(RuntimeEnvironment.getApplication(), screen);
	}
}
