package unnamed;

import com.seltaza.android.fragment.YzHome_Promotions;
import com.seltaza.android.ui.YzHome;

/** The promotions list's pull shows in the old home's search bar; a release reloads the tab. */
public class RefreshCallback extends RefreshListener {

	private final YzHome_Promotions fragment;

	public RefreshCallback(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	private YzHome home() {
		return (YzHome) fragment.getActivity();
	}

	@Override
	public void onPull(float rate) {
		home().updateRefreshState(rate, false);
	}

	@Override
	public void onReadyToRefresh() {
		home().updateRefreshState(1, false);
	}

	@Override
	public void onRefresh() {
		home().updateRefreshState(1, true);
		YzHome_Promotions.pauseRefresh(fragment);
		YzHome_Promotions.loadPromotions(fragment);
	}

	@Override
	public void onDone() {
		home().showSearchBar();
	}
}
