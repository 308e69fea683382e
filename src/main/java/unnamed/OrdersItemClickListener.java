/*
 * Turns a tapped row into an order of the fragment's list, records its index through setPayIdAt
 * and opens that order's detail.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.domain.OrdersInfo;
import com.seltaza.android.fragment.MyOrder_Goods;

/** An order row of the shop-order tab: selects it and opens its detail. */
public class OrdersItemClickListener implements AdapterView.OnItemClickListener {

	private final MyOrder_Goods goods;

	public OrdersItemClickListener(MyOrder_Goods goods) {
		this.goods = goods;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Positions include header views, so with one header, position 3 is index 2. Taps on
		// headers or footers fall outside the data and return.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0 || index >= MyOrder_Goods.getOrdersList(goods).getData().size()) {
			return;
		}
		goods.setPayIdAt(index);
		OrdersInfo order = MyOrder_Goods.getOrdersList(goods).getData().get(index);
		goods.openOrderDetail(order.getOrder_id());
	}
}
