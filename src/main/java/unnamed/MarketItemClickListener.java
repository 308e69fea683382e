/*
 * Opens YzB2BTabHome for the tapped market row, passing that shop's id under "shopId".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.ui.YzMarketNew;

/** A market row opens that shop's B2B home (b2b.YzB2BTabHome). */
public class MarketItemClickListener implements AdapterView.OnItemClickListener {

	private final YzMarketNew market;

	public MarketItemClickListener(YzMarketNew market) {
		this.market = market;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows come first in the ListView, so they are subtracted. With one header,
		// position 1 is shop 0. The parent must be a ListView for this cast.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		Intent intent = new Intent(market, YzB2BTabHome.class);
		intent.putExtra("shopId", YzMarketNew.getMarketInfo(market).getData().getShop().get(index).getId());
		market.startActivity(intent);
	}
}
