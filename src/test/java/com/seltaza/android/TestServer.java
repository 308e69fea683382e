package com.seltaza.android;

import java.io.IOException;
import java.net.URI;
import java.nio.file.Files;
import java.nio.file.Paths;

import com.google.gson.JsonElement;
import com.google.gson.JsonParser;

import org.robolectric.RuntimeEnvironment;

import stubserver.StubServer;

/** Starts the backend stand-in (stubs/server) on the port of the app's setting service_url. */
public class TestServer {

	public static void start() {
		String url = RuntimeEnvironment.getApplication().getString(R.string.service_url);
		StubServer.start(URI.create(url).getPort());
	}

	/** A field of the goods goodsId in the stand-in's data (key "goods"), as text. */
	public static String goods(String goodsId, String field) {
		return StubServer.store().find("goods", "goods_id", goodsId).get(field).getAsString();
	}

	/** The goods' price as the screens show it ("￥" and the double). */
	public static String price(String goodsId) {
		return "￥" + Double.parseDouble(goods(goodsId, "price"));
	}

	/** The goods' discount as the screens show it (price / market price in tenths, "%.1f折"). */
	public static String rate(String goodsId) {
		return String.format(java.util.Locale.ROOT, "%.1f折", Double.parseDouble(goods(goodsId, "price")) * 10
				/ Double.parseDouble(goods(goodsId, "market_price")));
	}

	/** The value of a top-level key as the data file has it (before any test changed the server's copy). */
	public static JsonElement fileData(String key) throws IOException {
		String file = System.getProperty("stubserver.data", "stubs/server/data.json");
		return JsonParser.parseString(new String(Files.readAllBytes(Paths.get(file)), "UTF-8")).getAsJsonObject().get(key);
	}
}
