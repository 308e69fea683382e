/*
 * Logs a data-file user in for the account screen tests without driving the login screen. It
 * registers a client and calls shop.user.login directly with certkey-encrypted credentials. It
 * then writes the decoded user into the YinzuoUser preferences and the application.
 */
package com.seltaza.android.account;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.TestClient;
import com.seltaza.android.domain.UserLoginInfo;
import com.seltaza.android.domain.UserLoginInfoList;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

import org.robolectric.RuntimeEnvironment;

import unnamed.AesCrypt;
import unnamed.ServiceRequest;

/**
 * Test setup of the account screens: a registered client logged in as a data-file user, the way
 * the login screen leaves it (shop.user.login on the server, the "YinzuoUser" preferences and the
 * application's user and client, which a screen host sets too).
 */
final class AccountLogin {

	private AccountLogin() {
	}

	static void logIn(String user, String pass) throws Exception {
		TestClient.register();
		BaseApplication app = (BaseApplication) RuntimeEnvironment.getApplication();
		SharedPreferences client = app.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
		// The request body and the reply both use this cipher on the certkey that register just
		// saved, so register must run first.
		AesCrypt cipher = new AesCrypt(client.getString("certkey", ""));
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("clientId", client.getString("clientId", ""));
		params.put("requestMessages", URLEncoder.encode(cipher.encrypt("{\"user\":\"" + user + "\",\"pass\":\"" + pass
				+ "\"}"), "UTF-8"));
		String reply = new ServiceRequest().call(app, "shop.user.login", params).getProperty("resultMessages").toString();
		// The reply decrypts to a UserLoginInfoList whose data holds the user. Each of its fields
		// is copied under its own preference key, and isLogin marks the session.
		UserLoginInfo info = new Gson().fromJson(cipher.decrypt(reply), UserLoginInfoList.class).getData();
		app.getSharedPreferences("YinzuoUser", Context.MODE_PRIVATE).edit().putString("user_name", info.getUser_name())
				.putString("nick_name", info.getUser_nick()).putString("qq", info.getQq())
				.putString("mobile_phone", info.getMobile_phone()).putString("sex", info.getSex())
				.putString("province", info.getProvince()).putString("city", info.getCity())
				.putString("addr", info.getAddr()).putString("birthday", info.getBirthday())
				.putInt("points", info.getPoints()).putInt("user_id", info.getUser_id()).putInt("isvip", info.getIs_vip())
				.putBoolean("isLogin", true).commit();
		// The login is held both in the preferences and in the live application object, so a test
		// sees it through either.
		app.setLoggedIn(info.getUser_name(), info.getUser_id());
		app.setClientId(client.getString("clientId", ""));
	}
}
