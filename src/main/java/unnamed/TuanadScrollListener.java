/*
 * Toggles the ad slot screen's back-to-top button on every scroll callback.
 */
package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.lifetuan.TuanadActivity;

/** Shows the back-to-top button while the list is scrolled down. */
public class TuanadScrollListener implements AbsListView.OnScrollListener {

	private final TuanadActivity activity;

	public TuanadScrollListener(TuanadActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		// The button appears only once row 0 has scrolled fully out of view, so a partly scrolled
		// first row keeps it hidden.
		TuanadActivity.getListUpButton(activity).setVisibility(firstVisibleItem > 0 ? View.VISIBLE : View.GONE);
	}
}
