/*
 * Loads the next page of comments when the list stops scrolling with its last row visible. This
 * happens only while no request is running and YzGroupComment still has more pages.
 */
package unnamed;

import android.widget.AbsListView;

import com.seltaza.android.lifetuan.YzGroupComment;

/** Asks for the next comment page when the list comes to rest on its last row. */
public class GroupCommentScrollListener implements AbsListView.OnScrollListener {

	private final YzGroupComment activity;

	public GroupCommentScrollListener(YzGroupComment activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		// The last visible position is compared with getCount() - 1, so with 20 rows the request
		// fires only when row 19 is on screen.
		if (scrollState == SCROLL_STATE_IDLE && view.getLastVisiblePosition() == view.getCount() - 1
				&& !YzGroupComment.isRequesting(activity) && YzGroupComment.hasMore(activity)) {
			// The page is raised and the requesting flag is set before startRequest, so another
			// stop at the bottom before the reply arrives does not ask for a page again.
			YzGroupComment.setPage(activity, YzGroupComment.getPage(activity) + 1);
			YzGroupComment.setLoadingMore(activity, true);
			YzGroupComment.setRequesting(activity, true);
			YzGroupComment.startRequest(activity);
		}
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
	}
}
