package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.ui.YzHome_Group;

/**
 * Shows the back-to-top button once the list is scrolled, and when the list comes to rest at its
 * end asks for the next page of what is shown: a category, a search or the plain list.
 */
public class GroupScrollListener implements AbsListView.OnScrollListener {

	private final YzHome_Group group;
	private boolean atEnd;

	public GroupScrollListener(YzHome_Group group) {
		this.group = group;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		YzHome_Group.setScrollPosition(group, firstVisibleItem);
		// A cached list is shown before the owner looks its up button up.
		View upButton = YzHome_Group.getListUpButton(group);
		if (upButton != null) {
			upButton.setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
		}
		atEnd = totalItemCount > 0 && firstVisibleItem + visibleItemCount >= totalItemCount;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState != SCROLL_STATE_IDLE || !atEnd || !YzHome_Group.canLoadMore(group)) {
			return;
		}
		YzHome_Group.setLoadingMore(group, true);
		if (YzHome_Group.getSelectedCategory(group) >= 0) {
			YzHome_Group.setCategoryPage(group, YzHome_Group.getCategoryPage(group) + 1);
		} else {
			YzHome_Group.setPage(group, YzHome_Group.getPage(group) + 1);
		}
		requestPage(group);
	}

	/** Asks for the current page of what is shown: the chosen category, the search or the list. */
	static void requestPage(YzHome_Group group) {
		int selected = YzHome_Group.getSelectedCategory(group);
		if (selected >= 0) {
			int catId = YzHome_Group.getCategoryList(group).getData().get(selected).getC_id();
			YzHome_Group.setCategoryLoaded(group, false);
			group.sendRequest(group.handler, "shop.util.groupbuycat", YzHome_Group.getCategoryParams(group, catId), 2);
		} else if (YzHome_Group.isSearching(group)) {
			group.sendRequest(group.handler, "shop.util.groupbuysearch",
					YzHome_Group.getSearchParams(group, YzHome_Group.getKeyword(group)), 1);
		} else {
			YzHome_Group.requestGroups(group);
		}
	}
}
