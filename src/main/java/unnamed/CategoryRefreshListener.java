/*
 * Pulling the grid down asks for the category sort list again; the reply reaches the screen's
 * handler with request code 0.
 */
package unnamed;

import android.widget.GridView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzCategory;

/** Pulling the category grid down asks the server for the categories again. */
public class CategoryRefreshListener implements PullToRefreshBase.OnRefreshListener<GridView> {

	private final YzCategory category;

	public CategoryRefreshListener(YzCategory category) {
		this.category = category;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onRefresh(PullToRefreshBase<GridView> refreshView) {
		category.sendRequest(category.handler, "shop.goods.sort", YzCategory.getSortParams(category), 0);
	}
}
