package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MarketGoods;
import com.seltaza.android.ui.YzHome_Market;

/** A goods cell of the floors opens its dialog; its cart button adds it to the cart from where the cell is. */
public class MarketAdapterListener implements ExpandableWrapperAdapter.OnCellClickListener {

	private final YzHome_Market market;

	public MarketAdapterListener(YzHome_Market market) {
		this.market = market;
	}

	@Override
	public void onCellClick(View view, int groupPosition, int childPosition) {
		if (view.getId() != R.id.home_goods_cart) {
			YzHome_Market.showGoodsDialog(market, groupPosition, childPosition);
			return;
		}
		ExpandableListView list = YzHome_Market.getPullList(market).getRefreshableView();
		MarketGoods goods = (MarketGoods) ((ExpandableWrapperAdapter<?>) list.getExpandableListAdapter())
				.getAdapter().getChild(groupPosition, childPosition);
		int[] location = new int[2];
		((View) view.getParent()).getLocationOnScreen(location);
		market.addToCart(goods.getGoods_id(), goods.getImage(), location[0], location[1]);
	}
}
