package unnamed;

import android.content.Intent;
import android.view.View;

import com.seltaza.android.domain.HomeIndexGoodsInfo;
import com.seltaza.android.ui.YzGoodsInfoTest;
import com.seltaza.android.ui.YzHomeBate;

/**
 * A liked-goods cell of the home list opens that goods' detail; the cell carries its item
 * (LikeGoodsAdapter tags it), so pages appended after the index open their own goods.
 */
public class HomeItemListener implements LoadMoreAdapter.OnGridItemClickListener {

	private final YzHomeBate activity;

	public HomeItemListener(YzHomeBate activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(View view, int position) {
		HomeIndexGoodsInfo goods = (HomeIndexGoodsInfo) view.getTag();
		Intent intent = new Intent(activity, YzGoodsInfoTest.class);
		intent.putExtra("goods_id", goods.getGoods_id());
		intent.putExtra("shop_id", goods.getShop_id());
		intent.putExtra("goods_name", goods.getGoods_name());
		intent.putExtra("type", "0");
		activity.startActivity(intent);
	}
}
