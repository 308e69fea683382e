package unnamed;

import android.content.Context;
import android.content.SharedPreferences;

import com.google.gson.Gson;
import com.seltaza.android.domain.CategoryInfo;
import com.seltaza.android.domain.CategoryInfoList;

import java.util.ArrayList;

/** The top-level categories kept on the device, as the JSON of a CategoryInfoList. */
public class CategoryCache {

	private static final String KEY = "categories";
	private final SharedPreferences preferences;

	public CategoryCache(Context context) {
		preferences = context.getSharedPreferences("YinzuoCategory", Context.MODE_PRIVATE);
	}

	/** The cached list's JSON; {"data":[]} while nothing is cached. */
	public String load() {
		return preferences.getString(KEY, "{\"data\":[]}");
	}

	public void clear() {
		preferences.edit().remove(KEY).commit();
	}

	public void add(CategoryInfo info) {
		CategoryInfoList list = new Gson().fromJson(load(), CategoryInfoList.class);
		if (list.getData() == null) {
			list.setData(new ArrayList<CategoryInfo>());
		}
		list.getData().add(info);
		preferences.edit().putString(KEY, new Gson().toJson(list)).commit();
	}
}
