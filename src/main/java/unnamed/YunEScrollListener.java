package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.fragment.MyYunE_List;

/**
 * Scrolled to the end of a YunE list: appends the next page of 10 while none is loading ("loaded"
 * is true while a request runs) and the server still has more.
 */
public class YunEScrollListener implements AbsListView.OnScrollListener {

	private final MyYunE_List list;

	public YunEScrollListener(MyYunE_List list) {
		this.list = list;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
				|| MyYunE_List.isLoaded(list) || !MyYunE_List.hasMore(list)) {
			return;
		}
		MyYunE_List.setLoaded(list, true);
		MyYunE_List.setAppending(list, true);
		MyYunE_List.setPage(list, MyYunE_List.getPage(list) + 1);
		list.startSoapRequest(list.handler, "shop.user.yek.yekList", MyYunE_List.accessYunEListParams(list), 0);
	}
}
