package unnamed;

import android.view.View;
import android.widget.ExpandableListView;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.domain.B2BCartGoods;

/**
 * A tap on a good of the cart opens it.
 */
public class CartChildClickListener implements ExpandableListView.OnChildClickListener {

	private final B2BCartActivity activity;

	public CartChildClickListener(B2BCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onChildClick(ExpandableListView parent, View v, int groupPosition, int childPosition, long id) {
		B2BCartGoods good = (B2BCartGoods) B2BCartActivity.getCartAdapter(activity).getChild(groupPosition, childPosition);
		activity.startActivity(B2BProductDetailActivity.goodsIntent(activity, String.valueOf(good.getGoods_id()),
				good.getShop_id()));
		return true;
	}
}
