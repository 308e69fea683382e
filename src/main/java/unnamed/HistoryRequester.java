/*
 * Stores the browsing history as one JSON string in private SharedPreferences. Each change loads
 * the whole list, edits it in memory and writes it back. saveHistory moves a goods to the front,
 * delete drops it by goods id, and request serializes the list for the screen that shows it.
 */
package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltaza.android.domain.HistoryInfo;
import com.seltaza.android.domain.HistoryInfoList;

import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

/**
 * The goods browsing history, kept on the device: the newest first, each goods once, at most
 * MAX_ENTRIES. request() gives it as the JSON of a HistoryInfoList.
 */
public class HistoryRequester {

	/**
	 * With 30 entries saved, adding a new goods puts it at index 0 and the oldest entry is dropped
	 * from the end.
	 */
	static final int MAX_ENTRIES = 30;
	static final String PREFS = "YinzuoHistory", KEY = "history";

	private final SharedPreferences preferences;
	private final Gson gson = new Gson();

	public HistoryRequester(Context context) {
		this.preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public void saveHistory(HistoryInfo info) {
		List<HistoryInfo> list = load();
		// An earlier entry with the same goods id is removed first, so viewing a goods again moves
		// it to the top instead of storing it twice.
		remove(list, info.getGoods_id());
		list.add(0, info);
		while (list.size() > MAX_ENTRIES) {
			list.remove(list.size() - 1);
		}
		store(list);
	}

	public String request() {
		return gson.toJson(new HistoryInfoList(0, "", load()));
	}

	public void delete(String goodsId) {
		List<HistoryInfo> list = load();
		remove(list, goodsId);
		store(list);
	}

	private List<HistoryInfo> load() {
		// With nothing saved, the default "{}" parses to a list object without data, which becomes
		// an empty list.
		HistoryInfoList saved = gson.fromJson(preferences.getString(KEY, "{}"), HistoryInfoList.class);
		// The data is copied into a fresh ArrayList, so the callers' add and remove calls work on
		// a list that supports them.
		return saved.getData() == null ? new ArrayList<HistoryInfo>() : new ArrayList<HistoryInfo>(saved.getData());
	}

	private void store(List<HistoryInfo> list) {
		// commit writes synchronously, so the next load already sees the change.
		preferences.edit().putString(KEY, gson.toJson(new HistoryInfoList(0, "", list))).commit();
	}

	private static void remove(List<HistoryInfo> list, String goodsId) {
		for (Iterator<HistoryInfo> it = list.iterator(); it.hasNext();) {
			String id = it.next().getGoods_id();
			// Entries without a goods id are kept, since a null id never matches.
			if (id != null && id.equals(goodsId)) {
				it.remove();
			}
		}
	}
}
