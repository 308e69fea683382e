// Stands in for the app's backend: login, registration, SMS codes, password reset and logout; the
// account screens' profile, regions, addresses, messages, vouchers, gift cards, YunE cards,
// collections, bookings and feedback.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Data key "users": [{"user_id":int, "user_name", "pass", "is_vip":int, "points":int, "real_name",
 * "user_nick", "qq", "mobile_phone", "sex", "province", "city", "country", "addr", "email",
 * "birthday"}]; a field left out reads as null in the app.
 * The account screens' keys, each row tied to its user by "user_id" (vouchers: "userid"):
 * "regions" [{"region_id","parent_id","region_name"}] (zone = parent id; 1 = the country);
 * "addresses" (AddressInfo fields); "messages" (UserMessage fields; status 3 read, 4 deleted);
 * "vouchers" (VoncherInfo fields; vs 1 = used; userid 0 = not activated yet); "gift_cards"
 * [{"card_no","pass","money","user_id"}] and "card_records" (CardInfo fields + "type" 1 recharge,
 * 2 consumption); "yek_cards" (OrderCheckYunEInfo fields + "cardpass", "user_id"; yek_type
 * wsy/ysy/ygq); "collects" (CommodityGoods fields); "bookings" (BookInfo fields); "feedback"
 * (written only). Times are Unix seconds. Followed shops are the B2B area's (B2BMethods).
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
		Methods.register("shop.user.userInfo", AccountMethods::userInfo);
		Methods.register("shop.user.userAddress", AccountMethods::userAddress);
		Methods.register("shop.user.message.list", AccountMethods::messageList);
		Methods.register("shop.user.message.status", AccountMethods::messageStatus);
		Methods.register("shop.user.voucher.voucherList", AccountMethods::voucherList);
		Methods.register("shop.user.usercard", AccountMethods::userCard);
		Methods.register("shop.user.yek.yekList", AccountMethods::yekList);
		Methods.register("shop.user.userCollect", AccountMethods::userCollect);
		Methods.register("app.del_favoritelist", AccountMethods::userCollect);
		Methods.register("shop.user.userBooking", AccountMethods::userBooking);
		Methods.register("shop.user.feedback", AccountMethods::feedback);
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

	/** The calling client's user, or ApiError when nobody is logged in on it. */
	private static JsonObject user(Call call) {
		JsonObject user = StubServer.store().find("users", "user_id", String.valueOf(call.userId));
		if (call.userId == 0 || user == null) {
			throw new ApiError(1, "请先登录。");
		}
		return user;
	}

	/** The rows under key whose field holds the calling user's id. */
	private static List<JsonObject> mine(Call call, String key, String field) {
		String id = String.valueOf(user(call).get("user_id").getAsInt());
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonElement e : StubServer.store().array(key)) {
			if (Methods.text(e.getAsJsonObject(), field).equals(id)) {
				rows.add(e.getAsJsonObject());
			}
		}
		return rows;
	}

	/** The calling user's row under key whose idField reads as id, or ApiError. */
	private static JsonObject mineById(Call call, String key, String field, String idField, String id) {
		for (JsonObject row : mine(call, key, field)) {
			if (Methods.text(row, idField).equals(id)) {
				return row;
			}
		}
		throw new ApiError(1, "记录不存在。");
	}

	/** Page (from 1) of size rows, without the fields the app's domain class lacks. */
	private static JsonArray page(List<JsonObject> rows, JsonObject request, int size, String... hidden) {
		int page = Math.max(1, parseInt(Methods.text(request, "page"), 1));
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(rows.size(), page * size); i++) {
			JsonObject row = rows.get(i).deepCopy();
			for (String key : hidden) {
				row.remove(key);
			}
			out.add(row);
		}
		return out;
	}

	private static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	private static long now() {
		return System.currentTimeMillis() / 1000;
	}

	private static void remove(String key, JsonObject row) {
		StubServer.store().array(key).remove(row);
	}

	/** One profile field per call, by the keys the profile screen sends (+ "type":"2"). */
	private static Object userInfo(Call call, JsonObject request) {
		JsonObject user = user(call);
		if (request.has("oldpass")) {
			if (!Methods.text(user, "pass").equals(Methods.text(request, "oldpass"))) {
				throw new ApiError(1, "原密码不正确。");
			}
			user.addProperty("pass", Methods.text(request, "newpass"));
			return "";
		}
		if (request.has("alias")) {
			user.addProperty("user_nick", Methods.text(request, "alias"));
		}
		if (request.has("mobile_phone") && !Methods.text(request, "mobile_phone").matches("1\\d{10}")) {
			throw new ApiError(1, "手机号码格式不对。");
		}
		for (String key : new String[] { "sex", "mobile_phone", "qq", "birthday", "province", "city", "addr" }) {
			if (request.has(key)) {
				user.addProperty(key, Methods.text(request, key));
			}
		}
		return "";
	}

	/** The region's name, "" when unknown. */
	private static String regionName(int id) {
		JsonObject region = StubServer.store().find("regions", "region_id", String.valueOf(id));
		return region == null ? "" : Methods.text(region, "region_name");
	}

	/**
	 * By "type": 1 list, 2 child regions of "zone", 3 add, 4 edit (both answer [saved address]),
	 * 5 delete "address_id" (answers the remaining list); no type: make "address_id" the default.
	 */
	private static Object userAddress(Call call, JsonObject request) {
		String type = Methods.text(request, "type");
		if (type.equals("2")) {
			JsonArray children = new JsonArray();
			for (JsonElement e : StubServer.store().array("regions")) {
				JsonObject region = e.getAsJsonObject();
				if (Methods.text(region, "parent_id").equals(Methods.text(request, "zone"))) {
					JsonObject item = new JsonObject();
					item.add("region_id", region.get("region_id"));
					item.add("region_name", region.get("region_name"));
					children.add(item);
				}
			}
			return children;
		}
		if (type.equals("1")) {
			return page(mine(call, "addresses", "user_id"), request, 20, "user_id");
		}
		if (type.equals("3") || type.equals("4")) {
			return saveAddress(call, request, type.equals("3"));
		}
		JsonObject address = mineById(call, "addresses", "user_id", "address_id", Methods.text(request, "address_id"));
		if (type.equals("5")) {
			remove("addresses", address);
			return page(mine(call, "addresses", "user_id"), new JsonObject(), Integer.MAX_VALUE, "user_id");
		}
		for (JsonObject row : mine(call, "addresses", "user_id")) {
			row.addProperty("often", row == address ? 1 : 0);
			row.addProperty("is_default", row == address ? 1 : 0);
		}
		return "";
	}

	private static JsonArray saveAddress(Call call, JsonObject request, boolean add) {
		int userId = user(call).get("user_id").getAsInt();
		JsonObject address;
		if (add) {
			address = new JsonObject();
			address.addProperty("address_id", String.valueOf(StubServer.store().nextId("addresses", "address_id")));
			address.addProperty("user_id", userId);
			address.addProperty("often", mine(call, "addresses", "user_id").isEmpty() ? 1 : 0);
		} else {
			address = mineById(call, "addresses", "user_id", "address_id", Methods.text(request, "address_id"));
		}
		int[] ids = new int[3];
		String[] keys = { "province", "city", "district" };
		for (int i = 0; i < 3; i++) {
			ids[i] = parseInt(Methods.text(request, keys[i]), 0);
			String name = regionName(ids[i]);
			if (name.length() == 0) {
				throw new ApiError(1, "所在地区不正确。");
			}
			address.addProperty(keys[i], ids[i]);
			address.addProperty(keys[i] + "name", name);
		}
		address.addProperty("country", 1);
		address.addProperty("countryname", regionName(1));
		for (String key : new String[] { "consignee", "email", "tel", "mobile", "zipcode", "address" }) {
			address.addProperty(key, Methods.text(request, key));
		}
		if (add) {
			address.addProperty("best_time", "");
			address.addProperty("is_default", address.get("often").getAsInt());
			address.addProperty("checked", 0);
			StubServer.store().array("addresses").add(address);
		}
		JsonObject saved = address.deepCopy();
		saved.remove("user_id");
		JsonArray data = new JsonArray();
		data.add(saved);
		return data;
	}

	/** {"page"}: the user's messages not deleted, newest first, 10 a page. */
	private static Object messageList(Call call, JsonObject request) {
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : mine(call, "messages", "user_id")) {
			if (row.get("status").getAsInt() != 4) {
				rows.add(row);
			}
		}
		rows.sort((a, b) -> Long.compare(b.get("send_time").getAsLong(), a.get("send_time").getAsLong()));
		return page(rows, request, 10);
	}

	/** {"id","status"}: 3 read, 4 deleted. */
	private static Object messageStatus(Call call, JsonObject request) {
		JsonObject message = mineById(call, "messages", "user_id", "id", Methods.text(request, "id"));
		if (message.get("status").getAsInt() == 4) {
			throw new ApiError(1, "消息已删除。");
		}
		int status = parseInt(Methods.text(request, "status"), 0);
		if (status != 3 && status != 4) {
			throw new ApiError(1, "状态不正确。");
		}
		message.addProperty("status", status);
		return "";
	}

	/** wsy / ysy / ygq: the user's unused, used, expired vouchers (20 a page); jh activates, cx checks. */
	private static Object voucherList(Call call, JsonObject request) {
		String type = Methods.text(request, "voucher_type");
		if (type.equals("jh") || type.equals("cx")) {
			int userId = user(call).get("user_id").getAsInt();
			JsonObject voucher = StubServer.store().find("vouchers", "voucherguid", Methods.text(request, "voucherguid"));
			if (voucher == null) {
				throw new ApiError(1, "优惠券号码不存在。");
			}
			int owner = voucher.get("userid").getAsInt();
			boolean expired = voucher.get("end_time").getAsLong() < now();
			if (type.equals("cx")) {
				if (expired) {
					throw new ApiError(2, "优惠券已过期。");
				}
				return "有效期至" + new SimpleDateFormat("yyyy-MM-dd").format(new Date(voucher.get("end_time").getAsLong() * 1000));
			}
			if (owner != 0) {
				throw new ApiError(3, "该优惠券已被激活。");
			}
			if (expired) {
				throw new ApiError(2, "优惠券已过期。");
			}
			voucher.addProperty("userid", userId);
			return "";
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : mine(call, "vouchers", "userid")) {
			boolean used = row.get("vs").getAsInt() == 1;
			boolean expired = row.get("end_time").getAsLong() < now();
			String status = used ? "ysy" : expired ? "ygq" : "wsy";
			if (status.equals(type)) {
				rows.add(row);
			}
		}
		return page(rows, request, 20);
	}

	/** {"type":"1"|"2"}: recharge / consumption records; {"type":"3","card_no","pass"}: bind a card. */
	private static Object userCard(Call call, JsonObject request) {
		String type = Methods.text(request, "type");
		int userId = user(call).get("user_id").getAsInt();
		if (type.equals("3")) {
			JsonObject card = StubServer.store().find("gift_cards", "card_no", Methods.text(request, "card_no"));
			if (card == null || !Methods.text(card, "pass").equals(Methods.text(request, "pass"))) {
				throw new ApiError(1, "卡号或密码不正确。");
			}
			if (card.get("user_id").getAsInt() != 0) {
				throw new ApiError(2, "该礼品卡已被绑定。");
			}
			card.addProperty("user_id", userId);
			JsonObject record = new JsonObject();
			record.addProperty("user_id", userId);
			record.addProperty("type", 1);
			record.add("user_money", card.get("money"));
			record.addProperty("change_time", now());
			record.addProperty("order_sn", "");
			record.addProperty("change_desc", "礼品卡充值");
			record.add("cardno1", card.get("card_no"));
			record.addProperty("status", 1);
			StubServer.store().array("card_records").add(record);
			return "";
		}
		JsonArray data = new JsonArray();
		for (JsonObject row : mine(call, "card_records", "user_id")) {
			if (Methods.text(row, "type").equals(type)) {
				JsonObject item = row.deepCopy();
				item.remove("user_id");
				item.remove("type");
				data.add(item);
			}
		}
		return data;
	}

	/** {"user_id","yek_type","page"}: the user's cards of that status, 10 a page; "jh" + "yek_cardpass" activates. */
	private static Object yekList(Call call, JsonObject request) {
		String type = Methods.text(request, "yek_type");
		int userId = user(call).get("user_id").getAsInt();
		if (type.equals("jh")) {
			JsonObject card = StubServer.store().find("yek_cards", "cardpass", Methods.text(request, "yek_cardpass"));
			if (card == null) {
				throw new ApiError(1, "卡密不正确。");
			}
			if (card.get("user_id").getAsInt() != 0) {
				throw new ApiError(2, "该卡已被激活。");
			}
			card.addProperty("user_id", userId);
			return "";
		}
		List<JsonObject> rows = new ArrayList<JsonObject>();
		for (JsonObject row : mine(call, "yek_cards", "user_id")) {
			if (Methods.text(row, "yek_type").equals(type)) {
				rows.add(row);
			}
		}
		return page(rows, request, 10, "user_id", "cardpass");
	}

	/** {"type":"1"} list; {"type":"2"|"3","goods_id"[,"shop_id"]} add / remove a collected goods. */
	private static Object userCollect(Call call, JsonObject request) {
		String type = Methods.text(request, "type");
		int userId = user(call).get("user_id").getAsInt();
		if (type.equals("1")) {
			return page(mine(call, "collects", "user_id"), new JsonObject(), Integer.MAX_VALUE, "user_id");
		}
		String goodsId = Methods.text(request, "goods_id");
		if (type.equals("3")) {
			remove("collects", mineById(call, "collects", "user_id", "goods_id", goodsId));
			return "";
		}
		if (type.equals("2")) {
			for (JsonObject row : mine(call, "collects", "user_id")) {
				if (Methods.text(row, "goods_id").equals(goodsId)) {
					throw new ApiError(2, "已经收藏过了。");
				}
			}
			JsonObject goods = StubServer.store().find("goods", "goods_id", goodsId);
			if (goods == null) {
				throw new ApiError(1, "商品不存在。");
			}
			JsonObject row = GoodsMethods.listRow(goods);
			row.addProperty("user_id", userId);
			StubServer.store().array("collects").add(row);
			throw new B2BMethods.Answer("收藏成功！");
		}
		throw new ApiError(1, "类型不正确。");
	}

	/** {"type":"1"} the user's out-of-stock registrations; {"type":"3","rec_id"} deletes one. */
	private static Object userBooking(Call call, JsonObject request) {
		String type = Methods.text(request, "type");
		if (type.equals("1")) {
			return page(mine(call, "bookings", "user_id"), new JsonObject(), Integer.MAX_VALUE);
		}
		if (type.equals("3")) {
			remove("bookings", mineById(call, "bookings", "user_id", "rec_id", Methods.text(request, "rec_id")));
			return "";
		}
		throw new ApiError(1, "类型不正确。");
	}

	/** {"message"}: kept with the user (0 when logged out) and the time. */
	private static Object feedback(Call call, JsonObject request) {
		String message = Methods.text(request, "message").trim();
		if (message.length() == 0) {
			throw new ApiError(1, "内容不能为空。");
		}
		JsonObject row = new JsonObject();
		row.addProperty("user_id", call.userId);
		row.addProperty("message", message);
		row.addProperty("time", now());
		StubServer.store().array("feedback").add(row);
		return "";
	}
}
