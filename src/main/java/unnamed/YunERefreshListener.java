/*
 * Pull-to-refresh handler for a YunE list: it resets the list's paging flags, then starts the same
 * load the list uses for its first page.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.fragment.MyYunE_List;

/**
 * Pull on a YunE list: loads page 1 again, replacing the list.
 */
public class YunERefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyYunE_List list;

	public YunERefreshListener(MyYunE_List list) {
		this.list = list;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Setting hasMore back to true lets the scroll listener's end-of-list check fetch further
		// pages again after an earlier page ended the list.
		MyYunE_List.setAppending(list, false);
		MyYunE_List.setHasMore(list, true);
		MyYunE_List.accessLoadYunEList(list);
	}
}
