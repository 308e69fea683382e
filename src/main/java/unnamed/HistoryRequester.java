package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltaza.android.domain.HistoryInfo;
import com.seltaza.android.domain.HistoryInfoList;

import java.util.List;

/**
 * The browsing history, kept on the device as the JSON of a HistoryInfoList: newest first, one
 * entry per goods, at most MAX entries.
 */
public class HistoryRequester {

	static final int MAX = 50;
	private static final String KEY = "history";

	private final SharedPreferences preferences;

	public HistoryRequester(Context context) {
		preferences = context.getSharedPreferences("YinzuoHistory", Context.MODE_PRIVATE);
	}

	/** The stored history JSON, "{}" when there is none. */
	public String request() {
		return preferences.getString(KEY, "{}");
	}

	private HistoryInfoList load() {
		HistoryInfoList list = new Gson().fromJson(request(), HistoryInfoList.class);
		return list.getData() == null ? new HistoryInfoList() : list;
	}

	private void store(HistoryInfoList list) {
		preferences.edit().putString(KEY, new Gson().toJson(list)).commit();
	}

	public void saveHistory(HistoryInfo info) {
		HistoryInfoList list = load();
		remove(list.getData(), info.getGoods_id());
		list.getData().add(0, info);
		while (list.getData().size() > MAX) {
			list.getData().remove(list.getData().size() - 1);
		}
		store(list);
	}

	public void delete(String goodsId) {
		HistoryInfoList list = load();
		remove(list.getData(), goodsId);
		store(list);
	}

	private static void remove(List<HistoryInfo> items, String goodsId) {
		for (int i = items.size() - 1; i >= 0; i--) {
			if (String.valueOf(items.get(i).getGoods_id()).equals(String.valueOf(goodsId))) {
				items.remove(i);
			}
		}
	}
}
