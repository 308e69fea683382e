package com.seltaza.android.b2b;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.view.View;
import android.view.ViewGroup;
import android.widget.HeaderViewListAdapter;
import android.widget.ListView;

import com.google.gson.Gson;
import com.seltaza.android.Wait;
import com.seltaza.android.domain.B2BHomeInfoList;
import com.seltaza.android.ui.LoginYinzuoTest;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import org.robolectric.RuntimeEnvironment;

import unnamed.AesCrypt;
import unnamed.ServiceRequest;

/** Shared steps of the B2B screens' tests (shops and goods of stubs/server/data.json). */
final class B2BTests {

	private B2BTests() {
	}

	/** Logs the user in through the login screen. */
	static void logIn(String user, String pass) {
		Activity login = LoginYinzuoTest.logIn(user, pass);
		Wait.until(login::isFinishing);
	}

	/** A market's home data as the market screen gets it (shop.b2b.indexMarket), for its tabs' "info" extra. */
	static B2BHomeInfoList marketInfo(int shopId) throws Exception {
		Context context = RuntimeEnvironment.getApplication();
		SharedPreferences client = context.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
		AesCrypt aes = new AesCrypt(client.getString("certkey", ""));
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("clientId", client.getString("clientId", ""));
		params.put("requestMessages", URLEncoder.encode(aes.encrypt("{\"shop_id\":\"" + shopId + "\",\"user_id\":\"0\"}"), "UTF-8"));
		String reply = new ServiceRequest().call(context, "shop.b2b.indexMarket", params).getProperty("resultMessages").toString();
		return new Gson().fromJson(aes.decrypt(reply), B2BHomeInfoList.class);
	}

	/** The list's row at position (headers included), as its adapter makes it. */
	static View row(ListView list, int position) {
		return list.getAdapter().getView(position, null, list);
	}

	/** Cell column of the grid row at position (headers included). */
	static View cell(ListView list, int position, int column) {
		return ((ViewGroup) row(list, position)).getChildAt(column);
	}

	static int headers(ListView list) {
		return ((HeaderViewListAdapter) list.getAdapter()).getHeadersCount();
	}

	/** The activity the screen started last, with its class checked by name. */
	static Intent started(Activity activity, String className) {
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(className, intent.getComponent().getClassName());
		return intent;
	}
}
