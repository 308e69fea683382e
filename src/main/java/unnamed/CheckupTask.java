package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltaza.android.ui.MySettings;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * The settings' update check, off the main thread: asks the server for the latest version
 * ("shop.util.version": data {"versionCode","versionName","url","force"}) and tells the
 * settings' CheckupHandler: what 1 with the newer versionName (its APK address kept for the
 * download), 0 when the installed one is the latest (obj = its versionName), -1 when the check
 * failed.
 */
public class CheckupTask implements Runnable {

	private static String apkUrl;

	private final MySettings activity;

	public CheckupTask(MySettings activity, Object unused) {
		this.activity = activity;
	}

	/** The APK address of the newer version found last. */
	static String getApkUrl() {
		return apkUrl;
	}

	@Override
	public void run() {
		Message message = MySettings.getCheckupHandler(activity).obtainMessage(-1);
		try {
			SharedPreferences client = activity.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
			AesCrypt cipher = new AesCrypt(client.getString("certkey", ""));
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("clientId", client.getString("clientId", ""));
			params.put("requestMessages", URLEncoder.encode(cipher.encrypt("{}"), "UTF-8"));
			String reply = new ServiceRequest().call(activity, "shop.util.version", params).getProperty("resultMessages")
					.toString();
			JsonObject data = JsonParser.parseString(cipher.decrypt(reply)).getAsJsonObject().getAsJsonObject("data");
			int installed = activity.getPackageManager().getPackageInfo(activity.getPackageName(), 0).versionCode;
			if (data.get("versionCode").getAsInt() > installed) {
				apkUrl = data.get("url").getAsString();
				message.what = 1;
				message.obj = data.get("versionName").getAsString();
			} else {
				message.what = 0;
				message.obj = activity.getVersionName(activity, activity.getPackageName());
			}
		} catch (Exception e) {
			message.what = -1;
		}
		message.sendToTarget();
	}
}
