package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHomeBate;

/**
 * The home list's pulls: down reloads the index, up asks for the next page of liked goods
 * (request code 1).
 */
public class HomeRefreshListener implements PullToRefreshBase.OnRefreshListener2<ListView> {

	static final String LIKE_METHOD = "shop.index.like";

	private final YzHomeBate activity;

	public HomeRefreshListener(YzHomeBate activity) {
		this.activity = activity;
	}

	@Override
	public void onPullDownToRefresh(PullToRefreshBase<ListView> refreshView) {
		YzHomeBate.reloadIndex(activity);
	}

	@SuppressWarnings("unchecked")
	@Override
	public void onPullUpToRefresh(PullToRefreshBase<ListView> refreshView) {
		YzHomeBate.setPageIndex(activity, YzHomeBate.getPageIndex(activity) + 1);
		activity.sendRequest(activity.handler, LIKE_METHOD, YzHomeBate.getLikeParams(activity), 1);
	}
}
