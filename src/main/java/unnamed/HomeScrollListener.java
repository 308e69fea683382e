package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.ui.YzHomeBate;

/** The home list's back-to-top button shows once the list has scrolled past its header. */
public class HomeScrollListener implements AbsListView.OnScrollListener {

	private final YzHomeBate home;

	public HomeScrollListener(YzHomeBate home) {
		this.home = home;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (YzHomeBate.getScrollUpButton(home) != null) {
			YzHomeBate.getScrollUpButton(home).setVisibility(firstVisibleItem > 1 ? View.VISIBLE : View.GONE);
		}
	}
}
