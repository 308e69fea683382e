// Stands in for the app's backend: the home page and its sub-screens (promotions, group buys,
// mobile-only, new and brand-sale goods, supermarket floors, store news, shops and markets nearby).
package stubserver;

import java.util.ArrayList;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Data keys (goods are referred to by "goods_id" and joined from "goods", the goods area's key):
 * "home_index" {icons, goods:[{goods_id,adver}], app, groups, sh_groups, brand_goods_sales,
 * inzone_goods_sales, new_goods_sales, top_sort, sbuject, best_shop, shop_fast}; "home_like"
 * [{goods_id,adver}]; "home_promotions" [{id,topic,bgcolor,image,adver,banner:0|1,sale:0|1,
 * goods:[goods_id]}]; "home_sale_goods" [{goods_id,adver}]; "home_news" [{id,topic,image,adver}];
 * "group_categories" [{c_id,c_name,c_type,c_icon}]; "group_buys" [{goods_id,cat_id,orders,adver}];
 * "home_mobile_goods" [{goods_id,orders,adver}]; "home_new_goods" [goods_id]; "home_famous"
 * [{goods_id,logo,orders,endtime (ms)}]; "home_market" [{id,layer,goods:[{rec_id,goods_id,
 * production_date,baozhi_date}]}]; "home_stores" [{id,stores_name,topic,content,image,add_time}];
 * "home_shops" [{id,class_id,topic,content,image,add_time,stores_name}]; "home_markets" [{id,
 * shop_name,co_province_name,co_city_name,co_district_name,co_addr,is_online,lat,lng,tag}];
 * "home_market_banner" [{image,adver}]. A goods item's rate (discount, "8.5" = 85%) is price /
 * market_price.
 */
final class HomeMethods {

	/** Items per page of the paged lists. */
	static final int PAGE_SIZE = 4;

	private HomeMethods() {
	}

	static void install() {
		Methods.register("shop.index.index", HomeMethods::index);
		// The index holds the first page of liked goods, so like page N is the page after N.
		Methods.register("shop.index.like", (call, request) -> page(goodsItems(array("home_like")), number(request, "page") + 1));
		Methods.register("shop.util.banner", (call, request) -> promotions("banner", "id", "topic", "adver"));
		Methods.register("shop.util.sale", HomeMethods::sale);
		Methods.register("shop.util.groupbuy", (call, request) -> page(groupBuys(null, null), number(request, "page")));
		Methods.register("shop.util.groupbuysearch", (call, request) -> page(
				groupBuys(null, Methods.text(request, "keywords").trim().toLowerCase(Locale.ROOT)), number(request, "page")));
		Methods.register("shop.util.groupbuycat", HomeMethods::groupBuyCategory);
		Methods.register("shop.util.app", (call, request) -> page(goodsItems(array("home_mobile_goods")), number(request, "page")));
		Methods.register("shop.util.new", (call, request) -> newGoods());
		Methods.register("shop.util.famous", (call, request) -> famous());
		Methods.register("shop.util.market", (call, request) -> market());
		Methods.register("shop.util.utilgoods", HomeMethods::promotion);
		Methods.register("shop.util.stores", (call, request) -> stores(number(request, "page")));
		Methods.register("shop.util.allNew", HomeMethods::shops);
		Methods.register("shop.b2b.list", HomeMethods::marketsNearby);
	}

	private static JsonArray array(String key) {
		return StubServer.store().array(key);
	}

	/** A page number sent as a number or a string; below 1 reads as 1. */
	private static int number(JsonObject request, String key) {
		try {
			return Math.max(1, Integer.parseInt(Methods.text(request, key).trim()));
		} catch (NumberFormatException e) {
			return 1;
		}
	}

	private static JsonArray page(JsonArray items, int page) {
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE; i < Math.min(items.size(), page * PAGE_SIZE); i++) {
			out.add(items.get(i));
		}
		return out;
	}

	private static JsonObject goods(String goodsId) {
		JsonObject goods = StubServer.store().find("goods", "goods_id", goodsId);
		if (goods == null) {
			throw new ApiError(1, "商品不存在。");
		}
		return goods;
	}

	/** The discount as the app shows it with "%s折": price / market_price in tenths, one decimal. */
	static String rate(JsonObject goods) {
		double market = goods.get("market_price").getAsDouble();
		double rate = market > 0 ? goods.get("price").getAsDouble() * 10 / market : 10;
		return String.format(Locale.ROOT, "%.1f", rate);
	}

	/** The goods of a list entry in the app's goods-item shape, with the entry's own fields. */
	private static JsonObject goodsItem(JsonObject entry) {
		JsonObject goods = goods(Methods.text(entry, "goods_id"));
		JsonObject item = new JsonObject();
		for (String key : new String[] { "goods_id", "shop_id", "goods_sn", "goods_name", "market_price", "price" }) {
			item.add(key, goods.get(key));
		}
		item.addProperty("image", Methods.text(goods, "goods_thumb"));
		item.addProperty("adver", Methods.text(entry, "adver"));
		item.addProperty("rate", rate(goods));
		for (String key : new String[] { "orders", "logo", "endtime" }) {
			if (entry.has(key)) {
				item.add(key, entry.get(key));
			}
		}
		return item;
	}

	private static JsonArray goodsItems(JsonArray entries) {
		JsonArray out = new JsonArray();
		for (JsonElement e : entries) {
			out.add(goodsItem(e.getAsJsonObject()));
		}
		return out;
	}

	/** Group buys of a category (null = all) whose name holds the keyword (null = any). */
	private static JsonArray groupBuys(String catId, String keyword) {
		JsonArray out = new JsonArray();
		for (JsonElement e : array("group_buys")) {
			JsonObject item = goodsItem(e.getAsJsonObject());
			if ((catId == null || Methods.text(e.getAsJsonObject(), "cat_id").equals(catId)) && (keyword == null
					|| Methods.text(item, "goods_name").toLowerCase(Locale.ROOT).contains(keyword))) {
				out.add(item);
			}
		}
		return out;
	}

	/** {"cat_id","page"}: cat_id "0" asks for the categories, another id for its group buys. */
	private static Object groupBuyCategory(Call call, JsonObject request) {
		String catId = Methods.text(request, "cat_id").trim();
		if (catId.equals("0")) {
			return array("group_categories").deepCopy();
		}
		if (StubServer.store().find("group_categories", "c_id", catId) == null) {
			throw new ApiError(1, "分类不存在。");
		}
		return page(groupBuys(catId, null), number(request, "page"));
	}

	/** The promotions flagged flag (or all when null), with the given fields. */
	private static JsonArray promotions(String flag, String... keys) {
		JsonArray out = new JsonArray();
		for (JsonElement e : array("home_promotions")) {
			JsonObject promotion = e.getAsJsonObject();
			if (flag == null || promotion.get(flag).getAsInt() == 1) {
				JsonObject item = new JsonObject();
				for (String key : keys) {
					item.add(key, promotion.get(key));
				}
				out.add(item);
			}
		}
		return out;
	}

	private static Object sale(Call call, JsonObject request) {
		JsonObject data = new JsonObject();
		data.add("sale", promotions("sale", "id", "topic", "image", "adver"));
		data.add("goods", goodsItems(array("home_sale_goods")));
		data.add("news", array("home_news").deepCopy());
		return data;
	}

	/** {"id"}: the promotion with its goods. */
	private static Object promotion(Call call, JsonObject request) {
		JsonObject promotion = StubServer.store().find("home_promotions", "id", Methods.text(request, "id").trim());
		if (promotion == null) {
			throw new ApiError(1, "该促销活动不存在。");
		}
		JsonObject data = new JsonObject();
		for (String key : new String[] { "id", "topic", "bgcolor", "image", "adver" }) {
			data.add(key, promotion.get(key));
		}
		JsonArray goods = new JsonArray();
		int recId = promotion.get("id").getAsInt() * 100;
		for (JsonElement id : promotion.getAsJsonArray("goods")) {
			JsonObject entry = new JsonObject();
			entry.add("goods_id", id);
			JsonObject item = goodsItem(entry);
			item.addProperty("id", ++recId);
			item.addProperty("rec_id", recId);
			goods.add(item);
		}
		data.add("goods", goods);
		return data;
	}

	private static JsonArray newGoods() {
		JsonArray out = new JsonArray();
		for (JsonElement id : array("home_new_goods")) {
			out.add(goods(id.getAsString()).deepCopy());
		}
		return out;
	}

	/** Brand sales that have not ended yet. */
	private static JsonArray famous() {
		JsonArray out = new JsonArray();
		for (JsonElement e : array("home_famous")) {
			if (e.getAsJsonObject().get("endtime").getAsLong() > System.currentTimeMillis()) {
				out.add(goodsItem(e.getAsJsonObject()));
			}
		}
		return out;
	}

	private static JsonArray market() {
		JsonArray out = new JsonArray();
		for (JsonElement e : array("home_market")) {
			JsonObject floor = e.getAsJsonObject();
			JsonArray goods = new JsonArray();
			for (JsonElement g : floor.getAsJsonArray("goods")) {
				JsonObject entry = g.getAsJsonObject();
				JsonObject item = goodsItem(entry);
				item.remove("adver");
				for (String key : new String[] { "rec_id", "production_date", "baozhi_date" }) {
					item.add(key, entry.get(key));
				}
				goods.add(item);
			}
			JsonObject item = new JsonObject();
			item.add("id", floor.get("id"));
			item.add("layer", floor.get("layer"));
			item.add("goods", goods);
			out.add(item);
		}
		return out;
	}

	/** Store news, newest first, PAGE_SIZE * 2 a page. */
	private static JsonArray stores(int page) {
		List<JsonObject> news = new ArrayList<JsonObject>();
		for (JsonElement e : array("home_stores")) {
			news.add(e.getAsJsonObject());
		}
		news.sort(Comparator.comparingLong((JsonObject o) -> o.get("add_time").getAsLong()).reversed());
		JsonArray out = new JsonArray();
		for (int i = (page - 1) * PAGE_SIZE * 2; i < Math.min(news.size(), page * PAGE_SIZE * 2); i++) {
			out.add(news.get(i).deepCopy());
		}
		return out;
	}

	/** {"class_id","page"}: the shops of the class (page "0" = all of them). */
	private static Object shops(Call call, JsonObject request) {
		String classId = Methods.text(request, "class_id").trim();
		JsonArray out = new JsonArray();
		for (JsonElement e : array("home_shops")) {
			if (Methods.text(e.getAsJsonObject(), "class_id").equals(classId)) {
				JsonObject shop = e.getAsJsonObject().deepCopy();
				shop.remove("class_id");
				out.add(shop);
			}
		}
		return out;
	}

	/** {"lat","lng"}: the markets nearest first with their distance; 0,0 (no fix) keeps the list's order. */
	private static Object marketsNearby(Call call, JsonObject request) {
		double lat;
		double lng;
		try {
			lat = Double.parseDouble(Methods.text(request, "lat"));
			lng = Double.parseDouble(Methods.text(request, "lng"));
		} catch (NumberFormatException e) {
			throw new ApiError(1, "无法获取您的位置。");
		}
		boolean located = lat != 0 || lng != 0;
		List<JsonObject> shops = new ArrayList<JsonObject>();
		for (JsonElement e : array("home_markets")) {
			JsonObject market = e.getAsJsonObject();
			JsonObject shop = market.deepCopy();
			shop.remove("lat");
			shop.remove("lng");
			double km = located ? distanceKm(lat, lng, market.get("lat").getAsDouble(), market.get("lng").getAsDouble()) : 0;
			shop.addProperty("juli", located ? String.format(Locale.ROOT, "%.1fkm", km) : "");
			shop.addProperty("km", km);
			shops.add(shop);
		}
		shops.sort(Comparator.comparingDouble((JsonObject o) -> o.get("km").getAsDouble()));
		JsonArray list = new JsonArray();
		for (JsonObject shop : shops) {
			shop.remove("km");
			list.add(shop);
		}
		JsonObject data = new JsonObject();
		data.add("shop", list);
		data.add("banner", array("home_market_banner").deepCopy());
		return data;
	}

	static double distanceKm(double lat1, double lng1, double lat2, double lng2) {
		double dLat = Math.toRadians(lat2 - lat1);
		double dLng = Math.toRadians(lng2 - lng1);
		double a = Math.sin(dLat / 2) * Math.sin(dLat / 2) + Math.cos(Math.toRadians(lat1))
				* Math.cos(Math.toRadians(lat2)) * Math.sin(dLng / 2) * Math.sin(dLng / 2);
		return 6371 * 2 * Math.atan2(Math.sqrt(a), Math.sqrt(1 - a));
	}

	/** {}: the home page, its goods joined from "goods", the banners from the promotions. */
	private static Object index(Call call, JsonObject request) {
		JsonObject home = StubServer.store().object("home_index");
		JsonObject data = new JsonObject();
		data.add("banner", promotions("banner", "id", "topic", "adver"));
		JsonArray store = new JsonArray();
		for (JsonElement e : stores(1)) {
			store.add(e);
		}
		data.add("store", store);
		for (String key : new String[] { "icons", "app", "groups", "sh_groups", "brand_goods_sales",
				"inzone_goods_sales", "new_goods_sales", "top_sort", "sbuject", "best_shop", "shop_fast" }) {
			data.add(key, home.get(key).deepCopy());
		}
		data.add("goods", goodsItems(home.getAsJsonArray("goods")));
		data.add("like_goods", page(goodsItems(array("home_like")), 1));
		return data;
	}
}
