// Stands in for the app's backend: group-buy deals, their detail, favourites, orders and comments.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Data keys: "tuan_categories" [{"name","group_id","tag":[{"name","tag_id"}]}], "tuan_areas" and
 * "tuan_circles" [{"id","name"}], "tuan_teams" [{"id","title","summary","group_id","tag_id",
 * "area_id","circle_id","team_price","market_price","image","imagearr","is_dai","is_main",
 * "now_number","pre_number","per_number","permin_number","is_zhehide","begin_time","end_time"
 * (epoch s),"notice","detail","stores":[{"title","address","x" lng,"y" lat}]}], "tuan_advs"
 * [{"location" 0 left / 1 / 2,"id","subtitle","price","zhe","link","pic","team_ids"}],
 * "tuan_favorites" [{"fid","user_id","tid"}], "tuan_orders" [{"orderid","user_id","team_id",
 * "quantity","pay_id","origin","ostate" unpay / nonconsumption / noevaluation / evaluated / refund /
 * cancel,"create_time","mobile","coupons"}], "tuan_comments" [{"team_id","user_id",
 * "comment_title","comment_content","comment_grade","comment_time","username"}].
 * Methods whose name the app never states: "app.appbuy" (buy a deal), "app.cancelorder".
 */
final class TuanMethods {

	static final int COMMENT_PAGE = 10;
	static final int ORDER_PAGE = 10;

	private TuanMethods() {
	}

	static void install() {
		Methods.register("app.teamlist", TuanMethods::teamList);
		Methods.register("app.appshow", TuanMethods::show);
		Methods.register("app.appgetadvteamlist", TuanMethods::advTeams);
		Methods.register("app.appfavoriteadd", TuanMethods::favoriteAdd);
		Methods.register("app.favoritedel", TuanMethods::favoriteDelete);
		Methods.register("app.del_favoritelist_new", TuanMethods::favoriteDelete);
		Methods.register("app.favoritelist", TuanMethods::favoriteList);
		Methods.register("app.appshowappraise", TuanMethods::comments);
		Methods.register("app.appcomment", TuanMethods::comment);
		Methods.register("app.appbuy", TuanMethods::buy);
		Methods.register("app.orderlist", TuanMethods::orderList);
		Methods.register("app.apppay", TuanMethods::pay);
		Methods.register("app.cancelorder", (call, request) -> changeOrder(call, request, "unpay", "cancel",
				"只有待付款的订单可以取消。"));
		Methods.register("app.sqrefund", (call, request) -> changeOrder(call, request, "nonconsumption",
				"refund", "只有已付款未消费的订单可以退款。"));
	}

	static int number(JsonObject object, String key) {
		return (int) real(object, key);
	}

	static double real(JsonObject object, String key) {
		String text = Methods.text(object, key);
		try {
			return text.length() == 0 ? 0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	static JsonObject team(int id) {
		return StubServer.store().find("tuan_teams", "id", String.valueOf(id));
	}

	/** The logged-in user of the call; a method that needs one fails without it. */
	static int user(Call call) {
		if (call.userId == 0) {
			throw new ApiError(1, "请先登录。");
		}
		return call.userId;
	}

	/** Metres between two bd09ll points (lng, lat), on a sphere. */
	static double distance(double lng1, double lat1, double lng2, double lat2) {
		double p1 = Math.toRadians(lat1), p2 = Math.toRadians(lat2);
		double dp = p2 - p1, dl = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dp / 2) * Math.sin(dp / 2)
				+ Math.cos(p1) * Math.cos(p2) * Math.sin(dl / 2) * Math.sin(dl / 2);
		return Math.round(6371000 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a)));
	}

	/** The distance from (x lng, y lat) to the team's nearest store. */
	static double teamDistance(JsonObject team, double x, double y) {
		double best = Double.MAX_VALUE;
		for (JsonElement e : team.getAsJsonArray("stores")) {
			JsonObject store = e.getAsJsonObject();
			best = Math.min(best, distance(x, y, real(store, "x"), real(store, "y")));
		}
		return best == Double.MAX_VALUE ? 0 : best;
	}

	static String named(String key, int id) {
		JsonObject item = StubServer.store().find(key, "id", String.valueOf(id));
		return item == null ? "" : Methods.text(item, "name");
	}

	static boolean matches(JsonObject team, String keyword) {
		if (keyword.length() == 0) {
			return true;
		}
		String tag = "";
		for (JsonElement e : StubServer.store().array("tuan_categories")) {
			JsonObject category = e.getAsJsonObject();
			if (number(category, "group_id") == number(team, "group_id")) {
				tag += Methods.text(category, "name");
				for (JsonElement t : category.getAsJsonArray("tag")) {
					if (number(t.getAsJsonObject(), "tag_id") == number(team, "tag_id")) {
						tag += Methods.text(t.getAsJsonObject(), "name");
					}
				}
			}
		}
		String text = Methods.text(team, "title") + Methods.text(team, "summary") + tag
				+ named("tuan_areas", number(team, "area_id")) + named("tuan_circles", number(team, "circle_id"));
		for (JsonElement e : team.getAsJsonArray("stores")) {
			text += Methods.text(e.getAsJsonObject(), "title") + Methods.text(e.getAsJsonObject(), "address");
		}
		return text.toLowerCase().contains(keyword.toLowerCase());
	}

	/** Sort keys of the list (distance, created, price-high, price-low, sales, default) and of the search. */
	static Comparator<JsonObject> order(String order, double x, double y) {
		switch (order) {
		case "distance":
			return Comparator.comparingDouble(t -> teamDistance(t, x, y));
		case "created":
		case "btime":
			return Comparator.comparingLong((JsonObject t) -> t.get("begin_time").getAsLong()).reversed();
		case "price-high":
		case "pricedesc":
			return Comparator.comparingDouble((JsonObject t) -> real(t, "team_price")).reversed();
		case "price-low":
		case "priceasc":
			return Comparator.comparingDouble(t -> real(t, "team_price"));
		case "sales":
		case "hot":
			return Comparator.comparingInt((JsonObject t) -> number(t, "now_number")).reversed();
		default:
			return Comparator.comparingInt(t -> number(t, "id"));
		}
	}

	/** One list row (TeamsListInfo). */
	static JsonObject listRow(JsonObject team, double x, double y) {
		JsonObject row = new JsonObject();
		row.addProperty("id", number(team, "id"));
		row.addProperty("title", Methods.text(team, "title"));
		row.addProperty("team_price", Methods.text(team, "team_price"));
		row.addProperty("partner_id", number(team, "partner_id"));
		row.addProperty("market_price", Methods.text(team, "market_price"));
		row.addProperty("image", Methods.text(team, "image"));
		row.addProperty("address", Methods.text(team.getAsJsonArray("stores").get(0).getAsJsonObject(), "address"));
		row.addProperty("sale", number(team, "now_number") + number(team, "pre_number"));
		row.addProperty("distance", teamDistance(team, x, y));
		return row;
	}

	/** The ad of one slot (TuanAdHead), or null. */
	static JsonObject adv(int location) {
		JsonObject slot = StubServer.store().find("tuan_advs", "location", String.valueOf(location));
		if (slot == null) {
			return null;
		}
		JsonObject head = slot.deepCopy();
		head.remove("location");
		head.remove("team_ids");
		return head;
	}

	/**
	 * {x lng, y lat, area, get_advs, group_id, tag_id (a tag, or a group id for "all" of a group),
	 * circle_id, is_dai, is_main, order, page, pagesize, keyword}: LifeGroupInfo. The category, area
	 * and circle lists always come along (the filter menus are built from the last reply).
	 */
	private static Object teamList(Call call, JsonObject request) {
		Store store = StubServer.store();
		double x = real(request, "x"), y = real(request, "y");
		int groupId = number(request, "group_id"), tagId = number(request, "tag_id");
		int area = number(request, "area"), circle = number(request, "circle_id");
		boolean dai = number(request, "is_dai") == 1, main = number(request, "is_main") == 1;
		String keyword = Methods.text(request, "keyword").trim();
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : store.array("tuan_teams")) {
			JsonObject t = e.getAsJsonObject();
			if ((groupId == 0 || number(t, "group_id") == groupId)
					&& (tagId == 0 || number(t, "tag_id") == tagId || number(t, "group_id") == tagId)
					&& (area == 0 || number(t, "area_id") == area)
					&& (circle == 0 || number(t, "circle_id") == circle)
					&& (!dai || number(t, "is_dai") == 1) && (!main || number(t, "is_main") == 1)
					&& matches(t, keyword)) {
				found.add(t);
			}
		}
		found.sort(order(Methods.text(request, "order"), x, y));
		int page = Math.max(1, number(request, "page"));
		int size = number(request, "pagesize") > 0 ? number(request, "pagesize") : 15;
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(found.size(), page * size); i++) {
			rows.add(listRow(found.get(i), x, y));
		}
		JsonObject teams = new JsonObject();
		teams.add("team_list", rows);
		teams.addProperty("maxpage", (found.size() + size - 1) / size);
		teams.addProperty("count", found.size());
		teams.addProperty("p", page);
		teams.addProperty("pagesize", size);
		JsonObject advs = new JsonObject();
		boolean withAdvs = number(request, "get_advs") == 1;
		advs.add("app_index_left", withAdvs ? adv(0) : JsonNull.INSTANCE);
		advs.add("app_index_rights", withAdvs ? adv(1) : JsonNull.INSTANCE);
		advs.add("app_index_rightx", withAdvs ? adv(2) : JsonNull.INSTANCE);
		JsonObject data = new JsonObject();
		data.add("category", store.array("tuan_categories").deepCopy());
		data.add("circle", store.array("tuan_circles").deepCopy());
		data.add("area", store.array("tuan_areas").deepCopy());
		data.add("teams", teams);
		data.add("advs", advs);
		return data;
	}

	/** The caller's favourite of the team, or null. */
	static JsonObject favorite(int userId, int teamId) {
		for (JsonElement e : StubServer.store().array("tuan_favorites")) {
			JsonObject f = e.getAsJsonObject();
			if (number(f, "user_id") == userId && number(f, "tid") == teamId) {
				return f;
			}
		}
		return null;
	}

	/** {teamid, x lng, y lat}: GroupDetailInfo (id 0 when there is no such deal), with the caller's favourite state. */
	private static Object show(Call call, JsonObject request) {
		JsonObject team = team(number(request, "teamid"));
		JsonObject data = new JsonObject();
		if (team == null) {
			data.addProperty("id", 0);
			return data;
		}
		double x = real(request, "x"), y = real(request, "y");
		for (String key : new String[] { "id", "title", "summary", "group_id", "partner_id", "now_number",
				"pre_number", "per_number", "permin_number", "is_zhehide", "notice", "detail" }) {
			data.add(key, team.get(key));
		}
		data.addProperty("team_price", Methods.text(team, "team_price"));
		data.addProperty("market_price", Methods.text(team, "market_price"));
		data.addProperty("begin_time", Methods.text(team, "begin_time"));
		data.addProperty("end_time", Methods.text(team, "end_time"));
		data.add("imagearr", team.get("imagearr").deepCopy());
		JsonArray stores = new JsonArray();
		for (JsonElement e : team.getAsJsonArray("stores")) {
			JsonObject s = e.getAsJsonObject().deepCopy();
			s.addProperty("distance", distance(x, y, real(s, "x"), real(s, "y")));
			stores.add(s);
		}
		data.add("stores", stores);
		JsonObject fav = call.userId == 0 ? null : favorite(call.userId, number(team, "id"));
		data.addProperty("loginset", call.userId == 0 ? 0 : 1);
		data.addProperty("canadd", fav == null ? 1 : 0);
		data.addProperty("fid", fav == null ? 0 : number(fav, "fid"));
		return data;
	}

	/** {location}: the slot's deals (TuanAd, remain_time in s) and its ad. */
	private static Object advTeams(Call call, JsonObject request) {
		JsonObject slot = StubServer.store().find("tuan_advs", "location", Methods.text(request, "location"));
		JsonArray teams = new JsonArray();
		long now = System.currentTimeMillis() / 1000;
		if (slot != null) {
			for (JsonElement id : slot.getAsJsonArray("team_ids")) {
				JsonObject t = team(id.getAsInt());
				JsonObject row = new JsonObject();
				row.addProperty("id", number(t, "id"));
				row.addProperty("title", Methods.text(t, "title"));
				row.addProperty("team_price", real(t, "team_price"));
				row.addProperty("partner_id", number(t, "partner_id"));
				row.addProperty("market_price", real(t, "market_price"));
				row.addProperty("pic", Methods.text(t, "image"));
				row.addProperty("remain_time", Math.max(0, t.get("end_time").getAsLong() - now));
				row.addProperty("pre_number", number(t, "now_number") + number(t, "pre_number"));
				row.addProperty("is_zhehide", number(t, "is_zhehide"));
				teams.add(row);
			}
		}
		JsonObject data = new JsonObject();
		data.add("teams", teams);
		data.add("adv", slot == null ? JsonNull.INSTANCE : adv(slot.get("location").getAsInt()));
		return data;
	}

	/** {userid, teamid}: the new favourite id, as text. */
	private static Object favoriteAdd(Call call, JsonObject request) {
		int userId = user(call);
		int teamId = number(request, "teamid");
		if (team(teamId) == null) {
			throw new ApiError(1, "该团购不存在。");
		}
		if (favorite(userId, teamId) != null) {
			throw new ApiError(1, "您已收藏过该团购。");
		}
		Store store = StubServer.store();
		JsonObject fav = new JsonObject();
		fav.addProperty("fid", store.nextId("tuan_favorites", "fid"));
		fav.addProperty("user_id", userId);
		fav.addProperty("tid", teamId);
		store.array("tuan_favorites").add(fav);
		return String.valueOf(number(fav, "fid"));
	}

	/** {fid}: removes the caller's favourite. */
	private static Object favoriteDelete(Call call, JsonObject request) {
		int userId = user(call);
		JsonArray favs = StubServer.store().array("tuan_favorites");
		for (int i = 0; i < favs.size(); i++) {
			JsonObject f = favs.get(i).getAsJsonObject();
			if (number(f, "fid") == number(request, "fid") && number(f, "user_id") == userId) {
				favs.remove(i);
				return "";
			}
		}
		throw new ApiError(1, "该收藏不存在。");
	}

	/** {userid}: the caller's favourites (MyCollectInfo), team_status 1 when the deal has ended. */
	private static Object favoriteList(Call call, JsonObject request) {
		int userId = user(call);
		long now = System.currentTimeMillis() / 1000;
		JsonArray list = new JsonArray();
		for (JsonElement e : StubServer.store().array("tuan_favorites")) {
			JsonObject f = e.getAsJsonObject();
			JsonObject t = team(number(f, "tid"));
			if (number(f, "user_id") != userId || t == null) {
				continue;
			}
			JsonObject row = new JsonObject();
			row.addProperty("tid", number(t, "id"));
			row.addProperty("title", Methods.text(t, "title"));
			row.addProperty("end_time", t.get("end_time").getAsLong());
			row.addProperty("team_price", real(t, "team_price"));
			row.addProperty("fid", number(f, "fid"));
			row.addProperty("team_status", t.get("end_time").getAsLong() < now ? 1 : 0);
			row.addProperty("image", Methods.text(t, "image"));
			list.add(row);
		}
		return list;
	}

	/** {teamid, page}: 10 comments a page, newest first, and the deal's comment count. */
	private static Object comments(Call call, JsonObject request) {
		int teamId = number(request, "teamid");
		List<JsonObject> all = new ArrayList<JsonObject>();
		for (JsonElement e : StubServer.store().array("tuan_comments")) {
			if (number(e.getAsJsonObject(), "team_id") == teamId) {
				all.add(0, e.getAsJsonObject());
			}
		}
		int page = Math.max(1, number(request, "page"));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * COMMENT_PAGE; i < Math.min(all.size(), page * COMMENT_PAGE); i++) {
			JsonObject c = all.get(i);
			JsonObject row = new JsonObject();
			row.addProperty("user_id", number(c, "user_id"));
			row.addProperty("comment_content", Methods.text(c, "comment_content"));
			row.addProperty("comment_grade", number(c, "comment_grade"));
			row.addProperty("comment_wantmore", "Y");
			row.addProperty("comment_display", "Y");
			row.addProperty("comment_time", Methods.text(c, "comment_time"));
			String name = Methods.text(c, "username");
			row.addProperty("username", name);
			row.addProperty("usernameshot", name.length() > 2 ? name.charAt(0) + "***" + name.charAt(name.length() - 1) : name);
			rows.add(row);
		}
		JsonObject data = new JsonObject();
		data.add("shtcomments", rows);
		data.addProperty("team_commentnum", all.size());
		return data;
	}

	/** {user_id, team_id, comment_title, content, rank}: comments the caller's consumed order of the deal. */
	private static Object comment(Call call, JsonObject request) {
		int userId = user(call);
		int teamId = number(request, "team_id");
		int rank = number(request, "rank");
		if (rank < 0 || rank > 5) {
			throw new ApiError(1, "评分应在0到5之间。");
		}
		JsonObject order = null;
		for (JsonElement e : StubServer.store().array("tuan_orders")) {
			JsonObject o = e.getAsJsonObject();
			if (number(o, "user_id") == userId && number(o, "team_id") == teamId
					&& "noevaluation".equals(Methods.text(o, "ostate"))) {
				order = o;
				break;
			}
		}
		if (order == null) {
			throw new ApiError(1, "您没有待评价的该团购订单。");
		}
		order.addProperty("ostate", "evaluated");
		JsonObject user = StubServer.store().find("users", "user_id", String.valueOf(userId));
		JsonObject c = new JsonObject();
		c.addProperty("team_id", teamId);
		c.addProperty("user_id", userId);
		c.addProperty("comment_title", Methods.text(request, "comment_title"));
		c.addProperty("comment_content", Methods.text(request, "content"));
		c.addProperty("comment_grade", rank);
		c.addProperty("comment_time", new java.text.SimpleDateFormat("yyyy-MM-dd HH:mm").format(new java.util.Date()));
		c.addProperty("username", user == null ? "" : Methods.text(user, "user_name"));
		StubServer.store().array("tuan_comments").add(c);
		return "";
	}

	/** {user_id, team_id, quantity}: a new unpaid order of the caller. */
	private static Object buy(Call call, JsonObject request) {
		int userId = user(call);
		JsonObject team = team(number(request, "team_id"));
		int quantity = number(request, "quantity");
		if (team == null) {
			throw new ApiError(1, "该团购不存在。");
		}
		if (team.get("end_time").getAsLong() < System.currentTimeMillis() / 1000) {
			throw new ApiError(1, "该团购已结束。");
		}
		int max = number(team, "per_number");
		if (quantity < Math.max(1, number(team, "permin_number")) || (max > 0 && quantity > max)) {
			throw new ApiError(1, "购买数量不符合要求。");
		}
		Store store = StubServer.store();
		int id = 9001;
		for (JsonElement e : store.array("tuan_orders")) {
			id = Math.max(id, number(e.getAsJsonObject(), "orderid") + 1);
		}
		JsonObject user = store.find("users", "user_id", String.valueOf(userId));
		JsonObject order = new JsonObject();
		order.addProperty("orderid", String.valueOf(id));
		order.addProperty("user_id", userId);
		order.addProperty("team_id", number(team, "id"));
		order.addProperty("quantity", quantity);
		order.addProperty("pay_id", "P" + id);
		order.addProperty("origin", real(team, "team_price") * quantity);
		order.addProperty("ostate", "unpay");
		order.addProperty("create_time", System.currentTimeMillis() / 1000);
		order.addProperty("mobile", user == null ? "" : Methods.text(user, "mobile_phone"));
		order.add("coupons", new JsonArray());
		store.array("tuan_orders").add(order);
		return String.valueOf(id);
	}

	/** Order tab -> the states it shows ("one": every order not cancelled). */
	static boolean inTab(String ostate, String tab) {
		switch (tab) {
		case "unpay":
		case "nonconsumption":
		case "noevaluation":
		case "refund":
			return tab.equals(ostate);
		default:
			return !"cancel".equals(ostate);
		}
	}

	/** One MyOrdersInfo row. */
	static JsonObject orderRow(JsonObject o) {
		JsonObject t = team(number(o, "team_id"));
		JsonObject row = new JsonObject();
		row.addProperty("title", Methods.text(t, "title"));
		row.addProperty("service", Methods.text(t, "summary"));
		row.addProperty("quantity", number(o, "quantity"));
		row.addProperty("pay_id", Methods.text(o, "pay_id"));
		row.addProperty("origin", real(o, "origin"));
		row.addProperty("status", "unpay".equals(Methods.text(o, "ostate")) ? 0 : 1);
		row.addProperty("create_time", o.get("create_time").getAsLong());
		row.addProperty("team_id", number(t, "id"));
		row.addProperty("ostate", Methods.text(o, "ostate"));
		row.addProperty("orderid", Methods.text(o, "orderid"));
		row.addProperty("mobile", Methods.text(o, "mobile"));
		row.addProperty("orderimage", Methods.text(t, "image"));
		JsonObject info = new JsonObject();
		for (String key : new String[] { "id", "title", "summary", "group_id", "partner_id", "team_price",
				"market_price", "per_number", "permin_number", "now_number", "pre_number", "image",
				"begin_time", "end_time", "notice", "detail" }) {
			info.add(key, t.get(key));
		}
		info.add("mycoupon", o.get("coupons").deepCopy());
		row.add("teaminfo", info);
		return row;
	}

	/** {userid, order_time, order_status (tab), page}: the caller's orders of the tab, newest first, 10 a page. */
	private static Object orderList(Call call, JsonObject request) {
		int userId = user(call);
		String tab = Methods.text(request, "order_status");
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : StubServer.store().array("tuan_orders")) {
			JsonObject o = e.getAsJsonObject();
			if (number(o, "user_id") == userId && inTab(Methods.text(o, "ostate"), tab)) {
				found.add(o);
			}
		}
		found.sort(Comparator.comparingLong((JsonObject o) -> o.get("create_time").getAsLong()).reversed());
		int page = Math.max(1, number(request, "page"));
		JsonArray rows = new JsonArray();
		for (int i = (page - 1) * ORDER_PAGE; i < Math.min(found.size(), page * ORDER_PAGE); i++) {
			rows.add(orderRow(found.get(i)));
		}
		return rows;
	}

	static JsonObject ownOrder(Call call, String field, String value) {
		JsonObject order = StubServer.store().find("tuan_orders", field, value);
		if (order == null || number(order, "user_id") != user(call)) {
			throw new ApiError(1, "订单不存在。");
		}
		return order;
	}

	/**
	 * {pay_id, user_id, pay_way}: the signed order text the pay SDK takes. The order stays unpaid:
	 * only the payment's own result would mark it paid.
	 */
	private static Object pay(Call call, JsonObject request) {
		JsonObject order = ownOrder(call, "pay_id", Methods.text(request, "pay_id"));
		if (!"unpay".equals(Methods.text(order, "ostate"))) {
			throw new ApiError(1, "该订单无需付款。");
		}
		String info = "partner=\"2088000000000000\"&out_trade_no=\"" + Methods.text(order, "pay_id")
				+ "\"&subject=\"" + Methods.text(team(number(order, "team_id")), "title") + "\"&total_fee=\""
				+ String.format("%.2f", real(order, "origin")) + "\"&pay_way=\"" + Methods.text(request, "pay_way") + "\"";
		return info + "&sign=\"" + Integer.toHexString(info.hashCode()) + "\"&sign_type=\"RSA\"";
	}

	/** {orderid}: moves the caller's order from state from to state to. */
	static Object changeOrder(Call call, JsonObject request, String from, String to, String refusal) {
		JsonObject order = ownOrder(call, "orderid", Methods.text(request, "orderid"));
		if (!from.equals(Methods.text(order, "ostate"))) {
			throw new ApiError(1, refusal);
		}
		order.addProperty("ostate", to);
		return "";
	}
}
