package unnamed;

import com.seltaza.android.ui.YzMarketNew;

/** A fix (or none) for the markets nearby: locating stops, then the markets are asked for. */
public class MarketLocationListener implements LocationCallback {

	private final YzMarketNew market;

	public MarketLocationListener(YzMarketNew market) {
		this.market = market;
	}

	@Override
	public void onLoadSuccess(double latitude, double longitude, float x, float y) {
		stopLocating();
		YzMarketNew.setLatitude(market, latitude);
		YzMarketNew.setLongitude(market, longitude);
		YzMarketNew.requestShops(market);
	}

	@Override
	public void onLoadFailed() {
		stopLocating();
		YzMarketNew.requestShops(market);
	}

	private void stopLocating() {
		if (market.locationClient != null && market.locationClient.isStarted()) {
			market.locationClient.stop();
		}
	}
}
