// Stands in for the app's backend: the registry of its methods, filled by one class per area.
package stubserver;

import java.util.HashMap;
import java.util.Map;

import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

/**
 * Each area class (stubserver.CoreMethods, AccountMethods, GoodsMethods, ...) has a
 * {@code static void install()} that calls register/registerRaw; installAreas() calls those
 * of the area classes present, so a new area only adds its class.
 */
public final class Methods {

	/** Answers a call: returns the reply's "data" or throws ApiError. */
	public interface Handler {
		Object handle(Call call, JsonObject request);
	}

	/** Answers a call outside the usual wire: gets the raw properties, returns resultMessages. */
	public interface RawHandler {
		String handle(String clientId, String requestMessages);
	}

	private static final String[] AREAS = { "CoreMethods", "AccountMethods", "GoodsMethods",
			"CartMethods", "HomeMethods", "TuanMethods", "B2BMethods" };

	private static final Map<String, Handler> HANDLERS = new HashMap<String, Handler>();
	private static final Map<String, RawHandler> RAW = new HashMap<String, RawHandler>();

	private Methods() {
	}

	public static synchronized void register(String method, Handler handler) {
		HANDLERS.put(method, handler);
	}

	public static synchronized void registerRaw(String method, RawHandler handler) {
		RAW.put(method, handler);
	}

	static synchronized Handler handler(String method) {
		return HANDLERS.get(method);
	}

	static synchronized RawHandler raw(String method) {
		return RAW.get(method);
	}

	static void installAreas() {
		for (String area : AREAS) {
			Class<?> type;
			try {
				type = Class.forName("stubserver." + area);
			} catch (ClassNotFoundException notYet) {
				continue;
			}
			try {
				type.getDeclaredMethod("install").invoke(null);
			} catch (ReflectiveOperationException e) {
				throw new IllegalStateException(area + ".install()", e);
			}
		}
	}

	/** The field as text, "" when absent or null. */
	public static String text(JsonObject object, String key) {
		JsonElement value = object.get(key);
		return value == null || value.isJsonNull() ? "" : value.getAsString();
	}
}
