/*
 * Runs the splash screen against the stub server and checks the registration it performs: a
 * non-empty clientId in the preferences, the server's certkey for that client stored beside it,
 * and Welcome started next.
 */
package com.seltaza.android;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Looper;

import com.seltaza.android.ui.LoginYinzuoTest;
import com.seltaza.android.ui.Welcome;

import java.time.Duration;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;

import stubserver.StubServer;

/** First start: the splash screen registers the client; its certkey serves the later requests. */
@RunWith(RobolectricTestRunner.class)
public class HelloYinzuoTest {

	@Test
	public void firstStartRegistersTheClientForLaterRequests() {
		TestServer.start();
		HelloYinzuo hello = Robolectric.buildActivity(HelloYinzuo.class).setup().get();
		Wait.until(() -> {
			// Each pass advances the main looper by 500 ms, so the splash screen's delayed steps
			// and posted replies run until it finishes.
			shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(500));
			return hello.isFinishing();
		});
		SharedPreferences client = hello.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
		String clientId = client.getString("clientId", "");
		assertTrue(clientId.length() > 0);
		assertEquals(StubServer.store().client(clientId).certkey, client.getString("certkey", ""));
		assertEquals(Welcome.class.getName(), shadowOf(hello).getNextStartedActivity().getComponent().getClassName());

		// Finally a login through the login screen must finish within the wait.
		Wait.until(LoginYinzuoTest.logIn("zhangwei", "123456")::isFinishing);
	}
}
