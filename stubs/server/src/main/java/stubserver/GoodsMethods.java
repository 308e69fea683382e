// Stands in for the app's backend: goods, categories, brands, goods detail, comments, search words.
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonNull;
import com.google.gson.JsonObject;

/**
 * Data keys:
 * "categories" [{"sort_id","parent_id" ("0" top level),"sort_name","cat_desc","brand_logo"}];
 * "brands" [{"brand_id":int,"brand_name"}];
 * "goods" [{"goods_id" ("1".."n"),"goods_sn","goods_name","goods_assistantname","sort_id":int,
 * "brand_id":int,"shop_id" ("0" self-operated),"shop_name","market_price","price","goods_thumb",
 * "goods_img","sale_month":int,"first_onsale_time":long,"status":int,"status_name","min_num":int,
 * "buy_limit":int,"is_phone":int,"chandi","goods_spec","distribution","goods_desc","stock":int,
 * "areas":[province region_id],"pictures":[url],"actives":[{"name","title"}],
 * "attrs":[{"attr_name","attr_value"}], B2B variants: "group","color","standard"}]; a goods_id
 * not there is looked up in "b2b_goods" (the B2B area's shops' goods, shipped everywhere);
 * "comments" [{"id":int,"goods_id":int,"user_id":int,"user_name","rank":int,"title","content",
 * "virtue","defect","add_time":long}]; "search_keywords" [{"id","topic","content","add_time"}].
 * Other areas' keys read here: "collects" [{"user_id","goods_id"}] (AccountMethods), "orders"
 * [{"order_sn","user_id","goods":[{"goods_id"}]}], "b2b_follows" (B2BMethods).
 */
final class GoodsMethods {

	static final int PAGE_SIZE = 6;
	static final int COMMENT_PAGE_SIZE = 10;

	private GoodsMethods() {
	}

	static void install() {
		Methods.register("shop.goods.sort", GoodsMethods::sort);
		Methods.register("shop.goods.list", (call, request) -> list(request, false));
		Methods.register("shop.goods.search", (call, request) -> list(request, true));
		Methods.register("shop.goods.detail", GoodsMethods::detail);
		Methods.register("shop.goods.comment.list", GoodsMethods::commentList);
		Methods.register("shop.goods.comment.add", GoodsMethods::commentAdd);
		Methods.register("shop.order.comment", GoodsMethods::orderComment);
		Methods.register("shop.util.searchKeyword", (call, request) -> StubServer.store().array("search_keywords").deepCopy());
		Methods.register("shop.b2b.getarea", GoodsMethods::getArea);
	}

	/** {} → top-level categories; {"sort_id"} → its children, null when it has none. */
	private static Object sort(Call call, JsonObject request) {
		String parent = Methods.text(request, "sort_id");
		JsonArray result = new JsonArray();
		for (JsonElement e : StubServer.store().array("categories")) {
			JsonObject c = e.getAsJsonObject();
			if (Methods.text(c, "parent_id").equals(parent.length() == 0 ? "0" : parent)) {
				JsonObject row = new JsonObject();
				for (String key : new String[] { "sort_id", "sort_name", "cat_desc", "brand_logo" }) {
					row.addProperty(key, Methods.text(c, key));
				}
				result.add(row);
			}
		}
		if (result.size() == 0 && parent.length() > 0) {
			return JsonNull.INSTANCE;
		}
		return result;
	}

	/** True when the goods sits in the category or in one of its children. */
	private static boolean inCategory(JsonObject goods, String sortId) {
		String own = Methods.text(goods, "sort_id");
		if (own.equals(sortId)) {
			return true;
		}
		JsonObject category = StubServer.store().find("categories", "sort_id", own);
		return category != null && Methods.text(category, "parent_id").equals(sortId);
	}

	private static boolean matches(JsonObject goods, String keywords) {
		String words = keywords.trim().toLowerCase(Locale.ROOT);
		if (words.length() == 0) {
			return true;
		}
		JsonObject brand = StubServer.store().find("brands", "brand_id", Methods.text(goods, "brand_id"));
		String text = (Methods.text(goods, "goods_name") + " " + Methods.text(goods, "goods_assistantname") + " "
				+ (brand == null ? "" : Methods.text(brand, "brand_name"))).toLowerCase(Locale.ROOT);
		for (String word : words.split("\\s+")) {
			if (!text.contains(word)) {
				return false;
			}
		}
		return true;
	}

	/**
	 * shop.goods.list {"sort_id","brand_id","sorttype","descasc","page"} / shop.goods.search
	 * {"keywords",...}: the brands of the matching goods (the chosen one first), then one page of
	 * the goods of the chosen brand (all when "") sorted (0 time, 1 price, 2 complex = most
	 * commented, 3 sales).
	 */
	private static Object list(JsonObject request, boolean search) {
		Store store = StubServer.store();
		String brandId = Methods.text(request, "brand_id");
		List<JsonObject> found = new ArrayList<JsonObject>();
		List<String> brandIds = new ArrayList<String>();
		for (JsonElement e : store.array("goods")) {
			JsonObject g = e.getAsJsonObject();
			boolean hit = search ? matches(g, Methods.text(request, "keywords"))
					: inCategory(g, Methods.text(request, "sort_id"));
			if (!hit) {
				continue;
			}
			if (!brandIds.contains(Methods.text(g, "brand_id"))) {
				brandIds.add(Methods.text(g, "brand_id"));
			}
			if (brandId.length() == 0 || brandId.equals(Methods.text(g, "brand_id"))) {
				found.add(g);
			}
		}
		Comparator<JsonObject> order;
		switch (Methods.text(request, "sorttype")) {
		case "0":
			order = Comparator.comparingLong(g -> g.get("first_onsale_time").getAsLong());
			break;
		case "1":
			order = Comparator.comparingDouble(g -> g.get("price").getAsDouble());
			break;
		case "3":
			order = Comparator.comparingInt(g -> g.get("sale_month").getAsInt());
			break;
		default:
			order = Comparator.comparingInt(g -> comments(Methods.text(g, "goods_id")).size());
			break;
		}
		if (!"asc".equals(Methods.text(request, "descasc"))) {
			order = order.reversed();
		}
		found.sort(order);

		int page = Math.max(1, parseInt(Methods.text(request, "page"), 1));
		int pages = (found.size() + PAGE_SIZE - 1) / PAGE_SIZE;
		JsonArray goods = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(found.size(), page * PAGE_SIZE); i++) {
			goods.add(listRow(found.get(i)));
		}
		// the chosen brand leads the brands, as the list shows it after "全部"
		if (brandIds.remove(brandId)) {
			brandIds.add(0, brandId);
		}
		JsonArray brands = new JsonArray();
		for (String id : brandIds) {
			JsonObject brand = store.find("brands", "brand_id", id);
			if (brand != null) {
				brands.add(brand.deepCopy());
			}
		}
		JsonObject data = new JsonObject();
		data.add("brands", brands);
		data.add("goods", goods);
		data.addProperty("total", found.size());
		data.addProperty("pages", pages);
		data.addProperty("page", page);
		data.addProperty("hasnext", page < pages ? 1 : 0);
		return data;
	}

	/** A goods list row (domain CommodityGoods). */
	static JsonObject listRow(JsonObject g) {
		JsonObject row = new JsonObject();
		for (String key : new String[] { "shop_id", "goods_id", "goods_sn", "goods_name", "goods_assistantname",
				"sort_id", "brand_id", "market_price", "price", "goods_thumb" }) {
			row.add(key, g.get(key));
		}
		row.addProperty("comments", comments(Methods.text(g, "goods_id")).size());
		JsonArray actives = new JsonArray();
		for (JsonElement a : g.getAsJsonArray("actives")) {
			actives.add(Methods.text(a.getAsJsonObject(), "name"));
		}
		row.add("actives", actives);
		row.addProperty("zh_id", "");
		return row;
	}

	private static int parseInt(String text, int fallback) {
		try {
			return Integer.parseInt(text.trim());
		} catch (NumberFormatException e) {
			return fallback;
		}
	}

	/**
	 * The goods whose field reads as value: one of "goods", else a B2B shop's goods of
	 * "b2b_goods" (the B2B area's key) in the same shape, sold by its shop, shipped everywhere.
	 */
	static JsonObject goods(String field, String value) {
		Store store = StubServer.store();
		JsonObject g = store.find("goods", field, value);
		JsonObject b = g != null || value.length() == 0 ? null : store.find("b2b_goods", field, value);
		if (b == null) {
			return g;
		}
		JsonObject shop = store.find("b2b_shops", "id", Methods.text(b, "shop_id"));
		g = new JsonObject();
		for (String key : new String[] { "goods_id", "goods_sn", "goods_name", "shop_id", "goods_img", "goods_desc" }) {
			g.addProperty(key, Methods.text(b, key));
		}
		g.addProperty("goods_assistantname", "");
		g.addProperty("shop_name", shop == null ? "" : Methods.text(shop, "shop_name"));
		g.addProperty("sort_id", parseInt(Methods.text(b, "third_sort_id"), 0));
		g.addProperty("brand_id", 0);
		g.addProperty("price", Double.parseDouble(Methods.text(b, "price")));
		g.addProperty("market_price", Double.parseDouble(Methods.text(b, "market_price")));
		g.addProperty("goods_thumb", Methods.text(b, "goods_img"));
		g.addProperty("sale_month", parseInt(Methods.text(b, "sales"), 0));
		g.addProperty("first_onsale_time", parseInt(Methods.text(b, "add_time"), 0));
		g.addProperty("status", 1);
		g.addProperty("status_name", "有货");
		g.addProperty("min_num", 1);
		g.addProperty("buy_limit", 0);
		g.addProperty("is_phone", 0);
		g.addProperty("chandi", "");
		g.addProperty("goods_spec", "");
		g.addProperty("distribution", "");
		g.addProperty("stock", 99);
		JsonArray pictures = new JsonArray();
		pictures.add(Methods.text(b, "goods_img"));
		g.add("pictures", pictures);
		g.add("actives", new JsonArray());
		g.add("attrs", new JsonArray());
		return g;
	}

	/** The goods' comments, newest first. */
	private static List<JsonObject> comments(String goodsId) {
		List<JsonObject> result = new ArrayList<JsonObject>();
		for (JsonElement e : StubServer.store().array("comments")) {
			if (Methods.text(e.getAsJsonObject(), "goods_id").equals(goodsId)) {
				result.add(e.getAsJsonObject());
			}
		}
		result.sort(Comparator.comparingLong((JsonObject c) -> c.get("add_time").getAsLong()).reversed());
		return result;
	}

	/** "1" good (rank 4-5), "2" general (3), "3" bad (1-2). */
	private static String rankType(JsonObject comment) {
		int rank = comment.get("rank").getAsInt();
		return rank >= 4 ? "1" : rank == 3 ? "2" : "3";
	}

	/** {"good","general","bad","last"} of the goods (domain GoodsInfoComments). */
	private static JsonObject commentSummary(String goodsId) {
		int[] counts = new int[4];
		List<JsonObject> all = comments(goodsId);
		for (JsonObject c : all) {
			counts[Integer.parseInt(rankType(c))]++;
		}
		JsonObject summary = new JsonObject();
		summary.addProperty("good", counts[1]);
		summary.addProperty("general", counts[2]);
		summary.addProperty("bad", counts[3]);
		summary.add("last", all.isEmpty() ? JsonNull.INSTANCE : all.get(0).deepCopy());
		return summary;
	}

	private static JsonObject findGoods(JsonObject request) {
		String id = Methods.text(request, "id");
		JsonObject g = id.length() > 0 ? goods("goods_id", id) : goods("goods_sn", Methods.text(request, "sn"));
		if (g == null || (Methods.text(request, "sn").length() == 0 && id.length() == 0)) {
			throw new ApiError(1, "该商品不存在或已下架。");
		}
		return g;
	}

	private static boolean collected(Call call, String goodsId) {
		for (JsonElement e : StubServer.store().array("collects")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("user_id").getAsInt() == call.userId && Methods.text(c, "goods_id").equals(goodsId)) {
				return true;
			}
		}
		return false;
	}

	/** {"id","sn"[,"shop_id"]}: GoodsInfomation, or the B2B shape when shop_id is neither "" nor "0". */
	private static Object detail(Call call, JsonObject request) {
		JsonObject g = findGoods(request);
		String shopId = Methods.text(request, "shop_id");
		String goodsId = Methods.text(g, "goods_id");
		JsonObject d = new JsonObject();
		for (String key : new String[] { "goods_id", "goods_sn", "goods_name", "goods_assistantname", "price",
				"market_price", "goods_thumb", "goods_img", "first_onsale_time", "chandi", "goods_spec",
				"status_name", "goods_desc", "distribution", "pictures" }) {
			d.add(key, g.get(key).deepCopy());
		}
		JsonObject category = StubServer.store().find("categories", "sort_id", Methods.text(g, "sort_id"));
		JsonObject brand = StubServer.store().find("brands", "brand_id", Methods.text(g, "brand_id"));
		d.addProperty("sort_name", category == null ? "" : Methods.text(category, "sort_name"));
		d.addProperty("brand_name", brand == null ? "" : Methods.text(brand, "brand_name"));
		d.add("comments", commentSummary(goodsId));
		d.addProperty("comm_num", comments(goodsId).size());
		d.addProperty("sale_month", g.get("sale_month").getAsInt());
		d.addProperty("price_type", "0");
		d.addProperty("is_phone", g.get("is_phone").getAsInt());
		d.addProperty("status", g.get("status").getAsInt());
		d.addProperty("buy_limit", g.get("buy_limit").getAsInt());
		d.addProperty("yzzt", 0);
		d.addProperty("qtth", 1);
		boolean collect = collected(call, goodsId);
		if (shopId.length() == 0 || shopId.equals("0")) {
			d.addProperty("sort_id", g.get("sort_id").getAsInt());
			d.addProperty("brand_id", g.get("brand_id").getAsInt());
			d.addProperty("min_num", g.get("min_num").getAsInt());
			d.addProperty("collect", collect ? 1 : 0);
			d.add("attrs", g.get("attrs").deepCopy());
			d.add("actives", g.get("actives").deepCopy());
			return d;
		}
		d.addProperty("id", g.get("goods_id").getAsInt());
		d.addProperty("sort_id", Methods.text(g, "sort_id"));
		d.addProperty("brand_id", Methods.text(g, "brand_id"));
		d.addProperty("shop_id", Methods.text(g, "shop_id"));
		d.addProperty("shop_name", Methods.text(g, "shop_name"));
		d.addProperty("shop_price", Methods.text(g, "price"));
		d.addProperty("min_num", Methods.text(g, "min_num"));
		d.addProperty("is_on_sale", "1");
		d.addProperty("psfw", "");
		d.addProperty("collect", collect ? "1" : "0");
		d.addProperty("shop_collect", B2BMethods.follows(call.userId, parseInt(shopId, 0)) ? 1 : 0);
		JsonArray actives = new JsonArray();
		for (JsonElement e : g.getAsJsonArray("actives")) {
			JsonObject a = new JsonObject();
			a.addProperty("act_name", Methods.text(e.getAsJsonObject(), "name"));
			a.addProperty("active_title", Methods.text(e.getAsJsonObject(), "title"));
			actives.add(a);
		}
		d.add("actives", actives);
		JsonObject area = area(g, "16");
		d.addProperty("psStr", Methods.text(area, "psStr"));
		d.addProperty("prov_name", "山东");
		d.addProperty("city_name", "济南");
		d.addProperty("dist_name", "市中");
		JsonObject attrs = new JsonObject();
		JsonObject attrName = new JsonObject();
		attrs.add("color", variants(g, "color", "standard", attrName, "颜色"));
		attrs.add("standard", variants(g, "standard", "color", attrName, "尺码"));
		d.add("attrs", attrs);
		d.add("attr_name", attrName);
		return d;
	}

	/**
	 * The choices of one attribute among the goods' variants (same "group"): each names the goods
	 * with that value and, where there is one, the same value of the other attribute.
	 */
	private static JsonArray variants(JsonObject g, String attr, String other, JsonObject attrName, String label) {
		JsonArray result = new JsonArray();
		String group = Methods.text(g, "group");
		List<String> seen = new ArrayList<String>();
		for (JsonElement e : StubServer.store().array("goods")) {
			JsonObject v = e.getAsJsonObject();
			String value = Methods.text(v, attr);
			if (group.length() == 0 || !group.equals(Methods.text(v, "group")) || value.length() == 0) {
				continue;
			}
			int at = seen.indexOf(value);
			boolean same = Methods.text(v, other).equals(Methods.text(g, other));
			if (at < 0) {
				seen.add(value);
				JsonObject choice = new JsonObject();
				choice.addProperty("id", String.valueOf(seen.size()));
				choice.addProperty("attr_name", value);
				choice.addProperty("checked", value.equals(Methods.text(g, attr)) ? 1 : 0);
				choice.addProperty("goods_id", Methods.text(v, "goods_id"));
				result.add(choice);
			} else if (same) {
				result.get(at).getAsJsonObject().addProperty("goods_id", Methods.text(v, "goods_id"));
			}
		}
		if (result.size() > 0) {
			JsonObject name = new JsonObject();
			name.addProperty("name", label);
			name.addProperty("num", result.size());
			attrName.add(attr, name);
		}
		return result;
	}

	/** Stock and shipping of the goods in a province: psStr "1" in stock, else why not; yfStr fee. */
	private static JsonObject area(JsonObject g, String province) {
		boolean delivers = !g.has("areas");
		for (JsonElement e : delivers ? new JsonArray() : g.getAsJsonArray("areas")) {
			delivers |= e.getAsString().equals(province);
		}
		JsonObject result = new JsonObject();
		if (!delivers) {
			result.addProperty("psStr", "该地区暂不支持配送");
		} else if (g.get("stock").getAsInt() <= 0) {
			result.addProperty("psStr", "暂时缺货");
		} else {
			result.addProperty("psStr", "1");
		}
		result.addProperty("yfStr", g.get("price").getAsDouble() >= 99 ? "免运费" : "运费：10元");
		return result;
	}

	/** {"shop_id","goods_id","prov","city","region"} → {"psStr","yfStr"}. */
	private static Object getArea(Call call, JsonObject request) {
		JsonObject g = goods("goods_id", Methods.text(request, "goods_id"));
		if (g == null) {
			throw new ApiError(1, "该商品不存在或已下架。");
		}
		return area(g, Methods.text(request, "prov"));
	}

	/** {"id","type" ("0" all, "1" good, "2" general, "3" bad),"page"} → [RankInfo], newest first. */
	private static Object commentList(Call call, JsonObject request) {
		String type = Methods.text(request, "type");
		int page = Math.max(1, parseInt(Methods.text(request, "page"), 1));
		JsonArray result = new JsonArray();
		int skip = (page - 1) * COMMENT_PAGE_SIZE;
		for (JsonObject c : comments(Methods.text(request, "id"))) {
			if (!type.equals("0") && !type.equals(rankType(c))) {
				continue;
			}
			if (skip-- <= 0 && result.size() < COMMENT_PAGE_SIZE) {
				result.add(c.deepCopy());
			}
		}
		return result;
	}

	private static void needLogin(Call call) {
		if (call.userId == 0) {
			throw new ApiError(2, "请先登录。");
		}
	}

	/** {"goods_id","rank","defect","virtue","title","content"}: the user's comment on the goods. */
	private static Object commentAdd(Call call, JsonObject request) {
		needLogin(call);
		Store store = StubServer.store();
		String goodsId = Methods.text(request, "goods_id");
		if (goods("goods_id", goodsId) == null) {
			throw new ApiError(1, "该商品不存在。");
		}
		String content = Methods.text(request, "content").trim();
		if (content.length() < 5) {
			throw new ApiError(1, "评价内容不能少于5个字。");
		}
		for (JsonObject c : comments(goodsId)) {
			if (c.get("user_id").getAsInt() == call.userId) {
				throw new ApiError(1, "您已经评价过该商品。");
			}
		}
		int rank = (int) Math.round(Double.parseDouble(Methods.text(request, "rank").length() == 0 ? "5"
				: Methods.text(request, "rank")));
		JsonObject user = store.find("users", "user_id", String.valueOf(call.userId));
		JsonObject comment = new JsonObject();
		comment.addProperty("id", store.nextId("comments", "id"));
		comment.addProperty("goods_id", Long.parseLong(goodsId));
		comment.addProperty("user_id", call.userId);
		comment.addProperty("user_name", user == null ? "" : Methods.text(user, "user_name"));
		comment.addProperty("rank", Math.max(1, Math.min(5, rank)));
		comment.addProperty("title", Methods.text(request, "title"));
		comment.addProperty("content", content);
		comment.addProperty("virtue", Methods.text(request, "virtue"));
		comment.addProperty("defect", Methods.text(request, "defect"));
		comment.addProperty("add_time", System.currentTimeMillis() / 1000);
		store.array("comments").add(comment);
		return "";
	}

	/** {"order_sn"} → the order's goods with the user's comment count on each. */
	private static Object orderComment(Call call, JsonObject request) {
		needLogin(call);
		Store store = StubServer.store();
		JsonObject order = store.find("orders", "order_sn", Methods.text(request, "order_sn"));
		if (order == null || order.get("user_id").getAsInt() != call.userId) {
			throw new ApiError(1, "订单不存在。");
		}
		JsonArray result = new JsonArray();
		for (JsonElement e : order.getAsJsonArray("goods")) {
			String goodsId = Methods.text(e.getAsJsonObject(), "goods_id");
			JsonObject g = goods("goods_id", goodsId);
			if (g == null) {
				continue;
			}
			int mine = 0;
			for (JsonObject c : comments(goodsId)) {
				mine += c.get("user_id").getAsInt() == call.userId ? 1 : 0;
			}
			JsonObject row = new JsonObject();
			row.addProperty("goods_id", goodsId);
			row.addProperty("goods_name", Methods.text(g, "goods_name"));
			row.addProperty("goods_thumb", Methods.text(g, "goods_thumb"));
			row.addProperty("comment_num", mine);
			result.add(row);
		}
		return result;
	}
}
