package unnamed;

import com.seltaza.android.fragment.YzHome_Promotions;

/** The promotions tab became visible: its first load, when the network is there. */
public class ShowPendingRunnable implements Runnable {

	private final YzHome_Promotions fragment;

	public ShowPendingRunnable(YzHome_Promotions fragment) {
		this.fragment = fragment;
	}

	@Override
	public void run() {
		YzHome_Promotions.setPendingLoad(fragment, false);
		if (YzHome_Promotions.isReady(fragment)) {
			YzHome_Promotions.setLoading(fragment, true);
			YzHome_Promotions.loadPromotions(fragment);
		}
	}
}
