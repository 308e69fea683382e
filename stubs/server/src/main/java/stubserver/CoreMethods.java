// Stands in for the app's backend: client registration, splash image and version check.
package stubserver;

import java.nio.charset.StandardCharsets;
import java.text.SimpleDateFormat;
import java.util.Base64;
import java.util.Date;

import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/** Data keys: "splash" (image URL), "version" {"versionCode","versionName","url","force"}. */
final class CoreMethods {

	private CoreMethods() {
	}

	static void install() {
		Methods.registerRaw("shop.client.register", CoreMethods::registerClient);
		Methods.register("shop.util.splash", (call, request) -> StubServer.store().string("splash"));
		Methods.register("shop.util.version", (call, request) -> StubServer.store().object("version").deepCopy());
	}

	/** requestMessages = plain Base64 ClientInfo JSON; reply = AES("") of ClientKeyInfo. */
	private static String registerClient(String clientId, String requestMessages) {
		JsonObject info = null;
		try {
			String json = new String(Base64.getMimeDecoder().decode(requestMessages), StandardCharsets.UTF_8);
			info = JsonParser.parseString(json).getAsJsonObject();
		} catch (RuntimeException e) {
			info = null;
		}
		JsonObject key = new JsonObject();
		if (info == null) {
			key.addProperty("client_no", "");
			key.addProperty("certkey", "");
			key.addProperty("firstsetup", "");
			key.addProperty("lastrefkey", "");
			key.addProperty("message", "设备信息无法识别。");
		} else {
			Store.Client client = StubServer.store().newClient(Methods.text(info, "serial_code"));
			key.addProperty("client_no", client.clientNo);
			key.addProperty("certkey", client.certkey);
			key.addProperty("firstsetup", client.firstSetup ? "1" : "0");
			key.addProperty("lastrefkey", new SimpleDateFormat("yyyy-MM-dd HH:mm:ss").format(new Date()));
			key.addProperty("message", "");
		}
		return Crypto.encrypt("", key.toString());
	}
}
