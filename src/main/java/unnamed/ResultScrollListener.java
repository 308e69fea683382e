/*
 * Switches the back-to-top button on each scroll callback, going only by the first visible row;
 * changes of scroll state are ignored.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.lifetuan.TuanSearchResult;

/** Shows the back-to-top button while the results are scrolled down. */
public class ResultScrollListener implements AbsListView.OnScrollListener {

	private final TuanSearchResult activity;

	public ResultScrollListener(TuanSearchResult activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// While row 0 is the first visible row, even partly scrolled off, the button stays hidden.
		TuanSearchResult.getBackToTopButton(activity).setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
	}
}
