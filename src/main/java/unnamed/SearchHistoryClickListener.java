package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.domain.UserSearchInfoList;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzSearch;

/** A word of the search history (not the list's header or footer rows) searches the goods. */
public class SearchHistoryClickListener implements AdapterView.OnItemClickListener {

	private final YzSearch search;

	public SearchHistoryClickListener(YzSearch search) {
		this.search = search;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		UserSearchInfoList history = YzSearch.getSearchInfoList(search);
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= history.getData().size()) {
			return;
		}
		search.hideSoftInput();
		Intent intent = new Intent(search, CommodityList.class);
		intent.putExtra("goods_name", history.getData().get(index).getSearch_name());
		search.startActivity(intent);
	}
}
