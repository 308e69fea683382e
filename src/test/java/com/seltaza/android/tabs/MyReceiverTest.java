/*
 * Drives the push receiver by broadcasting JPush intents into the Robolectric application and
 * reading what it posted or started. push wraps a message in a message-received broadcast and
 * idles the main looper so the receiver has run before anything is asserted. The single test
 * checks that a full promotion message posts one notification opening the promotion, that a
 * message without text or one sent after pushes are switched off adds nothing, and that opening a
 * notification starts the tab main screen.
 */
package com.seltaza.android.tabs;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.app.Notification;
import android.app.NotificationManager;
import android.content.Context;
import android.content.Intent;
import android.os.Looper;

import com.seltaza.android.YzTabMain;
import com.seltaza.android.ui.YzCuxiaoDetail;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import cn.jpush.android.api.JPushInterface;

/** Push messages: a custom message becomes a notification that opens its screen. */
@RunWith(RobolectricTestRunner.class)
public class MyReceiverTest {

	/**
	 * The one application object for broadcasts, preferences and system services, so its shadow
	 * also records the activity started from the opened notification.
	 */
	private final Application app = RuntimeEnvironment.getApplication();

	private void push(String message) {
		Intent intent = new Intent(JPushInterface.ACTION_MESSAGE_RECEIVED);
		intent.putExtra(JPushInterface.EXTRA_MESSAGE, message);
		app.sendBroadcast(intent);
		// Broadcasts are delivered through the main looper; without idling, the receiver would not
		// have run yet and the notification count would still be zero.
		shadowOf(Looper.getMainLooper()).idle();
	}

	@Test
	public void promotionMessageNotifiesAndOpensThePromotion() {
		NotificationManager notifications = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
		push("{\"type\":1,\"topic\":\"粮油节\",\"message\":\"满99减20\",\"ref_id\":1,\"id\":9}");
		assertEquals(1, shadowOf(notifications).size());
		Notification shown = shadowOf(notifications).getAllNotifications().get(0);
		assertEquals("满99减20", shown.tickerText.toString());
		// getSavedIntent returns the Intent held by the PendingIntent, so its target and extras
		// are checked without firing it.
		Intent open = shadowOf(shown.contentIntent).getSavedIntent();
		assertEquals(YzCuxiaoDetail.class.getName(), open.getComponent().getClassName());
		// The message's ref_id of 1 is expected to arrive as the mc_id extra.
		assertEquals(1, open.getIntExtra("mc_id", 0));
		assertTrue(open.getBooleanExtra("ispush", false));

		// Without a message, or with pushes turned off, nothing is shown.
		push("{\"type\":1,\"topic\":\"粮油节\"}");
		// commit writes at once, so the next push already sees isPush turned off.
		app.getSharedPreferences("FirstPreferences", Context.MODE_PRIVATE).edit().putBoolean("isPush", false).commit();
		push("{\"type\":0,\"topic\":\"粮油节\",\"message\":\"满99减20\"}");
		// Still one: neither of the two later pushes added a notification.
		assertEquals(1, shadowOf(notifications).size());

		app.sendBroadcast(new Intent(JPushInterface.ACTION_NOTIFICATION_OPENED).putExtra(JPushInterface.EXTRA_NOTIFICATION_ID, 5));
		shadowOf(Looper.getMainLooper()).idle();
		assertEquals(YzTabMain.class.getName(), shadowOf(app).getNextStartedActivity().getComponent().getClassName());
	}
}
