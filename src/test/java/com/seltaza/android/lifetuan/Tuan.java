package com.seltaza.android.lifetuan;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.Wait;
import com.seltaza.android.ui.LoginYinzuo;
import com.seltaza.android.ui.LoginYinzuoTest;

import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import stubserver.StubServer;

/** What the group-buy screens' tests share: a registered client, logging in, popups and dialogs. */
final class Tuan {

	private Tuan() {
	}

	static void client() throws Exception {
		TestClient.register();
	}

	/** Logs the user in through the login screen (stand-in users: zhangwei/123456, lina2014/abc123). */
	static void login(String user, String pass) {
		LoginYinzuo login = LoginYinzuoTest.logIn(user, pass);
		Wait.until(login::isFinishing);
	}

	static <T extends Activity> T start(Class<T> type, Intent intent) {
		return Robolectric.buildActivity(type, intent).setup().get();
	}

	static Intent next(Activity activity) {
		return shadowOf(activity).getNextStartedActivity();
	}

	static PopupWindow popup() {
		return shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
	}

	/** The first view under root showing exactly this text. */
	static TextView text(View root, String text) {
		if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) {
			return (TextView) root;
		}
		if (root instanceof ViewGroup) {
			for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
				TextView found = text(((ViewGroup) root).getChildAt(i), text);
				if (found != null) {
					return found;
				}
			}
		}
		return null;
	}

	/** Presses the right-hand (yes) button of the dialog on top. */
	static void yes() {
		Dialog dialog = ShadowDialog.getLatestDialog();
		dialog.findViewById(R.id.confirm_dialog_right).performClick();
	}

	/** The stand-in's favourite of the user for the deal, or null. */
	static JsonObject favorite(int userId, int teamId) {
		for (JsonElement e : StubServer.store().array("tuan_favorites")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("user_id").getAsInt() == userId && f.get("tid").getAsInt() == teamId) {
				return f;
			}
		}
		return null;
	}

	/** The stand-in's order (by its id). */
	static JsonObject order(String orderId) {
		return StubServer.store().find("tuan_orders", "orderid", orderId);
	}

	/** The stand-in's newest order of the user. */
	static JsonObject lastOrder(int userId) {
		JsonObject last = null;
		for (JsonElement e : StubServer.store().array("tuan_orders")) {
			if (e.getAsJsonObject().get("user_id").getAsInt() == userId) {
				last = e.getAsJsonObject();
			}
		}
		return last;
	}
}
