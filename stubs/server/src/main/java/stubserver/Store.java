// Stands in for the app's backend: its data, in memory, loaded from stubs/server/data.json at start.
package stubserver;

import java.io.IOException;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;
import java.nio.file.Path;
import java.security.SecureRandom;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;
import java.util.Set;

import com.google.gson.JsonArray;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;

/**
 * The data file holds one top-level key per kind ("users", "splash", "version", ...); each area
 * reads and changes its own key through array/object/string. Clients and SMS codes live only
 * here. The dispatcher holds this object's lock while a handler runs.
 */
public final class Store {

	/** A registered client: its certkey and the user logged in on it (0 = none). */
	public static final class Client {
		public final String clientNo;
		public final String certkey;
		public final boolean firstSetup;
		int userId;

		Client(String clientNo, String certkey, boolean firstSetup) {
			this.clientNo = clientNo;
			this.certkey = certkey;
			this.firstSetup = firstSetup;
		}

		public int userId() {
			return userId;
		}
	}

	private static final SecureRandom RANDOM = new SecureRandom();

	private final JsonObject data;
	private final Map<String, Client> clients = new HashMap<String, Client>();
	private final Set<String> serials = new HashSet<String>();
	private final Map<String, String> codes = new HashMap<String, String>();
	private int lastClientNo = 100000;

	private Store(JsonObject data) {
		this.data = data;
	}

	static Store load(Path file) {
		try {
			String text = new String(Files.readAllBytes(file), StandardCharsets.UTF_8);
			return new Store(JsonParser.parseString(text).getAsJsonObject());
		} catch (IOException e) {
			throw new IllegalStateException("cannot read " + file.toAbsolutePath(), e);
		}
	}

	/** The list under key, made empty when the file has none; changes to it are kept. */
	public synchronized JsonArray array(String key) {
		if (!data.has(key)) {
			data.add(key, new JsonArray());
		}
		return data.getAsJsonArray(key);
	}

	/** The object under key, made empty when the file has none; changes to it are kept. */
	public synchronized JsonObject object(String key) {
		if (!data.has(key)) {
			data.add(key, new JsonObject());
		}
		return data.getAsJsonObject(key);
	}

	/** The text under key, "" when the file has none. */
	public synchronized String string(String key) {
		return Methods.text(data, key);
	}

	/** The first object in the list under key whose field reads as value, or null. */
	public synchronized JsonObject find(String key, String field, String value) {
		for (JsonElement e : array(key)) {
			JsonObject item = e.getAsJsonObject();
			if (Methods.text(item, field).equals(value)) {
				return item;
			}
		}
		return null;
	}

	/** One more than the highest int field idField in the list under key. */
	public synchronized int nextId(String key, String idField) {
		int max = 0;
		for (JsonElement e : array(key)) {
			JsonObject item = e.getAsJsonObject();
			if (item.has(idField)) {
				max = Math.max(max, item.get(idField).getAsInt());
			}
		}
		return max + 1;
	}

	/** Issues a client number and a random certkey; firstSetup when the device serial is new. */
	public synchronized Client newClient(String serial) {
		byte[] key = new byte[12];
		RANDOM.nextBytes(key);
		StringBuilder certkey = new StringBuilder();
		for (byte b : key) {
			certkey.append(String.format("%02x", b));
		}
		lastClientNo++;
		Client client = new Client(String.valueOf(lastClientNo), certkey.toString(), serials.add(serial));
		clients.put(client.clientNo, client);
		return client;
	}

	public synchronized Client client(String clientNo) {
		return clients.get(clientNo);
	}

	/** Makes a new 6-digit code for the phone (the stand-in sends no SMS). */
	public synchronized String issueCode(String phone) {
		String code = String.format("%06d", RANDOM.nextInt(1000000));
		codes.put(phone, code);
		return code;
	}

	/** The code last issued for the phone and not used yet, or null: what the SMS would say. */
	public synchronized String verifyCode(String phone) {
		return codes.get(phone);
	}

	/** True when code is the one issued for the phone; it is used up then. */
	public synchronized boolean takeCode(String phone, String code) {
		if (code.length() == 0 || !code.equals(codes.get(phone))) {
			return false;
		}
		codes.remove(phone);
		return true;
	}
}
