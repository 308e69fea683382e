package unnamed;

import android.view.View;

import com.seltaza.android.b2b.B2BItemHome;
import com.seltaza.android.b2b.B2BProductDetailActivity;
import com.seltaza.android.domain.B2BHomeInfoRecmond;

/**
 * A tap on a recommended good of a market's home tab opens that good of the market.
 */
public class RecommendItemClickListener extends ItemClickListener {

	private final B2BItemHome itemHome;

	public RecommendItemClickListener(B2BItemHome itemHome) {
		this.itemHome = itemHome;
	}

	@Override
	public void onItemClick(View view, int position) {
		B2BHomeInfoRecmond recommend = B2BItemHome.getInfoList(itemHome).getData().getRecommend().get(position);
		itemHome.startActivity(B2BProductDetailActivity.goodsIntent(itemHome,
				String.valueOf(recommend.getGoods_id()), String.valueOf(B2BItemHome.getShopId(itemHome))));
	}
}
