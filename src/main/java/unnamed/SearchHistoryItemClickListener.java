/*
 * Runs a history word as a new goods search inside the same CommodityList, without opening another
 * screen.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.ui.CommodityList;

/** A word of the search history searches the goods list again with it, from page 1. */
public class SearchHistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final CommodityList list;

	public SearchHistoryItemClickListener(CommodityList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// List positions count header rows, so subtracting them gives the data index; with one
		// header, position 1 is entry 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= CommodityList.getSearchHistoryInfo(list).getData().size()) {
			return;
		}
		CommodityList.setGoodsName(list, CommodityList.getSearchHistoryInfo(list).getData().get(index).getSearch_name());
		CommodityList.setPageNumber(list, 1);
		CommodityList.setNeedReload(list, true);
		list.hideSoftInput();
		CommodityList.reloadGoods(list);
	}
}
