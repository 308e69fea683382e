// Stands in for the app's backend: login, registration, SMS codes, password reset and logout.
package stubserver;

import com.google.gson.JsonObject;

/**
 * Data key "users": [{"user_id":int, "user_name", "pass", "is_vip":int, "points":int, "real_name",
 * "user_nick", "qq", "mobile_phone", "sex", "province", "city", "country", "addr", "email",
 * "birthday"}]; a field left out reads as null in the app.
 */
final class AccountMethods {

	/** The keys of the login reply's data (domain UserLoginInfo). */
	static final String[] LOGIN_KEYS = { "user_id", "is_vip", "points", "user_name", "real_name",
			"user_nick", "qq", "mobile_phone", "sex", "province", "city", "country", "addr", "email",
			"birthday" };

	private AccountMethods() {
	}

	static void install() {
		Methods.register("shop.user.login", AccountMethods::login);
		Methods.register("shop.user.userRegister", AccountMethods::register);
		Methods.register("shop.user.userAccountUnsafe", AccountMethods::sendCode);
		Methods.register("shop.user.forgetPwdPhone", AccountMethods::resetPassword);
		Methods.register("shop.user.logout", (call, request) -> {
			call.logout();
			return "";
		});
	}

	/** The user's data in the UserLoginInfo shape. */
	static JsonObject loginInfo(JsonObject user) {
		JsonObject info = new JsonObject();
		for (String key : LOGIN_KEYS) {
			if (user.has(key)) {
				info.add(key, user.get(key));
			}
		}
		return info;
	}

	/** {"user","pass"} */
	private static Object login(Call call, JsonObject request) {
		JsonObject user = StubServer.store().find("users", "user_name", Methods.text(request, "user"));
		if (user == null || !Methods.text(user, "pass").equals(Methods.text(request, "pass"))) {
			throw new ApiError(1, "用户名或密码错误。");
		}
		call.login(user.get("user_id").getAsInt());
		return loginInfo(user);
	}

	/** {"user_name","pass","phone","code"}: a new user, logged in on this client. */
	private static Object register(Call call, JsonObject request) {
		Store store = StubServer.store();
		String name = Methods.text(request, "user_name");
		String phone = Methods.text(request, "phone");
		if (store.find("users", "user_name", name) != null) {
			throw new ApiError(1, "该用户名已被注册。");
		}
		if (!store.takeCode(phone, Methods.text(request, "code"))) {
			throw new ApiError(1, "验证码错误。");
		}
		JsonObject user = new JsonObject();
		user.addProperty("user_id", store.nextId("users", "user_id"));
		user.addProperty("user_name", name);
		user.addProperty("pass", Methods.text(request, "pass"));
		user.addProperty("is_vip", 0);
		user.addProperty("points", 0);
		user.addProperty("mobile_phone", phone);
		store.array("users").add(user);
		call.login(user.get("user_id").getAsInt());
		return loginInfo(user);
	}

	/** {"phone"} or {"phone","act":"reset"}: a 6-digit code kept for the phone. */
	private static Object sendCode(Call call, JsonObject request) {
		Store store = StubServer.store();
		String phone = Methods.text(request, "phone");
		if (phone.length() == 0) {
			throw new ApiError(1, "请填写正确的手机号码。");
		}
		if ("reset".equals(Methods.text(request, "act"))
				&& store.find("users", "mobile_phone", phone) == null) {
			throw new ApiError(1, "该手机号码没有绑定用户。");
		}
		store.issueCode(phone);
		return "";
	}

	/** {"user_name","pass","phone","code"}: sets the password of the user with that phone. */
	private static Object resetPassword(Call call, JsonObject request) {
		Store store = StubServer.store();
		JsonObject user = store.find("users", "user_name", Methods.text(request, "user_name"));
		String phone = Methods.text(request, "phone");
		if (user == null || !Methods.text(user, "mobile_phone").equals(phone)) {
			throw new ApiError(1, "用户名与手机号码不符。");
		}
		if (!store.takeCode(phone, Methods.text(request, "code"))) {
			throw new ApiError(1, "验证码错误。");
		}
		user.addProperty("pass", Methods.text(request, "pass"));
		return "";
	}
}
