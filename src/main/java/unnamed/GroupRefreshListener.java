package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHome_Group;

import android.widget.ListView;

/** Pull down: page 1 again of what is shown (a category, a search or the plain list). */
public class GroupRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final YzHome_Group group;

	public GroupRefreshListener(YzHome_Group group) {
		this.group = group;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		YzHome_Group.setPage(group, 1);
		YzHome_Group.setHasMore(group, true);
		YzHome_Group.setReloading(group, true);
		YzHome_Group.setCategoryPage(group, 1);
		GroupScrollListener.requestPage(group);
	}
}
