package com.seltaza.android;

import android.content.Context;
import android.util.Base64;

import com.google.gson.Gson;
import com.seltaza.android.domain.ClientInfo;
import com.seltaza.android.domain.ClientKeyInfo;

import java.util.LinkedHashMap;

import org.robolectric.RuntimeEnvironment;

import unnamed.AesCrypt;
import unnamed.ServiceRequest;

/**
 * Test setup: starts the stand-in server and registers this app as a client the way the splash
 * screen does (shop.client.register, plain Base64 ClientInfo, reply under the key ""), saving
 * clientId/certkey in the "yzClientAndroid" preferences that every screen reads in onCreate.
 */
public final class TestClient {

	private TestClient() {
	}

	public static void register() throws Exception {
		TestServer.start();
		Context context = RuntimeEnvironment.getApplication();
		ClientInfo info = new ClientInfo();
		info.setSerial_code("robolectric");
		info.setType(1);
		info.setOs_name("Android");
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("clientId", "");
		params.put("requestMessages", Base64.encodeToString(new Gson().toJson(info).getBytes("UTF-8"), Base64.DEFAULT));
		String reply = new ServiceRequest().call(context, "shop.client.register", params).getProperty("resultMessages").toString();
		ClientKeyInfo key = new Gson().fromJson(new AesCrypt("").decrypt(reply), ClientKeyInfo.class);
		context.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).edit()
				.putString("clientId", key.getClient_no()).putString("certkey", key.getCertkey()).commit();
	}
}
