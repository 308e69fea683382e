/*
 * Opens the goods detail screen for a tapped goods row, taking the goods from the order detail's
 * data by child position.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.domain.OrderDetailGoodsInfo;
import com.seltaza.android.ui.OrderDetail;
import com.seltaza.android.ui.YzGoodsInfo;

/** A goods row of the order: opens that goods. */
public class ChildClickListener implements ExpandableListView.OnChildClickListener {

	private final OrderDetail detail;

	public ChildClickListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// groupPosition is not used: the child index alone picks from the order's goods list.
		OrderDetailGoodsInfo goods = OrderDetail.getOrderDetailInfo(detail).getData().getGoods().get(childPosition);
		Intent intent = new Intent(detail, YzGoodsInfo.class);
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", goods.getGoods_id());
		detail.startActivity(intent);
		// Returning true reports the click as handled.
		return true;
	}
}
