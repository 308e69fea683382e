package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BItemGoods;

/**
 * A tap on a goods row of the all-goods tab (row 0 is the pull header) opens that good.
 */
public class ItemGoodsItemClickListener implements AdapterView.OnItemClickListener {

	private final ItemGoodsGridClickListener cells;

	public ItemGoodsItemClickListener(B2BItemGoods itemGoods) {
		this.cells = new ItemGoodsGridClickListener(itemGoods);
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		cells.onItemClick(view, position - 1);
	}
}
