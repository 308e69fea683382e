package com.seltaza.android.cart;

import android.app.Dialog;
import android.content.Context;
import android.view.View;
import android.widget.Button;
import android.widget.ListView;

import com.google.gson.Gson;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltaza.android.R;
import com.seltaza.android.TestClient;
import com.seltaza.android.domain.UserLoginInfo;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import stubserver.StubServer;

import unnamed.AesCrypt;
import unnamed.ServiceRequest;

/**
 * Test setup for the cart and order screens: a registered client logged in as a user of
 * stubs/server/data.json, saved in "YinzuoUser" the way the login screen saves it; call() sends one
 * request on that client and answers the decrypted reply.
 */
final class CartSession {

	private CartSession() {
	}

	static void login(String user, String pass) throws Exception {
		TestClient.register();
		String reply = call("shop.user.login", "{\"user\":\"" + user + "\",\"pass\":\"" + pass + "\"}");
		UserLoginInfo info = new Gson().fromJson(JsonParser.parseString(reply).getAsJsonObject().get("data"),
				UserLoginInfo.class);
		context().getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).edit().putBoolean("isLogin", true)
				.putInt("user_id", info.getUser_id()).putString("user_name", info.getUser_name()).commit();
	}

	static String call(String method, String json) throws Exception {
		Context context = context();
		String key = context.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).getString("certkey", "");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("clientId", context.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).getString("clientId", ""));
		params.put("requestMessages", URLEncoder.encode(new AesCrypt(key).encrypt(json), "UTF-8"));
		String reply = new ServiceRequest().call(context, method, params).getProperty("resultMessages").toString();
		return new AesCrypt(key).decrypt(reply);
	}

	/** A copy of the data file's order with this sn, as a new order of user userId; answers its sn. */
	static String copyOrder(String sn, int userId) {
		JsonArray orders = StubServer.store().array("orders");
		JsonObject order = StubServer.store().find("orders", "order_sn", sn).deepCopy();
		int id = StubServer.store().nextId("orders", "order_id_num");
		order.addProperty("order_id_num", id);
		order.addProperty("order_id", String.valueOf(id));
		order.addProperty("order_sn", "T" + id);
		order.addProperty("user_id", userId);
		orders.add(order);
		return "T" + id;
	}

	/** The goods of the data file with this id. */
	static JsonObject goods(int goodsId) {
		return StubServer.store().find("goods", "goods_id", String.valueOf(goodsId));
	}

	/** Lays the list out tall enough that all its rows are attached views. */
	static void layOut(ListView list) {
		list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
				View.MeasureSpec.makeMeasureSpec(8000, View.MeasureSpec.EXACTLY));
		list.layout(0, 0, 480, 8000);
	}

	/** Clicks the button with this id in the row at the list position. */
	static void clickInRow(ListView list, int position, int buttonId) {
		layOut(list);
		list.getChildAt(position - list.getFirstVisiblePosition()).findViewById(buttonId).performClick();
	}

	/** Presses the button with this text in the dialog shown last. */
	static void press(String text) {
		Dialog dialog = ShadowDialog.getLatestDialog();
		for (int id : new int[] { R.id.confirm_dialog_left, R.id.confirm_dialog_middle, R.id.confirm_dialog_right }) {
			Button button = (Button) dialog.findViewById(id);
			if (button.getVisibility() == View.VISIBLE && text.equals(button.getText().toString())) {
				button.performClick();
				return;
			}
		}
		throw new AssertionError("no button " + text);
	}

	private static Context context() {
		return RuntimeEnvironment.getApplication();
	}
}
