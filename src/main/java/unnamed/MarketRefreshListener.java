/*
 * Refresh listener for two screens. Each constructor sets one owner and leaves the other null. A
 * pull either asks YzHome_Market for its floors again or starts locating again on YzMarketNew.
 */
package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.YzHome_Market;
import com.seltaza.android.ui.YzMarketNew;

/** Pull down: the floors are asked for again, or the markets nearby are located again. */
@SuppressWarnings("rawtypes")
public class MarketRefreshListener implements PullToRefreshBase.OnRefreshListener {

	private final YzHome_Market market;
	private final YzMarketNew marketNew;

	public MarketRefreshListener(YzHome_Market market) {
		this.market = market;
		this.marketNew = null;
	}

	public MarketRefreshListener(YzMarketNew marketNew) {
		this.market = null;
		this.marketNew = marketNew;
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		// A non-null market means the floors screen; otherwise marketNew is the owner.
		if (market != null) {
			YzHome_Market.requestMarketFor(market);
		} else {
			YzMarketNew.triggerLocating(marketNew);
		}
	}
}
