package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzHome_Market;
import com.seltaza.android.ui.YzMarketNew;

/** Replies of the supermarket floors or of the markets nearby: ends the progress and the pull, then hands the reply on. */
public class MarketHandler extends Handler {

	private final YzHome_Market market;
	private final YzMarketNew marketNew;

	public MarketHandler(YzHome_Market market) {
		this.market = market;
		this.marketNew = null;
	}

	public MarketHandler(YzMarketNew marketNew) {
		this.market = null;
		this.marketNew = marketNew;
	}

	@Override
	public void handleMessage(Message msg) {
		if (market != null) {
			market.cancelAll();
			YzHome_Market.getPullList(market).onRefreshComplete();
			if (msg.obj instanceof String) {
				YzHome_Market.handleResponseFor(market, msg.arg1, (String) msg.obj);
			}
		} else {
			marketNew.cancelAll();
			YzMarketNew.getListView(marketNew).onRefreshComplete();
			if (msg.obj instanceof String) {
				YzMarketNew.dispatchResult(marketNew, msg.arg1, (String) msg.obj);
			}
		}
	}
}
