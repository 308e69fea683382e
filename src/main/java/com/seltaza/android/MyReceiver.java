/*
 * Receives JPush broadcasts, logs each action with all of its extras, and turns custom messages
 * into system notifications. A custom message's text is parsed with Gson into a YinzuoInfomation
 * kept in the info field; its type picks the screen a tap opens, and its topic and message become
 * the notification's title and text. The isPush flag in the FirstPreferences file decides whether
 * anything is shown. A tap on a notification the push library displayed itself brings YzTabMain to
 * the front.
 */
package com.seltaza.android;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.Bundle;
import android.util.Log;

import cn.jpush.android.api.JPushInterface;

import com.google.gson.Gson;
import com.seltaza.android.b2b.YzB2BHomeActivity;
import com.seltaza.android.domain.YinzuoInfomation;
import com.seltaza.android.ui.OrderDetail;
import com.seltaza.android.ui.YzCuxiaoDetail;

/**
 * 自定义接收器
 */
public class MyReceiver extends BroadcastReceiver {
	static final String tag = MyReceiver.class.getSimpleName();
	Gson gson = new Gson();
	private YinzuoInfomation info;

	@Override
	public void onReceive(Context context, Intent intent) {
		Bundle bundle = intent.getExtras();
		Log.d(tag, "[MyReceiver] onReceive - " + intent.getAction()
				+ ", extras: " + bundleToString(bundle));

		// Each branch matches the action against a JPush constant. Only the custom-message branch
		// builds a notification; the opened-notification branch starts an activity, and the rest
		// only log.
		if (JPushInterface.ACTION_REGISTRATION_ID.equals(intent.getAction())) {
			String regId = bundle
					.getString(JPushInterface.EXTRA_REGISTRATION_ID);
			Log.d(tag, "[MyReceiver] 接收Registration Id : " + regId);

		} else if (JPushInterface.ACTION_MESSAGE_RECEIVED.equals(intent
				.getAction())) {
			Log.d(tag, "[MyReceiver] 接收到推送下来的自定义消息: "
					+ bundle.getString(JPushInterface.EXTRA_MESSAGE));
			// The raw message text goes to showNotification, which parses it as JSON.
			showNotification(context, bundle.getString(JPushInterface.EXTRA_MESSAGE));

		} else if (JPushInterface.ACTION_NOTIFICATION_RECEIVED.equals(intent
				.getAction())) {
			Log.d(tag, "[MyReceiver] 接收到推送下来的通知");
			int notifactionId = bundle
					.getInt(JPushInterface.EXTRA_NOTIFICATION_ID);
			Log.d(tag, "[MyReceiver] 接收到推送下来的通知的ID: " + notifactionId);

		} else if (JPushInterface.ACTION_NOTIFICATION_OPENED.equals(intent
				.getAction())) {
			Log.d(tag, "[MyReceiver] 用户点击打开了通知");
			// FLAG_ACTIVITY_NEW_TASK is needed to start an activity from a receiver's Context,
			// which is not an Activity. CLEAR_TOP reuses an existing YzTabMain and closes the
			// activities above it.
			Intent i = new Intent(context, YzTabMain.class);
			i.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
					| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			context.startActivity(i);

		} else if (JPushInterface.ACTION_RICHPUSH_CALLBACK.equals(intent
				.getAction())) {
			Log.d(tag,
					"[MyReceiver] 用户收到到RICH PUSH CALLBACK: "
							+ bundle.getString(JPushInterface.EXTRA_EXTRA));

		} else if (JPushInterface.ACTION_CONNECTION_CHANGE.equals(intent
				.getAction())) {
			// Defaults to false when the extra is absent.
			boolean connected = intent.getBooleanExtra(
					JPushInterface.EXTRA_CONNECTION_CHANGE, false);
			Log.w(tag, "[MyReceiver]" + intent.getAction()
					+ " connected state change to " + connected);
		} else {
			Log.d(tag, "[MyReceiver] Unhandled intent - " + intent.getAction());
		}
	}

	// 打印所有的 intent extra 数据
	private static String bundleToString(Bundle bundle) {
		StringBuilder sb = new StringBuilder();
		// Each extra is read with the getter for its type: the notification id as int, the
		// connection flag as boolean, and everything else as String.
		for (String key : bundle.keySet()) {
			if (key.equals(JPushInterface.EXTRA_NOTIFICATION_ID)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getInt(key));
			} else if (key.equals(JPushInterface.EXTRA_CONNECTION_CHANGE)) {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getBoolean(key));
			} else {
				sb.append("\nkey:" + key + ", value:"
						+ bundle.getString(key));
			}
		}
		return sb.toString();
	}

	// 发送系统通知
	private void showNotification(Context context, String msg) {
		SharedPreferences shared = context.getSharedPreferences(
				"FirstPreferences", Context.MODE_PRIVATE);
		// A missing key reads as true, so notifications show unless the stored flag is false.
		Boolean isPush = Boolean.valueOf(shared.getBoolean("isPush", true));
		if (isPush) {
			Log.d(tag, msg);
			try {
				// Any parse exception is caught here, so a malformed message does not propagate
				// out of onReceive.
				info = gson.fromJson(msg, YinzuoInfomation.class);
			} catch (Exception e) {

			}
			// No notification is built without both a topic and a message.
			if (info == null || info.getTopic() == null || info.getMessage() == null)
				return;
			NotificationManager mNotificationManager = (NotificationManager) context
					.getSystemService(Context.NOTIFICATION_SERVICE);

			String notificationTitle;
			String notificationText;
			// Built with the field-based Notification API. FLAG_AUTO_CANCEL dismisses it when
			// tapped, and DEFAULT_SOUND plays the default sound.
			Notification notification = new Notification();
			notification.icon = R.drawable.yinzuo_logo;
			notification.tickerText = info.getMessage();
			notification.flags = Notification.FLAG_AUTO_CANCEL;
			notification.defaults = Notification.DEFAULT_SOUND;
			notification.audioStreamType = Notification.STREAM_DEFAULT;
			Intent intent;
			// The message type picks the tap target: 1 opens YzCuxiaoDetail, 2 opens OrderDetail
			// and 10 opens YzB2BHomeActivity, each given the ref id. Type 0 and any other value
			// open YzTabMain. Each case sets NEW_TASK because the intent is launched from outside
			// an activity.
			switch (info.getType()) {
			case 0:
				intent = new Intent(context, YzTabMain.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);

				break;
			case 1:
				intent = new Intent(context, YzCuxiaoDetail.class);
				intent.putExtra("mc_id", info.getRef_id());
				intent.putExtra("title", info.getTopic());
				intent.putExtra("ispush", true);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			case 2:
				intent = new Intent(context, OrderDetail.class);
				// OrderDetail receives the id as a String; for example, ref id 42 becomes "42".
				intent.putExtra("order_id", "" + info.getRef_id());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			case 10:
				intent = new Intent(context, YzB2BHomeActivity.class);
				intent.putExtra("shopId", info.getRef_id());
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
				break;
			default:
				intent = new Intent(context, YzTabMain.class);
				intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK
						| Intent.FLAG_ACTIVITY_CLEAR_TOP);
			}
			// The cast keeps the low 32 bits of the clock, so r can be negative. It is both the
			// request code and the notification id, which gives each notification its own
			// PendingIntent and slot. Two messages in the same millisecond share both values, and
			// the later one replaces the earlier.
			int r = (int) System.currentTimeMillis();
			PendingIntent pendIntent = PendingIntent.getActivity(context,
					r, intent, PendingIntent.FLAG_UPDATE_CURRENT);
			if (info.getTopic() != null) {
				notificationTitle = info.getTopic();
			} else {
				notificationTitle = "示例商城";
			}
			notificationText = info.getMessage();
			// setLatestEventInfo attaches the title, the text and the tap PendingIntent; notify
			// then posts the notification under id r.
			notification.setLatestEventInfo(context, notificationTitle,
					notificationText, pendIntent);
			mNotificationManager.notify(r, notification);
		}
	}
}
