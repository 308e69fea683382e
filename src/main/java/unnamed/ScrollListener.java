package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.fragment.YzHome_Promotions;
import com.seltaza.android.ui.YzHome;

/**
 * The promotions list moves the old home's banner layer with it: scrolled by up to the inner
 * header's height, the banner follows; at rest, it snaps back into place.
 */
public class ScrollListener implements AbsListView.OnScrollListener {

	private final YzHome_Promotions fragment;

	public ScrollListener(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		View first = view.getChildAt(0);
		if (!YzHome_Promotions.isScrollEnabled(fragment) || first == null) {
			return;
		}
		int inner = YzHome_Promotions.initBitmapLoader();
		float offset = firstVisibleItem == 0 ? Math.min(-first.getTop(), inner) : inner;
		YzHome_Promotions.setScrollOffset(fragment, offset);
		((YzHome) fragment.getActivity()).scrollBanner((int) offset);
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
		if (scrollState == SCROLL_STATE_IDLE && YzHome_Promotions.isScrollEnabled(fragment)) {
			((YzHome) fragment.getActivity()).snapBanner();
		}
	}
}
