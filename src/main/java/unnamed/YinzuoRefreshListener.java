package unnamed;

import android.widget.ScrollView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyYinzuo;

/**
 * A pull on the profile tab reads the login state and the order counts again.
 */
public class YinzuoRefreshListener implements PullToRefreshBase.OnRefreshListener<ScrollView> {

	private final MyYinzuo activity;

	public YinzuoRefreshListener(MyYinzuo activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ScrollView> refreshView) {
		MyYinzuo.reloadUserState(activity);
	}
}
