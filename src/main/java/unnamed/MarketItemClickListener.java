package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.ui.YzMarketNew;

/**
 * A market row opens that shop's B2B home (b2b.YzB2BTabHome, named by its class name: it belongs
 * to the main-tab screens, which come into the build together).
 */
public class MarketItemClickListener implements AdapterView.OnItemClickListener {

	static final String SHOP_SCREEN = "com.seltaza.android.b2b.YzB2BTabHome";

	private final YzMarketNew market;

	public MarketItemClickListener(YzMarketNew market) {
		this.market = market;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		Intent intent = new Intent().setClassName(market, SHOP_SCREEN);
		intent.putExtra("shopId", YzMarketNew.getMarketInfo(market).getData().getShop().get(index).getId());
		market.startActivity(intent);
	}
}
