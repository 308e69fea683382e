/*
 * Turns a tap on the commodity list into the goods detail screen. The tapped position is mapped to
 * an index in the loaded goods, and that goods' id and shop id go to YzGoodsInfoTest with type
 * "0".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.ui.CommodityList;
import com.seltaza.android.ui.YzGoodsInfoTest;

/** A goods row (below the list's header rows) opens its detail. */
public class GoodsItemClickListener implements AdapterView.OnItemClickListener {

	private final CommodityList list;

	public GoodsItemClickListener(CommodityList list) {
		this.list = list;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows come before the goods in the adapter, so with two headers a tap at position
		// 2 is goods 0.
		int index = position - ((ListView) parent).getHeaderViewsCount();
		// Taps on a header (a negative index) or past the loaded goods return without opening
		// anything.
		if (index < 0 || index >= CommodityList.getGoodsInfo(list).getData().getGoods().size()) {
			return;
		}
		CommodityGoods goods = CommodityList.getGoodsInfo(list).getData().getGoods().get(index);
		Intent intent = new Intent(list, YzGoodsInfoTest.class);
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", goods.getGoods_id());
		intent.putExtra("shop_id", goods.getShop_id());
		list.startActivity(intent);
	}
}
