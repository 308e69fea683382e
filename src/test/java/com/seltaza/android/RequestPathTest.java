/*
 * Tests the fragment request path against the stub server. Setup registers the client, attaches a
 * BaseFragment to a bare FragmentActivity and reads the issued certkey. Each test then sends a
 * login through startSoapRequest and checks the reply posted to a main-looper Handler.
 */
package com.seltaza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.support.v4.app.FragmentActivity;

import java.net.URLEncoder;
import java.util.ArrayList;
import java.util.LinkedHashMap;
import java.util.List;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import unnamed.AesCrypt;

/**
 * Register client, then a request through a fragment's request path (SoapTask, RequestHelper,
 * the ksoap2 stand-in) encrypted with the issued certkey.
 */
@RunWith(RobolectricTestRunner.class)
public class RequestPathTest {

	private final List<Message> replies = new ArrayList<Message>();
	private final Handler handler = new Handler(Looper.getMainLooper()) {
		@Override
		public void handleMessage(Message msg) {
			// Copied because the looper recycles the original after this call.
			replies.add(Message.obtain(msg));
		}
	};
	private BaseFragment fragment;
	private String certKey;

	@Before
	public void registerAndOpen() throws Exception {
		TestClient.register();
		FragmentActivity host = Robolectric.buildActivity(FragmentActivity.class).setup().get();
		fragment = new BaseFragment();
		host.getSupportFragmentManager().beginTransaction().add(fragment, "request").commit();
		// Running the pending transactions now attaches the fragment, so getActivity is non-null
		// when the tests build parameters.
		host.getSupportFragmentManager().executePendingTransactions();
		SharedPreferences client = host.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
		certKey = client.getString("certkey", "");
	}

	private LinkedHashMap<String, String> loginParams() throws Exception {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		params.put("clientId", fragment.getActivity().getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE).getString("clientId", ""));
		// The body is encrypted with a new AesCrypt on the saved certkey, and the reply is
		// decrypted with the same key below.
		params.put("requestMessages", URLEncoder.encode(new AesCrypt(certKey).encrypt("{\"user\":\"zhangwei\",\"pass\":\"123456\"}"), "UTF-8"));
		return params;
	}

	@Test
	public void theIssuedCertkeyEncryptsLaterRequests() throws Exception {
		assertFalse(certKey.isEmpty());
		fragment.startSoapRequest(handler, "shop.user.login", loginParams(), 5);
		Wait.until(() -> !replies.isEmpty());
		// Unlike the activity path, the fragment path reports the request type in what; here it is
		// 5.
		assertEquals(5, replies.get(0).what);
		String reply = new AesCrypt(certKey).decrypt((String) replies.get(0).obj);
		assertTrue(reply, reply.contains("\"errno\":0") && reply.contains("\"user_id\":1"));
	}

	@Test
	public void aFailedFragmentRequestSendsNoText() throws Exception {
		fragment.startSoapRequest(handler, "shop.no.such", loginParams(), 6);
		Wait.until(() -> !replies.isEmpty());
		assertEquals(6, replies.get(0).what);
		// A failed call still answers with the request type but leaves obj null, which is the case
		// YunEHandler reports as a network error.
		assertNull(replies.get(0).obj);
	}
}
