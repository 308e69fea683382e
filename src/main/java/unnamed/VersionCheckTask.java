package unnamed;

import android.content.Context;
import android.content.SharedPreferences;
import android.os.Message;
import android.util.Log;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.seltaza.android.BaseApplication;
import com.seltaza.android.YzTabMain;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * Asks the server for the latest version ("shop.util.version": data {"versionCode",
 * "versionName","url","force"}); a newer one is offered through the tab screen's UI handler
 * (what 1, arg1 = 1 when forced, obj = versionName) and its APK address kept for the download.
 * A forced update blocks requests until updated.
 */
public class VersionCheckTask implements Runnable {

	private static String apkUrl;

	private final YzTabMain tab;

	public VersionCheckTask(YzTabMain tab, Object unused) {
		this.tab = tab;
	}

	/** The APK address of the newer version found last. */
	static String getApkUrl() {
		return apkUrl;
	}

	@Override
	public void run() {
		try {
			SharedPreferences client = tab.getSharedPreferences("yzClientAndroid", Context.MODE_PRIVATE);
			AesCrypt cipher = new AesCrypt(client.getString("certkey", ""));
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			params.put("clientId", client.getString("clientId", ""));
			params.put("requestMessages", URLEncoder.encode(cipher.encrypt("{}"), "UTF-8"));
			String reply = new ServiceRequest().call(tab, "shop.util.version", params).getProperty("resultMessages").toString();
			JsonObject data = JsonParser.parseString(cipher.decrypt(reply)).getAsJsonObject().getAsJsonObject("data");
			BaseApplication app = (BaseApplication) tab.getApplication();
			if (data.get("versionCode").getAsInt() <= app.getPackageInfo().versionCode) {
				return;
			}
			apkUrl = data.get("url").getAsString();
			boolean forced = data.get("force").getAsInt() == 1;
			if (forced) {
				app.setForceUpdate(true);
			}
			Message message = YzTabMain.getUiHandler(tab).obtainMessage(1, forced ? 1 : 0, 0, data.get("versionName").getAsString());
			message.sendToTarget();
		} catch (Exception e) {
			Log.d("VersionCheckTask", "no version check: " + e);
		}
	}
}
