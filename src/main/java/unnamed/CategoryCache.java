package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;

/**
 * The top-level categories kept on the device: load() gives them as the JSON of a
 * CategoryInfoList ({"data":[]} while none are kept), add() keeps one more, clear() drops all.
 */
public class CategoryCache {

	static final String PREFS = "yzCategory";
	static final String KEY = "categories";

	private final SharedPreferences preferences;
	private final Gson gson = new Gson();

	public CategoryCache(Context context) {
		preferences = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
	}

	public String load() {
		String json = preferences.getString(KEY, null);
		return json != null ? json : gson.toJson(new CategoryInfoList());
	}

	public void add(CategoryInfo category) {
		CategoryInfoList list = gson.fromJson(load(), CategoryInfoList.class);
		list.getData().add(category);
		preferences.edit().putString(KEY, gson.toJson(list)).commit();
	}

	public void clear() {
		preferences.edit().remove(KEY).commit();
	}
}
