// Stands in for the app's backend: the cart, promotions and gifts, checkout and orders.
package stubserver;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashSet;
import java.util.List;
import java.util.Locale;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Data keys of this area: "carts" {"&lt;owner&gt;": [{"rec_id","goods_id","num","checked":0|1,"is_gift":0|1,"act_id"}]}
 * (owner = user id, or "c" + client id when logged out); "cart_chosen" {"&lt;owner&gt;": [{"act_id","gift":[ids]}]}, the
 * promotions taken; "cart_actives" [{"act_id","act_name","act_desc","act_type" 1 discount|2 money off|3 vouchers|4 gifts,
 * "act_type_desc","max_num","min_amount","shop_id","goods_ids":[ids],"act_way":{...}}]; "orders" [{"user_id",
 * "order_id_num", OrdersInfo fields}]; "cart_cod_goods" [goods ids] that may be paid on delivery. Read from other areas:
 * "goods" (goods_id, goods_sn, goods_name, price, market_price, goods_thumb, shop_id; where present shop_name,
 * status, stock, buy_limit, areas: the provinces it ships to), "b2b_goods" (goods_id from 1001, shop_id, goods_img ...) and
 * "b2b_shops" [{"id","shop_name"}], "addresses" (the default one's
 * province decides area_status), "vouchers" (spent: "vs" 1), "gift_cards" (the balance: the user's cards' "money"),
 * "yek_cards" (unused: "yek_type" "wsy"), "messages" (unread: "status" neither 3 nor 4). The life-order methods are
 * lifetuan's (TuanMethods); shop.order.comment is the goods area's (GoodsMethods).
 * Order states: order_status 1 open, 2 done, 3 cancelled, 4 in service; pay_status 0 unpaid, 2 paid; pay_id 1 cash on
 * delivery, 2 online (5 Alipay, 49 WeChat once chosen).
 */
final class CartMethods {

	private static final int ORDER_PAGE = 20;
	private static final double FREE_POST_FROM = 99;
	private static final double POST_PRICE = 10;
	static final String[] DELIVER_TIMES = { "工作日、节假日、双休日均可", "只工作日送货", "只节假日、双休日送货" };

	private CartMethods() {
	}

	static void install() {
		Methods.register("shop.cart.list", CartMethods::list);
		Methods.register("shop.cart.goods.add", CartMethods::add);
		Methods.register("shop.cart.setnu", CartMethods::setNumber);
		Methods.register("shop.cart.select", CartMethods::select);
		Methods.register("shop.cart.goods.drop", CartMethods::drop);
		Methods.register("shop.cart.clear", CartMethods::clear);
		Methods.register("shop.cart.active.list", CartMethods::activeList);
		Methods.register("shop.cart.active.add", CartMethods::activeAdd);
		Methods.register("shop.cart.gift.list", CartMethods::giftList);
		Methods.register("shop.cart.gift.add", CartMethods::giftAdd);
		Methods.register("shop.cart.zhcheckout", (call, request) -> checkout(call, request, false));
		Methods.register("shop.cart.zhdone", (call, request) -> checkout(call, request, true));
		Methods.register("shop.cart.zhpaycode", CartMethods::payCode);
		Methods.register("shop.order.statusOrderInfo", CartMethods::orderList);
		Methods.register("shop.order.idOrderInfo", CartMethods::orderDetail);
		Methods.register("shop.order.cancel", CartMethods::cancelOrder);
		Methods.register("shop.order.receipt", CartMethods::receipt);
		Methods.register("shop.order.delete", CartMethods::deleteOrder);
		Methods.register("shop.user.userOrderInfo", CartMethods::userOrderInfo);
	}

	// ---- helpers

	private static Store store() {
		return StubServer.store();
	}

	private static String owner(Call call) {
		return call.userId > 0 ? String.valueOf(call.userId) : "c" + call.clientId;
	}

	private static JsonArray cart(Call call) {
		JsonObject carts = store().object("carts");
		if (!carts.has(owner(call))) {
			carts.add(owner(call), new JsonArray());
		}
		return carts.getAsJsonArray(owner(call));
	}

	private static JsonArray chosen(Call call) {
		JsonObject all = store().object("cart_chosen");
		if (!all.has(owner(call))) {
			all.add(owner(call), new JsonArray());
		}
		return all.getAsJsonArray(owner(call));
	}

	private static void requireLogin(Call call) {
		if (call.userId <= 0) {
			throw new ApiError(1, "请先登录。");
		}
	}

	static double num(JsonObject o, String key) {
		String text = Methods.text(o, key);
		try {
			return text.length() == 0 ? 0 : Double.parseDouble(text);
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static int integer(JsonObject o, String key) {
		return (int) num(o, key);
	}

	private static String money(double value) {
		return String.format(Locale.US, "%.2f", value);
	}

	private static double round(double value) {
		return Math.round(value * 100) / 100.0;
	}

	/** The retail goods with this id, else the B2B shops' goods (ids from 1001). */
	private static JsonObject goods(String goodsId) {
		JsonObject goods = store().find("goods", "goods_id", goodsId);
		return goods != null ? goods : store().find("b2b_goods", "goods_id", goodsId);
	}

	private static String thumb(JsonObject goods) {
		return Methods.text(goods, goods.has("goods_thumb") ? "goods_thumb" : "goods_img");
	}

	private static String shopName(JsonObject goods) {
		if (Methods.text(goods, "shop_name").length() > 0) {
			return Methods.text(goods, "shop_name");
		}
		String shopId = shopId(goods);
		JsonObject shop = store().find("b2b_shops", "id", shopId);
		if (shop != null) {
			return Methods.text(shop, "shop_name");
		}
		return "0".equals(shopId) || shopId.length() == 0 ? "星河网自营" : "店铺" + shopId;
	}

	private static String shopId(JsonObject goods) {
		String id = Methods.text(goods, "shop_id");
		return id.length() == 0 ? "0" : id;
	}

	/** "1" when the goods ships to the province of the user's default address (or there is none), else "0". */
	private static String areaStatus(Call call, JsonObject goods) {
		return ships(goods, call.userId > 0 ? address(call, "") : null) ? "1" : "0";
	}

	/** Whether the goods ship to the address's province (any goods ship when there is no address). */
	private static boolean ships(JsonObject goods, JsonObject address) {
		return address == null || !goods.has("areas") || ids(goods.get("areas")).contains(Methods.text(address, "province"));
	}

	private static boolean cod(JsonObject goods) {
		return ids(store().array("cart_cod_goods")).contains(Methods.text(goods, "goods_id"));
	}

	private static JsonObject row(JsonArray cart, String recId) {
		for (JsonElement e : cart) {
			if (Methods.text(e.getAsJsonObject(), "rec_id").equals(recId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	private static int nextRecId() {
		int max = 0;
		for (java.util.Map.Entry<String, JsonElement> e : store().object("carts").entrySet()) {
			for (JsonElement r : e.getValue().getAsJsonArray()) {
				max = Math.max(max, integer(r.getAsJsonObject(), "rec_id"));
			}
		}
		return max + 1;
	}

	/** The ids in a JSON array, a number, or a comma-joined text. */
	private static List<String> ids(JsonElement value) {
		List<String> ids = new ArrayList<String>();
		if (value == null || value.isJsonNull()) {
			return ids;
		}
		if (value.isJsonArray()) {
			for (JsonElement e : value.getAsJsonArray()) {
				ids.add(e.getAsString());
			}
		} else {
			for (String id : value.getAsString().split(",")) {
				if (id.trim().length() > 0) {
					ids.add(id.trim());
				}
			}
		}
		return ids;
	}

	private static JsonObject active(String actId) {
		return store().find("cart_actives", "act_id", actId);
	}

	private static JsonObject chosenEntry(Call call, String actId) {
		for (JsonElement e : chosen(call)) {
			if (Methods.text(e.getAsJsonObject(), "act_id").equals(actId)) {
				return e.getAsJsonObject();
			}
		}
		return null;
	}

	/** Σ price×num of the non-gift rows (all, or only checked ones) that the promotion covers. */
	private static double activeAmount(JsonObject active, JsonArray rows, boolean checkedOnly) {
		Set<String> covered = new HashSet<String>(ids(active.get("goods_ids")));
		double sum = 0;
		for (JsonElement e : rows) {
			JsonObject r = e.getAsJsonObject();
			JsonObject g = goods(Methods.text(r, "goods_id"));
			if (g != null && integer(r, "is_gift") == 0 && covered.contains(Methods.text(r, "goods_id"))
					&& (!checkedOnly || integer(r, "checked") == 1)) {
				sum += num(g, "price") * integer(r, "num");
			}
		}
		return sum;
	}

	private static boolean applies(JsonObject active, JsonArray rows) {
		return activeAmount(active, rows, false) > 0 && activeAmount(active, rows, false) >= num(active, "min_amount");
	}

	/** Drops promotions whose goods left the cart, with their gift rows. */
	private static void pruneChosen(Call call) {
		JsonArray cart = cart(call);
		JsonArray kept = new JsonArray();
		for (JsonElement e : chosen(call)) {
			JsonObject active = active(Methods.text(e.getAsJsonObject(), "act_id"));
			if (active != null && applies(active, cart)) {
				kept.add(e);
			} else {
				for (int i = cart.size() - 1; i >= 0; i--) {
					JsonObject r = cart.get(i).getAsJsonObject();
					if (integer(r, "is_gift") == 1 && Methods.text(r, "act_id").equals(Methods.text(e.getAsJsonObject(), "act_id"))) {
						cart.remove(i);
					}
				}
			}
		}
		store().object("cart_chosen").add(owner(call), kept);
	}

	// ---- cart

	/** {} → B2BCartWc data {total, shop:[{shop_id, shop_name, active, actives:[{id, type, name, ..., goods}]}]}. */
	private static Object list(Call call, JsonObject request) {
		JsonArray cart = cart(call);
		JsonArray shops = new JsonArray();
		double total = 0;
		for (JsonElement e : cart) {
			JsonObject r = e.getAsJsonObject();
			JsonObject g = goods(Methods.text(r, "goods_id"));
			if (g == null) {
				continue;
			}
			String shopId = shopId(g);
			JsonObject shop = null;
			for (JsonElement s : shops) {
				if (Methods.text(s.getAsJsonObject(), "shop_id").equals(shopId)) {
					shop = s.getAsJsonObject();
				}
			}
			if (shop == null) {
				shop = new JsonObject();
				shop.addProperty("shop_id", integer(g, "shop_id"));
				shop.addProperty("shop_name", shopName(g));
				shop.addProperty("active", "");
				shop.add("actives", new JsonArray());
				shops.add(shop);
			}
			String actId = Methods.text(r, "act_id");
			JsonObject group = null;
			for (JsonElement a : shop.getAsJsonArray("actives")) {
				if (Methods.text(a.getAsJsonObject(), "id").equals(actId.length() == 0 ? "0" : actId)) {
					group = a.getAsJsonObject();
				}
			}
			if (group == null) {
				group = new JsonObject();
				JsonObject active = actId.length() == 0 ? null : active(actId);
				group.addProperty("id", active == null ? "0" : actId);
				group.addProperty("type", active == null ? 0 : integer(active, "act_type"));
				group.addProperty("name", active == null ? "" : Methods.text(active, "act_name"));
				group.addProperty("shop_id", shopId);
				group.addProperty("shop_name", shopName(g));
				group.addProperty("discount", active == null ? 0 : num(active.getAsJsonObject("act_way"), "discount"));
				group.addProperty("gift_num", active != null && integer(active, "act_type") == 4
						&& chosenEntry(call, actId) == null && applies(active, cart) ? integer(active, "max_num") : 0);
				group.addProperty("status", 1);
				group.add("goods", new JsonArray());
				shop.getAsJsonArray("actives").add(group);
			}
			boolean gift = integer(r, "is_gift") == 1;
			double price = gift ? 0 : num(g, "price");
			JsonObject item = new JsonObject();
			item.addProperty("rec_id", integer(r, "rec_id"));
			item.addProperty("goods_id", integer(g, "goods_id"));
			item.addProperty("goods_sn", Methods.text(g, "goods_sn"));
			item.addProperty("goods_name", Methods.text(g, "goods_name"));
			item.addProperty("title", Methods.text(g, "goods_name"));
			item.addProperty("market_price", num(g, "market_price"));
			item.addProperty("price", price);
			item.addProperty("num", integer(r, "num"));
			item.addProperty("goods_group_id", 0);
			item.addProperty("is_gift", gift ? 1 : 0);
			item.addProperty("goods_group_sn", "");
			item.addProperty("goods_group_name", "");
			item.addProperty("image", thumb(g));
			JsonArray actives = new JsonArray();
			for (JsonElement a : store().array("cart_actives")) {
				JsonObject active = a.getAsJsonObject();
				if (!gift && ids(active.get("goods_ids")).contains(Methods.text(g, "goods_id"))) {
					JsonObject edit = new JsonObject();
					edit.addProperty("act_id", Methods.text(active, "act_id"));
					edit.addProperty("act_name", Methods.text(active, "act_name"));
					edit.addProperty("act_checked", Methods.text(active, "act_id").equals(actId) ? 1 : 0);
					actives.add(edit);
				}
			}
			item.add("actives", actives);
			item.addProperty("edit", 0);
			item.addProperty("checked", integer(r, "checked"));
			item.addProperty("groupbuy2", 0);
			item.addProperty("area_status", areaStatus(call, g));
			item.addProperty("active_name", gift ? "赠品" : group.get("name").getAsString());
			item.addProperty("zh_goods_id", "");
			item.addProperty("shop_id", shopId);
			item.addProperty("act_label", "");
			item.addProperty("on_sale", 1);
			item.addProperty("sort_id", Methods.text(g, "sort_id"));
			item.addProperty("buy_limit", 0);
			group.getAsJsonArray("goods").add(item);
			if (integer(r, "checked") == 1) {
				total += price * integer(r, "num");
			}
		}
		JsonObject data = new JsonObject();
		data.addProperty("total", money(total));
		data.add("shop", shops);
		return data;
	}

	/**
	 * {"goods_id","number","space","parrent","type"}: type "inc" sets the row's number, any other type adds number to
	 * it (a new row when the goods isn't in the cart). data = the unit price.
	 */
	private static Object add(Call call, JsonObject request) {
		JsonObject g = goods(Methods.text(request, "goods_id"));
		if (g == null) {
			throw new ApiError(1, "商品不存在。");
		}
		int status = integer(g, "status");
		if (g.has("status") && status != 1 && status != 2 || g.has("stock") && integer(g, "stock") <= 0) {
			throw new ApiError(1, "该商品暂时缺货。");
		}
		String number = Methods.text(request, "number");
		int n = number.length() == 0 ? 1 : integer(request, "number");
		if (n < 1) {
			throw new ApiError(1, "购买数量不正确。");
		}
		JsonArray cart = cart(call);
		JsonObject row = null;
		for (JsonElement e : cart) {
			JsonObject r = e.getAsJsonObject();
			if (Methods.text(r, "goods_id").equals(Methods.text(g, "goods_id")) && integer(r, "is_gift") == 0) {
				row = r;
			}
		}
		if (row == null) {
			row = new JsonObject();
			row.addProperty("rec_id", nextRecId());
			row.addProperty("goods_id", Methods.text(g, "goods_id"));
			row.addProperty("num", 0);
			row.addProperty("checked", 1);
			row.addProperty("is_gift", 0);
			row.addProperty("act_id", "");
			cart.add(row);
		}
		n = "inc".equals(Methods.text(request, "type")) ? n : integer(row, "num") + n;
		if (integer(g, "buy_limit") > 0 && n > integer(g, "buy_limit")) {
			throw new ApiError(1, "该商品每人限购" + integer(g, "buy_limit") + "件。");
		}
		row.addProperty("num", n);
		return money(num(g, "price"));
	}

	/** {"goods_id","rec_id","number","type"}: sets the row's number. */
	private static Object setNumber(Call call, JsonObject request) {
		JsonObject row = row(cart(call), Methods.text(request, "rec_id"));
		if (row == null || integer(row, "is_gift") == 1) {
			throw new ApiError(1, "购物车中没有该商品。");
		}
		if (integer(request, "number") < 1) {
			throw new ApiError(1, "购买数量不正确。");
		}
		row.addProperty("num", integer(request, "number"));
		pruneChosen(call);
		return "";
	}

	/** {"rec_id" (one or comma-joined),"check":0|1} */
	private static Object select(Call call, JsonObject request) {
		List<String> recIds = ids(request.get("rec_id"));
		int found = 0;
		for (String recId : recIds) {
			JsonObject row = row(cart(call), recId);
			if (row != null) {
				row.addProperty("checked", integer(request, "check") == 1 ? 1 : 0);
				found++;
			}
		}
		if (found == 0) {
			throw new ApiError(1, "购物车中没有该商品。");
		}
		return "";
	}

	/** {"rec_id":[..] or "id","group_id":[..]} */
	private static Object drop(Call call, JsonObject request) {
		List<String> recIds = ids(request.get("rec_id"));
		JsonArray cart = cart(call);
		int removed = 0;
		for (int i = cart.size() - 1; i >= 0; i--) {
			if (recIds.contains(Methods.text(cart.get(i).getAsJsonObject(), "rec_id"))) {
				cart.remove(i);
				removed++;
			}
		}
		if (removed == 0 && ids(request.get("group_id")).isEmpty()) {
			throw new ApiError(1, "购物车中没有这些商品。");
		}
		pruneChosen(call);
		return String.valueOf(removed);
	}

	/** {}: drops the goods that can't be delivered (area_status "0"). */
	private static Object clear(Call call, JsonObject request) {
		JsonArray cart = cart(call);
		int removed = 0;
		for (int i = cart.size() - 1; i >= 0; i--) {
			JsonObject g = goods(Methods.text(cart.get(i).getAsJsonObject(), "goods_id"));
			if (g == null || "0".equals(areaStatus(call, g))) {
				cart.remove(i);
				removed++;
			}
		}
		if (removed == 0) {
			throw new ApiError(1, "没有无法配送的商品。");
		}
		pruneChosen(call);
		return String.valueOf(removed);
	}

	/** The cart rows named by a request's "goods":[{"rec_id","num"}] (num from the request when given). */
	private static JsonArray requestRows(Call call, JsonObject request) {
		JsonArray rows = new JsonArray();
		JsonArray goods = request.has("goods") && request.get("goods").isJsonArray() ? request.getAsJsonArray("goods")
				: new JsonArray();
		for (JsonElement e : goods) {
			JsonObject row = row(cart(call), Methods.text(e.getAsJsonObject(), "rec_id"));
			if (row != null) {
				JsonObject copy = row.deepCopy();
				if (integer(e.getAsJsonObject(), "num") > 0) {
					copy.addProperty("num", integer(e.getAsJsonObject(), "num"));
				}
				copy.addProperty("checked", 1);
				rows.add(copy);
			}
		}
		return rows;
	}

	/** {"goods":[..],"group":[..]} → [CartInfoActive] of the promotions these goods reach and not yet taken. */
	private static Object activeList(Call call, JsonObject request) {
		JsonArray rows = requestRows(call, request);
		JsonArray data = new JsonArray();
		for (JsonElement a : store().array("cart_actives")) {
			JsonObject active = a.getAsJsonObject();
			if (applies(active, rows) && chosenEntry(call, Methods.text(active, "act_id")) == null) {
				JsonObject item = new JsonObject();
				for (String key : new String[] { "act_id", "act_name", "act_desc", "act_type", "max_num", "act_type_desc" }) {
					item.add(key, active.get(key));
				}
				item.add("act_way", active.get("act_way"));
				data.add(item);
			}
		}
		return data;
	}

	/**
	 * {"act_id","gift":[ids]} takes a promotion (types 3/4 with the chosen vouchers/gifts, gift rows go into the cart);
	 * {"rec_id","act_id"} puts one cart row under that promotion.
	 */
	private static Object activeAdd(Call call, JsonObject request) {
		JsonObject active = active(Methods.text(request, "act_id"));
		if (active == null) {
			throw new ApiError(1, "活动不存在。");
		}
		if (request.has("rec_id")) {
			JsonObject row = row(cart(call), Methods.text(request, "rec_id"));
			if (row == null || !ids(active.get("goods_ids")).contains(Methods.text(row, "goods_id"))) {
				throw new ApiError(1, "该商品不参加此活动。");
			}
			row.addProperty("act_id", Methods.text(active, "act_id"));
			return "";
		}
		takeActive(call, active, ids(request.get("gift")));
		return "";
	}

	private static void takeActive(Call call, JsonObject active, List<String> gifts) {
		String actId = Methods.text(active, "act_id");
		if (!applies(active, cart(call))) {
			throw new ApiError(1, "购物车商品未达到活动要求。");
		}
		if (chosenEntry(call, actId) != null) {
			throw new ApiError(1, "您已参加该活动。");
		}
		int type = integer(active, "act_type");
		if (type == 3 || type == 4) {
			JsonObject way = active.getAsJsonObject("act_way");
			JsonArray offered = type == 3 ? way.getAsJsonObject("voucher").getAsJsonArray("vlist")
					: way.getAsJsonObject("goods").getAsJsonArray("glist");
			Set<String> offeredIds = new HashSet<String>();
			for (JsonElement e : offered) {
				offeredIds.add(Methods.text(e.getAsJsonObject(), "id"));
			}
			if (gifts.isEmpty()) {
				throw new ApiError(1, "请至少选择一个赠品。");
			}
			if (!offeredIds.containsAll(gifts)) {
				throw new ApiError(1, "赠品不在活动范围内。");
			}
			int max = integer(active, "max_num");
			if (max > 0 && gifts.size() > max) {
				throw new ApiError(1, "最多选择" + max + "个赠品。");
			}
			if (type == 4) {
				for (String giftId : gifts) {
					JsonObject row = new JsonObject();
					row.addProperty("rec_id", nextRecId());
					row.addProperty("goods_id", giftId);
					row.addProperty("num", 1);
					row.addProperty("checked", 1);
					row.addProperty("is_gift", 1);
					row.addProperty("act_id", actId);
					cart(call).add(row);
				}
			}
		}
		JsonObject entry = new JsonObject();
		entry.addProperty("act_id", actId);
		JsonArray giftIds = new JsonArray();
		for (String id : gifts) {
			giftIds.add(id);
		}
		entry.add("gift", giftIds);
		chosen(call).add(entry);
	}

	/** {"shop_id","act_id"} → GiftWc data {info:{err, errstr}, actives:[{act_id, ..., kx, goods:[..]}]}. */
	private static Object giftList(Call call, JsonObject request) {
		JsonArray actives = new JsonArray();
		for (JsonElement a : store().array("cart_actives")) {
			JsonObject active = a.getAsJsonObject();
			String actId = Methods.text(request, "act_id");
			if (integer(active, "act_type") != 4 || (actId.length() > 0 && !"0".equals(actId)
					&& !Methods.text(active, "act_id").equals(actId))
					|| !Methods.text(active, "shop_id").equals(Methods.text(request, "shop_id"))) {
				continue;
			}
			JsonObject item = new JsonObject();
			item.addProperty("act_id", Methods.text(active, "act_id"));
			item.addProperty("act_name", Methods.text(active, "act_name"));
			item.addProperty("money", Methods.text(active, "min_amount"));
			item.addProperty("max_num", integer(active, "max_num"));
			item.addProperty("checked", chosenEntry(call, Methods.text(active, "act_id")) == null ? 0 : 1);
			item.addProperty("kx", applies(active, cart(call)) && chosenEntry(call, Methods.text(active, "act_id")) == null ? 1 : 0);
			JsonArray goods = new JsonArray();
			for (JsonElement e : active.getAsJsonObject("act_way").getAsJsonObject("goods").getAsJsonArray("glist")) {
				JsonObject g = goods(Methods.text(e.getAsJsonObject(), "id"));
				JsonObject gift = new JsonObject();
				gift.addProperty("goods_id", Methods.text(e.getAsJsonObject(), "id"));
				gift.addProperty("goods_name", Methods.text(e.getAsJsonObject(), "goods_name"));
				gift.addProperty("image", g == null ? "" : thumb(g));
				gift.addProperty("price", Methods.text(e.getAsJsonObject(), "price"));
				gift.addProperty("checked", 0);
				goods.add(gift);
			}
			item.add("goods", goods);
			actives.add(item);
		}
		JsonObject info = new JsonObject();
		info.addProperty("err", actives.size() == 0 ? 1 : 0);
		info.addProperty("errstr", actives.size() == 0 ? "该店铺没有可领取的赠品。" : "");
		JsonObject data = new JsonObject();
		data.add("info", info);
		data.add("actives", actives);
		return data;
	}

	/** {"shop_id","act_id","gift":"11,12"} */
	private static Object giftAdd(Call call, JsonObject request) {
		JsonObject active = active(Methods.text(request, "act_id"));
		if (active == null || integer(active, "act_type") != 4) {
			throw new ApiError(1, "活动不存在。");
		}
		takeActive(call, active, ids(request.get("gift")));
		return "";
	}

	// ---- checkout

	private static JsonObject address(Call call, String addressId) {
		JsonObject first = null;
		for (JsonElement e : store().array("addresses")) {
			JsonObject a = e.getAsJsonObject();
			if (integer(a, "user_id") != call.userId) {
				continue;
			}
			if (addressId.length() > 0 ? Methods.text(a, "address_id").equals(addressId)
					: first == null || integer(a, "is_default") == 1 && integer(first, "is_default") != 1) {
				first = a;
			}
		}
		return first;
	}

	private static JsonObject checkGoods(JsonObject g, JsonObject row) {
		JsonObject item = new JsonObject();
		boolean gift = integer(row, "is_gift") == 1;
		double price = gift ? 0 : num(g, "price");
		item.addProperty("rec_id", Methods.text(row, "rec_id"));
		item.addProperty("goods_id", Methods.text(g, "goods_id"));
		item.addProperty("goods_sn", Methods.text(g, "goods_sn"));
		item.addProperty("goods_name", Methods.text(g, "goods_name"));
		item.addProperty("goods_img", thumb(g));
		item.addProperty("shop_id", shopId(g));
		item.addProperty("market_price", money(num(g, "market_price")));
		item.addProperty("price", money(price));
		item.addProperty("num", String.valueOf(integer(row, "num")));
		item.addProperty("is_gift", gift ? "1" : "0");
		item.addProperty("act_id", Methods.text(row, "act_id"));
		item.addProperty("sub_total", money(price * integer(row, "num")));
		return item;
	}

	/**
	 * zhcheckout: {"goods":[..]} plus, once an address is known, "consignee","voucher","cardmoney","order_yekid" and the
	 * form ("paytype","shippingtype","deliver_time","is_tel_confirm","remark","invoice_title") → OrderCheckData;
	 * zhdone: the same form makes the order and takes its goods out of the cart → OrderConfirmDoneInfo.
	 */
	private static Object checkout(Call call, JsonObject request, boolean done) {
		requireLogin(call);
		JsonArray rows = requestRows(call, request);
		if (rows.size() == 0) {
			throw new ApiError(1, "请选择要结算的商品。");
		}
		// the gifts of the promotions these goods reach go along
		for (JsonElement e : cart(call)) {
			JsonObject r = e.getAsJsonObject();
			if (integer(r, "is_gift") == 1 && row(rows, Methods.text(r, "rec_id")) == null) {
				JsonObject a = active(Methods.text(r, "act_id"));
				if (a != null && applies(a, rows)) {
					rows.add(r.deepCopy());
				}
			}
		}
		double goodsPrice = 0;
		int goodsNum = 0;
		double discount = 0;
		JsonArray hdfk = new JsonArray();
		JsonArray zxzf = new JsonArray();
		JsonArray groups = new JsonArray();
		JsonObject plain = null;
		for (JsonElement e : rows) {
			JsonObject r = e.getAsJsonObject();
			JsonObject g = goods(Methods.text(r, "goods_id"));
			if (g == null) {
				continue;
			}
			JsonObject item = checkGoods(g, r);
			boolean gift = integer(r, "is_gift") == 1;
			if (!gift) {
				goodsPrice += num(g, "price") * integer(r, "num");
				goodsNum += integer(r, "num");
			}
			(cod(g) ? hdfk : zxzf).add(item);
			JsonObject active = null;
			for (JsonElement a : store().array("cart_actives")) {
				JsonObject candidate = a.getAsJsonObject();
				boolean taken = Methods.text(candidate, "act_id").equals(Methods.text(r, "act_id"))
						|| chosenEntry(call, Methods.text(candidate, "act_id")) != null;
				if (taken && applies(candidate, rows) && (gift ? Methods.text(candidate, "act_id").equals(Methods.text(r, "act_id"))
						: ids(candidate.get("goods_ids")).contains(Methods.text(g, "goods_id")))) {
					active = candidate;
				}
			}
			JsonObject group = null;
			for (JsonElement x : groups) {
				if (Methods.text(x.getAsJsonObject(), "act_id").equals(active == null ? "" : Methods.text(active, "act_id"))) {
					group = x.getAsJsonObject();
				}
			}
			if (group == null) {
				group = new JsonObject();
				group.addProperty("act_id", active == null ? "" : Methods.text(active, "act_id"));
				group.addProperty("act_name", active == null ? "" : Methods.text(active, "act_name"));
				group.addProperty("active_name", active == null ? "" : Methods.text(active, "act_type_desc"));
				group.addProperty("active_title", active == null ? "普通商品" : Methods.text(active, "act_name"));
				group.addProperty("act_type", active == null ? "0" : Methods.text(active, "act_type"));
				group.addProperty("min_amount", active == null ? "0" : Methods.text(active, "min_amount"));
				group.addProperty("act_checked", active == null ? "0" : "1");
				group.addProperty("opt_limit_order", "0");
				group.addProperty("discount", "0");
				group.add("goods", new JsonArray());
				group.add("gift", new JsonArray());
				groups.add(group);
				if (active == null) {
					plain = group;
				}
			}
			group.getAsJsonArray(gift ? "gift" : "goods").add(item);
		}
		// type 1/2 promotions taken
		for (JsonElement x : groups) {
			JsonObject group = x.getAsJsonObject();
			JsonObject active = active(Methods.text(group, "act_id"));
			if (active == null) {
				continue;
			}
			double off = 0;
			if (integer(active, "act_type") == 1) {
				off = activeAmount(active, rows, true) * (1 - num(active.getAsJsonObject("act_way"), "discount") / 10);
			} else if (integer(active, "act_type") == 2) {
				off = num(active.getAsJsonObject("act_way"), "money");
			}
			group.addProperty("discount", money(off));
			discount += off;
		}
		discount = round(discount);
		if (plain != null) {
			groups.remove(plain);
			groups.add(plain);
		}
		JsonObject consignee = request.has("consignee") && request.get("consignee").isJsonObject()
				? request.getAsJsonObject("consignee") : null;
		JsonObject address = address(call, consignee == null ? "" : Methods.text(consignee, "address_id"));
		if (consignee != null && address == null) {
			throw new ApiError(1, "收货地址不存在。");
		}
		double post = goodsPrice - discount >= FREE_POST_FROM ? 0 : POST_PRICE;
		double total = round(goodsPrice + post);
		// vouchers
		JsonArray use = new JsonArray();
		JsonArray noUse = new JsonArray();
		String voucherId = Methods.text(request, "voucher");
		double voucher = 0;
		JsonObject usedVoucher = null;
		long now = System.currentTimeMillis() / 1000;
		for (JsonElement e : store().array("vouchers")) {
			JsonObject v = e.getAsJsonObject();
			if (integer(v, "userid") != call.userId || integer(v, "vs") == 1 || num(v, "end_time") < now) {
				continue;
			}
			JsonObject item = new JsonObject();
			item.addProperty("id", Methods.text(v, "id"));
			item.addProperty("name", Methods.text(v, "name"));
			item.addProperty("money", money(num(v, "money")));
			item.addProperty("min_price", money(num(v, "min_price")));
			item.addProperty("descript", Methods.text(v, "shop_name"));
			item.addProperty("qtype", "1");
			item.addProperty("voucher_id", integer(v, "voucherid"));
			boolean usable = goodsPrice - discount >= num(v, "min_price");
			(usable ? use : noUse).add(item);
			if (Methods.text(v, "id").equals(voucherId)) {
				if (!usable) {
					throw new ApiError(1, "该优惠券未达到使用金额。");
				}
				voucher = num(v, "money");
				usedVoucher = v;
			}
		}
		if (voucherId.length() > 0 && usedVoucher == null) {
			throw new ApiError(1, "优惠券不可用。");
		}
		// YunE card
		JsonArray yek = new JsonArray();
		String yekId = Methods.text(request, "order_yekid");
		double yekMoney = 0;
		double allYek = 0;
		JsonObject usedYek = null;
		for (JsonElement e : store().array("yek_cards")) {
			JsonObject c = e.getAsJsonObject();
			if (integer(c, "user_id") != call.userId || num(c, "money") <= 0 || !"wsy".equals(Methods.text(c, "yek_type"))) {
				continue;
			}
			JsonObject item = c.deepCopy();
			item.remove("user_id");
			item.remove("cardpass");
			yek.add(item);
			allYek += num(c, "money");
			if (Methods.text(c, "id").equals(yekId)) {
				usedYek = c;
			}
		}
		double due = Math.max(0, total - discount - voucher);
		if (usedYek != null) {
			yekMoney = Math.min(num(usedYek, "money"), due);
			due -= yekMoney;
		} else if (yekId.length() > 0) {
			throw new ApiError(1, "云E卡不可用。");
		}
		// gift card balance
		double userMoney = 0;
		for (JsonObject c : giftCards(call)) {
			userMoney += num(c, "money");
		}
		double card = num(request, "cardmoney");
		if (card < 0 || card > userMoney) {
			throw new ApiError(1, "购物卡余额不足。");
		}
		card = Math.min(card, due);
		due = round(due - card);
		// cash on delivery covers the goods that allow it; the rest is paid online
		int payType = integer(request, "paytype");
		if (payType == 0 || payType == 1 && hdfk.size() == 0) {
			payType = hdfk.size() > 0 && zxzf.size() == 0 ? 1 : 2;
		}
		double codMoney = 0;
		for (JsonElement e : payType == 1 ? hdfk : new JsonArray()) {
			codMoney += num(e.getAsJsonObject(), "sub_total");
		}
		codMoney = round(Math.min(codMoney, due));
		// goods that don't ship to the address: the check still answers, the order is refused
		StringBuilder unshipped = new StringBuilder();
		for (JsonElement e : rows) {
			JsonObject g = goods(Methods.text(e.getAsJsonObject(), "goods_id"));
			if (g != null && !ships(g, address)) {
				unshipped.append(unshipped.length() == 0 ? "" : "、").append(Methods.text(g, "goods_name"));
			}
		}
		String errors = unshipped.length() == 0 ? "" : "以下商品无法配送到该地址：" + unshipped;
		if (done) {
			if (address == null) {
				throw new ApiError(1, "请选择收货地址。");
			}
			if (errors.length() > 0) {
				throw new ApiError(1, errors);
			}
			return makeOrder(call, request, rows, address, codMoney, goodsPrice, post, total, discount, voucher,
					usedVoucher, yekMoney, usedYek, card, due, allYek);
		}
		JsonObject deliver = new JsonObject();
		deliver.addProperty("yz_num", goodsNum);
		deliver.addProperty("sf_num", 0);
		deliver.addProperty("zt_num", 0);
		deliver.addProperty("paytype", payType);
		deliver.addProperty("shippingtype", 2);
		deliver.addProperty("shippingext", 0);
		JsonArray shipping = new JsonArray();
		shipping.add("银座网快递");
		deliver.add("shippinglist", shipping);
		JsonArray payments = new JsonArray();
		payments.add("在线支付");
		if (hdfk.size() > 0) {
			payments.add("货到付款");
		}
		deliver.add("paymentlist", payments);
		deliver.add("yzzq_list", new JsonArray());
		deliver.addProperty("errors", errors);
		deliver.addProperty("payname", payType == 1 ? "货到付款" : "在线支付");
		JsonObject kinds = new JsonObject();
		kinds.add("hdfk", hdfk);
		kinds.add("zxzf", zxzf);
		deliver.add("goods", kinds);
		JsonObject info = new JsonObject();
		info.addProperty("goods_price", money(goodsPrice));
		info.addProperty("discount", money(discount));
		info.addProperty("discount_html", discount > 0 ? "促销优惠￥" + money(discount) : "");
		info.addProperty("post_price", money(post));
		info.addProperty("goods_num", goodsNum);
		info.addProperty("surplus", money(card));
		info.addProperty("user_money", money(userMoney));
		info.addProperty("voucher", money(voucher));
		info.addProperty("total_price", money(total));
		info.addProperty("order_amount", money(due));
		JsonArray posts = new JsonArray();
		JsonObject postItem = new JsonObject();
		postItem.addProperty("shop_name", "星河网自营");
		postItem.addProperty("post_price", money(post));
		posts.add(postItem);
		info.add("post_list", posts);
		info.addProperty("shopyek", yekMoney);
		info.addProperty("allyek", allYek);
		info.addProperty("totalyek", yekMoney);
		JsonObject data = new JsonObject();
		data.addProperty("user_id", call.userId);
		data.add("consignee", address == null ? JsonNull.INSTANCE : addressInfo(address));
		data.add("deliver", deliver);
		data.add("usevoucher", use);
		data.add("nousevoucher", noUse);
		data.add("orderinfo", info);
		data.add("goods", groups);
		data.add("yekcard", yek);
		if (errors.length() > 0) {
			throw new ApiError(1, errors, data);
		}
		return data;
	}

	private static List<JsonObject> giftCards(Call call) {
		List<JsonObject> cards = new ArrayList<JsonObject>();
		for (JsonElement e : store().array("gift_cards")) {
			if (integer(e.getAsJsonObject(), "user_id") == call.userId) {
				cards.add(e.getAsJsonObject());
			}
		}
		return cards;
	}

	private static JsonObject addressInfo(JsonObject address) {
		JsonObject info = address.deepCopy();
		info.remove("user_id");
		return info;
	}

	private static Object makeOrder(Call call, JsonObject request, JsonArray rows, JsonObject address, double codMoney,
			double goodsPrice, double post, double total, double discount, double voucher, JsonObject usedVoucher,
			double yekMoney, JsonObject usedYek, double card, double due, double allYek) {
		Store store = store();
		int orderId = store.nextId("orders", "order_id_num");
		long now = System.currentTimeMillis() / 1000;
		String sn = new SimpleDateFormat("yyyyMMdd", Locale.US).format(new Date()) + String.format("%06d", orderId);
		JsonObject order = new JsonObject();
		order.addProperty("user_id", call.userId);
		order.addProperty("order_id_num", orderId);
		order.addProperty("order_id", String.valueOf(orderId));
		order.addProperty("order_sn", sn);
		JsonObject shopGoods = null;
		JsonArray goods = new JsonArray();
		for (JsonElement e : rows) {
			JsonObject r = e.getAsJsonObject();
			JsonObject g = goods(Methods.text(r, "goods_id"));
			if (g == null) {
				continue;
			}
			shopGoods = g;
			JsonObject item = new JsonObject();
			item.addProperty("goods_id", Methods.text(g, "goods_id"));
			item.addProperty("goods_name", Methods.text(g, "goods_name"));
			item.addProperty("num", integer(r, "num"));
			item.addProperty("price", integer(r, "is_gift") == 1 ? 0 : num(g, "price"));
			JsonObject active = active(Methods.text(r, "act_id"));
			item.addProperty("active_name", integer(r, "is_gift") == 1 ? "赠品" : active == null ? "" : Methods.text(active, "act_name"));
			item.addProperty("active_type", active == null ? "" : Methods.text(active, "act_type"));
			item.addProperty("goods_thumb", thumb(g));
			goods.add(item);
		}
		order.addProperty("shop_id", shopGoods == null ? "0" : shopId(shopGoods));
		order.addProperty("shop_name", shopGoods == null ? shopName(new JsonObject()) : shopName(shopGoods));
		order.addProperty("consignee", Methods.text(address, "consignee"));
		for (String key : new String[] { "province", "city", "district" }) {
			order.addProperty(key, integer(address, key));
			order.addProperty(key + "_name", Methods.text(address, key + "name"));
		}
		order.addProperty("addr", Methods.text(address, "address"));
		order.addProperty("zip", Methods.text(address, "zipcode"));
		order.addProperty("mobile", Methods.text(address, "mobile"));
		order.addProperty("phone", Methods.text(address, "tel"));
		order.addProperty("add_time", now);
		order.addProperty("logistics_id", 0);
		order.addProperty("logistics_status", 0);
		order.addProperty("logistics_time", 0);
		order.addProperty("total_price", total);
		order.addProperty("post_price", post);
		double online = round(due - codMoney);
		boolean cod = codMoney > 0 && online == 0;
		String payName = codMoney == 0 ? "在线支付" : cod ? "货到付款" : "部分货到付款";
		boolean paid = due == 0;
		order.addProperty("order_status", 1);
		order.addProperty("pay_status", paid ? 2 : 0);
		order.addProperty("pay_id", cod ? 1 : 2);
		order.addProperty("pay_name", cod ? "货到付款" : "在线支付");
		order.addProperty("how_pay", payName);
		order.addProperty("surplus", card);
		order.addProperty("discount", round(discount + voucher));
		order.addProperty("discount_html", discount + voucher > 0 ? "优惠￥" + money(discount + voucher) : "");
		order.addProperty("shipping_name", "银座网快递");
		int time = integer(request, "deliver_time");
		order.addProperty("best_time", DELIVER_TIMES[time >= 0 && time < DELIVER_TIMES.length ? time : 0]);
		order.addProperty("amount_due", "应付款：￥" + money(due));
		order.addProperty("shipping_exte_id", 0);
		order.addProperty("shipping_exte_name", "");
		order.addProperty("money_paid", round(total - discount - voucher - due));
		order.addProperty("order_amount", due);
		order.addProperty("has_pay_online", paid && !cod ? 1 : 0);
		order.addProperty("cancel", paid ? 0 : 1);
		order.add("goods", goods);
		order.addProperty("payinfo", "");
		order.addProperty("remarks", Methods.text(request, "remark"));
		order.addProperty("invoice_title", Methods.text(request, "invoice_title"));
		order.addProperty("comment_status", 0);
		order.addProperty("received_status", 0);
		order.addProperty("allyek", allYek);
		order.addProperty("shopyek", yekMoney);
		order.addProperty("totalyek", yekMoney);
		order.addProperty("yzpoint", 0);
		order.add("flow", new JsonArray());
		flow(order, "您提交了订单，请等待系统确认", call);
		status(order);
		store.array("orders").add(order);
		// the order's goods and gifts leave the cart; vouchers, YunE cards and gift-card money are spent
		JsonArray cart = cart(call);
		for (int i = cart.size() - 1; i >= 0; i--) {
			if (row(rows, Methods.text(cart.get(i).getAsJsonObject(), "rec_id")) != null) {
				cart.remove(i);
			}
		}
		pruneChosen(call);
		if (usedVoucher != null) {
			usedVoucher.addProperty("vs", 1);
		}
		if (usedYek != null) {
			usedYek.addProperty("money", round(num(usedYek, "money") - yekMoney));
		}
		double left = card;
		for (JsonObject c : giftCards(call)) {
			double take = Math.min(left, num(c, "money"));
			c.addProperty("money", round(num(c, "money") - take));
			left = round(left - take);
		}
		JsonObject data = new JsonObject();
		data.addProperty("order_id", String.valueOf(orderId));
		data.addProperty("order_sn", sn);
		data.addProperty("sendsms", "0");
		data.addProperty("order_amount", due);
		data.addProperty("total_price", total);
		data.addProperty("post_price", post);
		data.addProperty("goods_price", goodsPrice);
		data.addProperty("pay_id", cod ? 1 : 2);
		data.addProperty("pay_name", Methods.text(order, "pay_name"));
		data.addProperty("yh_price", round(discount + voucher));
		data.addProperty("surplus", card);
		data.addProperty("allyek", yekMoney);
		JsonArray subs = new JsonArray();
		// a cash-on-delivery part (pay id 1) and an online part (2); an order paid in full keeps one online part of 0
		for (int payId = 1; payId <= 2; payId++) {
			double money = payId == 1 ? codMoney : online;
			if (money > 0 || payId == 2 && subs.size() == 0) {
				JsonObject sub = new JsonObject();
				sub.addProperty("suborder_sn", sn + "-" + payId);
				sub.addProperty("suborder_money", money);
				sub.addProperty("pay_id", payId);
				subs.add(sub);
			}
		}
		data.add("suborder_info", subs);
		return data;
	}

	// ---- orders

	private static void flow(JsonObject order, String text, Call call) {
		JsonObject step = new JsonObject();
		step.addProperty("time", System.currentTimeMillis() / 1000);
		step.addProperty("dec", text);
		JsonObject user = store().find("users", "user_id", String.valueOf(call.userId));
		step.addProperty("user_name", user == null ? "" : Methods.text(user, "user_name"));
		order.getAsJsonArray("flow").add(step);
	}

	/** Sets status_name from the state. */
	private static void status(JsonObject order) {
		String name;
		int status = integer(order, "order_status");
		if (status == 3) {
			name = "已取消";
		} else if (status == 2) {
			name = "已完成";
		} else if (status == 4) {
			name = "处理中";
		} else if (integer(order, "pay_status") == 0 && integer(order, "pay_id") != 1) {
			name = "待付款";
		} else if (integer(order, "logistics_status") == 0) {
			name = "待发货";
		} else {
			name = "已发货";
		}
		order.addProperty("status_name", name);
	}

	private static boolean ofType(JsonObject o, String type) {
		int status = integer(o, "order_status");
		boolean paidOrCod = integer(o, "pay_status") == 2 || integer(o, "pay_id") == 1;
		switch (type) {
		case "dfk":
			return status == 1 && !paidOrCod;
		case "dfh":
			return status == 1 && paidOrCod && integer(o, "logistics_status") == 0;
		case "dsh":
			return status == 1 && integer(o, "logistics_status") == 1 && integer(o, "received_status") == 0;
		case "dpj":
			return status == 2 && integer(o, "comment_status") == 1;
		case "clz":
			return status == 4;
		default:
			return true;
		}
	}

	private static List<JsonObject> userOrders(Call call, String type) {
		List<JsonObject> orders = new ArrayList<JsonObject>();
		for (JsonElement e : store().array("orders")) {
			JsonObject o = e.getAsJsonObject();
			if (integer(o, "user_id") == call.userId && ofType(o, type)) {
				orders.add(o);
			}
		}
		orders.sort((a, b) -> Long.compare(b.get("add_time").getAsLong(), a.get("add_time").getAsLong()));
		return orders;
	}

	/** {"order_type":"all|dfk|dfh|dsh|dpj|clz","page"} → [OrdersInfo], newest first, 20 a page. */
	private static Object orderList(Call call, JsonObject request) {
		requireLogin(call);
		return page(userOrders(call, Methods.text(request, "order_type")), request, ORDER_PAGE);
	}

	/** Copies of the items of the request's "page" (from 1). */
	private static JsonArray page(List<JsonObject> items, JsonObject request, int size) {
		int page = Math.max(1, integer(request, "page"));
		JsonArray data = new JsonArray();
		for (int i = (page - 1) * size; i < Math.min(items.size(), page * size); i++) {
			data.add(items.get(i).deepCopy());
		}
		return data;
	}

	/** The caller's order by "order_id", else by "order_sn" (either may be "null"). */
	private static JsonObject order(Call call, JsonObject request) {
		requireLogin(call);
		String id = Methods.text(request, "order_id");
		String sn = Methods.text(request, "order_sn");
		for (JsonElement e : store().array("orders")) {
			JsonObject o = e.getAsJsonObject();
			boolean match = id.length() > 0 && !"null".equals(id) ? Methods.text(o, "order_id").equals(id)
					: Methods.text(o, "order_sn").equals(sn);
			if (match && integer(o, "user_id") == call.userId) {
				return o;
			}
		}
		throw new ApiError(1, "订单不存在。");
	}

	private static Object orderDetail(Call call, JsonObject request) {
		return order(call, request).deepCopy();
	}

	/** {"order_sn","pay_id":"5"|"49"} → the pay string for that channel. */
	private static Object payCode(Call call, JsonObject request) {
		JsonObject order = order(call, request);
		String payId = Methods.text(request, "pay_id");
		if (!"5".equals(payId) && !"49".equals(payId)) {
			throw new ApiError(1, "不支持的支付方式。");
		}
		if (integer(order, "order_status") != 1 || integer(order, "pay_status") != 0 || integer(order, "pay_id") == 1) {
			throw new ApiError(1, "该订单无需支付。");
		}
		order.addProperty("pay_id", Integer.parseInt(payId));
		String amount = money(num(order, "order_amount"));
		String sn = Methods.text(order, "order_sn");
		return "5".equals(payId)
				? "partner=\"2088000000000000\"&out_trade_no=\"" + sn + "\"&subject=\"订单" + sn + "\"&total_fee=\"" + amount + "\""
				: "prepayid=wx" + sn + "&amount=" + amount;
	}

	/** {"order_id","user_id","order_sn"}: an unpaid open order is cancelled; its voucher comes back. */
	private static Object cancelOrder(Call call, JsonObject request) {
		JsonObject order = order(call, request);
		if (integer(order, "cancel") != 1) {
			throw new ApiError(1, "该订单不能取消。");
		}
		order.addProperty("order_status", 3);
		order.addProperty("cancel", 0);
		flow(order, "您取消了订单", call);
		status(order);
		return "";
	}

	/** {"order_sn"} (+ "order_id","user_id"): a shipped order is received and can be reviewed. */
	private static Object receipt(Call call, JsonObject request) {
		JsonObject order = order(call, request);
		if (integer(order, "order_status") != 1 || integer(order, "logistics_status") != 1
				|| integer(order, "received_status") != 0) {
			throw new ApiError(1, "该订单不能确认收货。");
		}
		order.addProperty("received_status", 1);
		order.addProperty("order_status", 2);
		order.addProperty("comment_status", 1);
		flow(order, "您已确认收货，交易完成", call);
		status(order);
		return "";
	}

	/** {"order_sn"}: a cancelled order is deleted. */
	private static Object deleteOrder(Call call, JsonObject request) {
		JsonObject order = order(call, request);
		if (integer(order, "order_status") != 3) {
			throw new ApiError(1, "只能删除已取消的订单。");
		}
		store().array("orders").remove(order);
		return "";
	}

	/** {"user_id"} → {user_info, order_info:{dfk, dfh, dsh, dpj, clz, mesage}, no_voucher_num (unused vouchers)}; logged out → null. */
	private static Object userOrderInfo(Call call, JsonObject request) {
		JsonObject user = store().find("users", "user_id", String.valueOf(call.userId));
		if (call.userId <= 0 || user == null) {
			return JsonNull.INSTANCE;
		}
		JsonObject counts = new JsonObject();
		for (String type : new String[] { "dfk", "dfh", "dsh", "dpj", "clz" }) {
			counts.addProperty(type, userOrders(call, type).size());
		}
		int messages = 0;
		for (JsonElement e : store().array("messages")) {
			int status = integer(e.getAsJsonObject(), "status");
			if (integer(e.getAsJsonObject(), "user_id") == call.userId && status != 3 && status != 4) {
				messages++;
			}
		}
		counts.addProperty("mesage", messages);
		int vouchers = 0;
		for (JsonElement e : store().array("vouchers")) {
			JsonObject v = e.getAsJsonObject();
			if (integer(v, "userid") == call.userId && integer(v, "vs") == 0 && num(v, "end_time") >= System.currentTimeMillis() / 1000) {
				vouchers++;
			}
		}
		JsonObject data = new JsonObject();
		data.add("user_info", AccountMethods.loginInfo(user));
		data.add("order_info", counts);
		data.addProperty("no_voucher_num", vouchers);
		return data;
	}
}

