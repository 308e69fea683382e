package com.seltaza.android.account;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.seltaza.android.TestServer;

import java.util.LinkedHashMap;
import java.util.Map;

import org.junit.rules.ExternalResource;

import stubserver.StubServer;

/**
 * Puts back, after each test, the stand-in server's lists that the account tests change, so that
 * the data-file rows other tests read (other areas' too) stay as the file has them.
 */
final class ServerData extends ExternalResource {

	private static final String[] KEYS = { "users", "addresses", "messages", "vouchers", "gift_cards",
			"card_records", "yek_cards", "collects", "bookings", "b2b_follows" };

	private final Map<String, JsonArray> saved = new LinkedHashMap<String, JsonArray>();

	@Override
	protected void before() throws Throwable {
		TestServer.start();
		for (String key : KEYS) {
			saved.put(key, StubServer.store().array(key).deepCopy());
		}
	}

	@Override
	protected void after() {
		for (Map.Entry<String, JsonArray> entry : saved.entrySet()) {
			JsonArray rows = StubServer.store().array(entry.getKey());
			while (rows.size() > 0) {
				rows.remove(0);
			}
			for (JsonElement row : entry.getValue()) {
				rows.add(row);
			}
		}
	}
}
