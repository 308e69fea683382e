// Stands in for the app's backend: the B2B market (shops, their categories, goods, topics, vouchers, follows).
package stubserver;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Locale;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Data keys: "b2b_shops" [{id, status (0 merchant shop, 1 market), business_sn, shop_name, app_logo,
 * app_shop_img, company_name, custom_2, shop_notice, shop_note, recommend:[goods_id], banner:[{id,
 * pic, url, prodect_id, title, content}]}],
 * "b2b_sorts" [{id, shop_id, sort_name, parent_id (0 = top)}], "b2b_goods" [{goods_id (1001.., apart
 * from the retail "goods"), shop_id, goods_name, goods_sn, price, market_price, goods_img, goods_desc,
 * comment_count, third_sort_id, sku_id, sales, add_time}], "b2b_vouchers" [{id, shop_id, name, money,
 * min_price, voucher_time, total}], "b2b_voucher_claims" [{voucher_id, user_id}], "b2b_topics" [{id,
 * shop_id, class_id, topic, bgcolor, image, adver, goods:[goods_id]}], "b2b_follows" [{user_id,
 * shop_id}]. Shop ids match the shops and markets of HomeMethods (shop.b2b.list, shop.util.allNew).
 */
final class B2BMethods {

	/** Goods per page of shop.b2b.goodslist. */
	static final int PAGE_SIZE = 6;

	private B2BMethods() {
	}

	static void install() {
		Methods.register("shop.b2b.index", B2BMethods::index);
		Methods.register("shop.b2b.indexMarket", B2BMethods::index);
		Methods.register("shop.b2b.shopsorts", B2BMethods::sorts);
		Methods.register("shop.b2b.goodslist", B2BMethods::goodsList);
		Methods.register("shop.b2b.shopToppic", B2BMethods::topic);
		Methods.register("shop.b2b.shopvoucher", B2BMethods::claimVoucher);
		Methods.register("shop.b2b.check", B2BMethods::check);
		Methods.register("shop.user.userCollectShop", B2BMethods::collectShop);
	}

	static int number(JsonObject object, String key) {
		try {
			return (int) Double.parseDouble(Methods.text(object, key));
		} catch (NumberFormatException e) {
			return 0;
		}
	}

	private static JsonObject shop(JsonObject request) {
		JsonObject shop = StubServer.store().find("b2b_shops", "id", String.valueOf(number(request, "shop_id")));
		if (shop == null) {
			throw new ApiError(1, "店铺不存在。");
		}
		return shop;
	}

	private static void copy(JsonObject from, JsonObject to, String... keys) {
		for (String key : keys) {
			if (from.has(key)) {
				to.add(key, from.get(key).deepCopy());
			}
		}
	}

	static boolean follows(int userId, int shopId) {
		for (JsonElement e : StubServer.store().array("b2b_follows")) {
			JsonObject f = e.getAsJsonObject();
			if (f.get("user_id").getAsInt() == userId && f.get("shop_id").getAsInt() == shopId) {
				return true;
			}
		}
		return false;
	}

	private static int claims(int voucherId, int userId) {
		int count = 0;
		for (JsonElement e : StubServer.store().array("b2b_voucher_claims")) {
			JsonObject c = e.getAsJsonObject();
			if (c.get("voucher_id").getAsInt() == voucherId && (userId == 0 || c.get("user_id").getAsInt() == userId)) {
				count++;
			}
		}
		return count;
	}

	/** 0 claimable, 2 claimed by this user, 3 none left. */
	private static int voucherStatus(JsonObject voucher, int userId) {
		int id = voucher.get("id").getAsInt();
		if (userId != 0 && claims(id, userId) > 0) {
			return 2;
		}
		return claims(id, 0) >= voucher.get("total").getAsInt() ? 3 : 0;
	}

	private static JsonObject goods(int goodsId) {
		return StubServer.store().find("b2b_goods", "goods_id", String.valueOf(goodsId));
	}

	/** {shop_id, user_id} → B2BHomeInfo of the shop, seen by the logged-in user. */
	private static Object index(Call call, JsonObject request) {
		JsonObject shop = shop(request);
		int shopId = shop.get("id").getAsInt();
		JsonObject info = new JsonObject();
		copy(shop, info, "id", "business_sn", "shop_name", "app_logo", "app_shop_img", "company_name", "custom_2",
				"shop_note", "banner");
		info.addProperty("shop_notice", Methods.text(shop, "shop_notice"));
		info.addProperty("shopcollect", call.userId != 0 && follows(call.userId, shopId) ? 1 : 0);
		JsonArray vouchers = new JsonArray();
		for (JsonElement e : StubServer.store().array("b2b_vouchers")) {
			JsonObject voucher = e.getAsJsonObject();
			if (voucher.get("shop_id").getAsInt() == shopId) {
				JsonObject item = new JsonObject();
				copy(voucher, item, "id", "name", "money", "min_price", "voucher_time");
				item.addProperty("voucher_user_status", voucherStatus(voucher, call.userId));
				vouchers.add(item);
			}
		}
		info.add("voucher", vouchers);
		JsonArray recommend = new JsonArray();
		for (JsonElement id : shop.getAsJsonArray("recommend")) {
			JsonObject goods = goods(id.getAsInt());
			JsonObject item = new JsonObject();
			copy(goods, item, "goods_id", "goods_name", "price", "market_price", "shop_id");
			item.add("img_path", goods.get("goods_img"));
			item.add("product_id", goods.get("goods_id"));
			recommend.add(item);
		}
		info.add("recommend", recommend);
		JsonArray topics = new JsonArray();
		for (JsonElement e : StubServer.store().array("b2b_topics")) {
			JsonObject topic = e.getAsJsonObject();
			if (topic.get("shop_id").getAsInt() == shopId) {
				JsonObject item = new JsonObject();
				copy(topic, item, "id", "class_id", "topic", "image", "adver");
				item.addProperty("content", topic.getAsJsonArray("goods").size());
				topics.add(item);
			}
		}
		info.add("top_goods", topics);
		return info;
	}

	/** The category and, for a top category, every category under it. */
	private static List<Integer> sortFamily(int sortId) {
		List<Integer> ids = new ArrayList<Integer>();
		ids.add(sortId);
		for (JsonElement e : StubServer.store().array("b2b_sorts")) {
			JsonObject sort = e.getAsJsonObject();
			if (sort.get("parent_id").getAsInt() == sortId) {
				ids.add(sort.get("id").getAsInt());
			}
		}
		return ids;
	}

	/** {shop_id} → the shop's top categories with their childs. */
	private static Object sorts(Call call, JsonObject request) {
		int shopId = shop(request).get("id").getAsInt();
		JsonArray data = new JsonArray();
		for (JsonElement e : StubServer.store().array("b2b_sorts")) {
			JsonObject sort = e.getAsJsonObject();
			if (sort.get("shop_id").getAsInt() != shopId || sort.get("parent_id").getAsInt() != 0) {
				continue;
			}
			JsonObject item = new JsonObject();
			copy(sort, item, "shop_id", "id", "sort_name");
			JsonArray childs = new JsonArray();
			for (JsonElement c : StubServer.store().array("b2b_sorts")) {
				JsonObject child = c.getAsJsonObject();
				if (child.get("parent_id").getAsInt() == sort.get("id").getAsInt()) {
					JsonObject childItem = new JsonObject();
					copy(child, childItem, "id", "sort_name", "shop_id");
					childs.add(childItem);
				}
			}
			item.add("childs", childs);
			data.add(item);
		}
		return data;
	}

	/** {shop_id, keywords, sortid (0 all), sortby sales|new|pricedown|priceup, page (from 1)} → one page of goods. */
	private static Object goodsList(Call call, JsonObject request) {
		int shopId = shop(request).get("id").getAsInt();
		String keywords = Methods.text(request, "keywords").trim();
		int sortId = number(request, "sortid");
		List<Integer> sorts = sortFamily(sortId);
		List<JsonObject> found = new ArrayList<JsonObject>();
		for (JsonElement e : StubServer.store().array("b2b_goods")) {
			JsonObject goods = e.getAsJsonObject();
			if (goods.get("shop_id").getAsInt() == shopId
					&& (sortId == 0 || sorts.contains(goods.get("third_sort_id").getAsInt()))
					&& Methods.text(goods, "goods_name").toLowerCase(Locale.ROOT).contains(keywords.toLowerCase(Locale.ROOT))) {
				found.add(goods);
			}
		}
		String sortBy = Methods.text(request, "sortby");
		Comparator<JsonObject> order;
		if ("new".equals(sortBy)) {
			order = Comparator.comparingInt((JsonObject o) -> o.get("add_time").getAsInt()).reversed();
		} else if ("pricedown".equals(sortBy)) {
			order = Comparator.comparingDouble((JsonObject o) -> o.get("price").getAsDouble()).reversed();
		} else if ("priceup".equals(sortBy)) {
			order = Comparator.comparingDouble((JsonObject o) -> o.get("price").getAsDouble());
		} else {
			order = Comparator.comparingInt((JsonObject o) -> o.get("sales").getAsInt()).reversed();
		}
		Collections.sort(found, order);
		int from = (Math.max(1, number(request, "page")) - 1) * PAGE_SIZE;
		JsonArray data = new JsonArray();
		for (int i = from; i < Math.min(found.size(), from + PAGE_SIZE); i++) {
			JsonObject item = new JsonObject();
			copy(found.get(i), item, "goods_id", "shop_id", "goods_name", "price", "market_price", "goods_img",
					"goods_desc", "comment_count", "third_sort_id", "sku_id");
			data.add(item);
		}
		return data;
	}

	/** {id, class_id} → the topic with its goods (of that category, when class_id is not 0). */
	private static Object topic(Call call, JsonObject request) {
		JsonObject topic = StubServer.store().find("b2b_topics", "id", String.valueOf(number(request, "id")));
		if (topic == null) {
			throw new ApiError(1, "该活动已结束。");
		}
		int classId = number(request, "class_id");
		List<Integer> sorts = sortFamily(classId);
		JsonObject data = new JsonObject();
		copy(topic, data, "id", "topic", "bgcolor", "image", "adver");
		JsonArray goodsList = new JsonArray();
		for (JsonElement id : topic.getAsJsonArray("goods")) {
			JsonObject goods = goods(id.getAsInt());
			if (classId != 0 && !sorts.contains(goods.get("third_sort_id").getAsInt())) {
				continue;
			}
			JsonObject item = new JsonObject();
			item.addProperty("id", goodsList.size() + 1);
			item.addProperty("rec_id", topic.get("id").getAsInt() * 100 + goodsList.size() + 1);
			item.addProperty("goods_id", Methods.text(goods, "goods_id"));
			item.addProperty("shop_id", Methods.text(goods, "shop_id"));
			copy(goods, item, "goods_sn", "goods_name", "market_price", "price");
			item.add("image", goods.get("goods_img"));
			goodsList.add(item);
		}
		data.add("goods", goodsList);
		return data;
	}

	/** {voucherid, user_id}: the logged-in user takes one of the voucher. */
	private static Object claimVoucher(Call call, JsonObject request) {
		if (call.userId == 0) {
			throw new ApiError(1, "请先登录。");
		}
		JsonObject voucher = StubServer.store().find("b2b_vouchers", "id", String.valueOf(number(request, "voucherid")));
		if (voucher == null) {
			throw new ApiError(1, "优惠券不存在。");
		}
		int status = voucherStatus(voucher, call.userId);
		if (status == 2) {
			throw new ApiError(2, "您已经领取过该优惠券。");
		}
		if (status == 3) {
			throw new ApiError(3, "优惠券已领完。");
		}
		JsonObject claim = new JsonObject();
		claim.addProperty("voucher_id", voucher.get("id").getAsInt());
		claim.addProperty("user_id", call.userId);
		StubServer.store().array("b2b_voucher_claims").add(claim);
		throw new Answer("领取成功！");
	}

	/** {shop_id} → data "0" for a merchant shop (YzB2BHomeActivity), "1" for a market (YzB2BTabHome). */
	private static Object check(Call call, JsonObject request) {
		return Methods.text(shop(request), "status");
	}

	/** {user_id, type: "1" list followed shops, "2" follow, "3" unfollow, shop_id} for the logged-in user. */
	private static Object collectShop(Call call, JsonObject request) {
		if (call.userId == 0) {
			throw new ApiError(1, "请先登录。");
		}
		String type = Methods.text(request, "type");
		JsonArray follows = StubServer.store().array("b2b_follows");
		if ("1".equals(type)) {
			JsonArray data = new JsonArray();
			for (JsonElement e : follows) {
				JsonObject f = e.getAsJsonObject();
				JsonObject shop = StubServer.store().find("b2b_shops", "id", Methods.text(f, "shop_id"));
				if (f.get("user_id").getAsInt() == call.userId && shop != null) {
					JsonObject item = new JsonObject();
					item.add("shop_id", shop.get("id"));
					item.add("shop_name", shop.get("shop_name"));
					item.add("logo", shop.get("app_logo"));
					data.add(item);
				}
			}
			return data;
		}
		int shopId = shop(request).get("id").getAsInt();
		boolean followed = follows(call.userId, shopId);
		if ("2".equals(type)) {
			if (followed) {
				throw new ApiError(2, "您已经关注过该店铺。");
			}
			JsonObject f = new JsonObject();
			f.addProperty("user_id", call.userId);
			f.addProperty("shop_id", shopId);
			follows.add(f);
			throw new Answer("关注成功！");
		}
		if ("3".equals(type)) {
			if (!followed) {
				throw new ApiError(2, "您没有关注该店铺。");
			}
			for (int i = follows.size() - 1; i >= 0; i--) {
				JsonObject f = follows.get(i).getAsJsonObject();
				if (f.get("user_id").getAsInt() == call.userId && f.get("shop_id").getAsInt() == shopId) {
					follows.remove(i);
				}
			}
			throw new Answer("已取消关注。");
		}
		throw new ApiError(1, "参数错误。");
	}

	/** A success (errno 0) whose "error" text the app shows, e.g. "领取成功！". */
	static final class Answer extends ApiError {
		private static final long serialVersionUID = 1L;

		Answer(String message) {
			super(0, message);
		}
	}
}
