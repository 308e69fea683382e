/*
 * Opens YzGoodsInfoTest for a tapped cart good, passing type "0", the goods id as a string, and
 * the shop id.
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.ui.YzGoodsInfoTest;

/**
 * A tap on a good of the cart opens its detail (type "0", goods_id, shop_id).
 */
public class CartChildClickListener implements ExpandableListView.OnChildClickListener {

	private final B2BCartActivity activity;

	public CartChildClickListener(B2BCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		// The good is read back through the list's own adapter, so that adapter's children must be
		// B2BCartGoods, as CartAdapter's are.
		B2BCartGoods good = (B2BCartGoods) parent.getExpandableListAdapter().getChild(groupPosition, childPosition);
		Intent intent = new Intent(activity, YzGoodsInfoTest.class);
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", String.valueOf(good.getGoods_id()));
		intent.putExtra("shop_id", good.getShop_id());
		activity.startActivity(intent);
		// Returning true marks the click as handled by this listener.
		return true;
	}
}
