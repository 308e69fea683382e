/*
 * On a tap, reads the search tab's current history, checks the position against it and opens
 * CommodityList with that row's search name as "goods_name".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.domain.UserSearchInfoList;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzSearch;

/**
 * A row of the search tab's history searches that text again; the list's footer row is no search.
 */
public class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

	private final YzSearch activity;

	public SearchHistoryClickListener(YzSearch activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserSearchInfoList history = YzSearch.getSearchInfoList(activity);
		// A position past the data, such as the footer row, is ignored, and so is a tap while the
		// history is null.
		if (history == null || position < 0 || position >= history.getData().size()) {
			return;
		}
		String keywords = history.getData().get(position).getSearch_name();
		activity.hideSoftInput();
		Intent intent = new Intent(activity, CommodityList.class);
		intent.putExtra("goods_name", keywords);
		// CLEAR_TOP closes the screens above a CommodityList already in the task instead of
		// stacking a new one.
		intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
		activity.startActivity(intent);
	}
}
