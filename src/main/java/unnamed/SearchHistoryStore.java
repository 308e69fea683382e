package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltaza.android.domain.UserSearchInfo;
import com.seltaza.android.domain.UserSearchInfoList;

import java.util.ArrayList;

/**
 * The search history, newest first, kept as UserSearchInfoList JSON in the preferences
 * "YinzuoSearch"; a repeated query moves to the top.
 */
public class SearchHistoryStore {

	private static final String KEY = "history";
	private final SharedPreferences preferences;

	public SearchHistoryStore(Context context) {
		preferences = context.getSharedPreferences("YinzuoSearch", Context.MODE_PRIVATE);
	}

	public void save(UserSearchInfo info) {
		UserSearchInfoList list = null;
		String json = load();
		if (json != null) {
			list = new Gson().fromJson(json, UserSearchInfoList.class);
		}
		if (list == null) {
			list = new UserSearchInfoList();
		}
		ArrayList<UserSearchInfo> items = new ArrayList<UserSearchInfo>();
		items.add(info);
		if (list.getData() != null) {
			for (UserSearchInfo item : list.getData()) {
				if (item.getSearch_name() != null && !item.getSearch_name().equals(info.getSearch_name())) {
					items.add(item);
				}
			}
		}
		list.setData(items);
		preferences.edit().putString(KEY, new Gson().toJson(list)).commit();
	}

	/** The history JSON, or null when there is none. */
	public String load() {
		return preferences.getString(KEY, null);
	}

	public void clear() {
		preferences.edit().remove(KEY).commit();
	}
}
