/*
 * Fills each collected group-buy row from a MyCollectInfo: the image through FinalBitmap, then
 * title, team price and end time as text. RowAdapter is given the row layout and the collection
 * list's data, and bind fills one row with its item.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MyCollectInfo;
import com.seltaza.android.domain.MyCollectInfoList;

import net.tsz.afinal.FinalBitmap;

/**
 * The collected group-buy rows: image, title, price and end of sale.
 */
public class LifeCollectAdapter extends RowAdapter<MyCollectInfo> {

	private final FinalBitmap bitmapLoader;

	public LifeCollectAdapter(Context context, FinalBitmap bitmapLoader, MyCollectInfoList deals) {
		super(context, R.layout.yz_item_life_collect, deals.getData());
		this.bitmapLoader = bitmapLoader;
	}

	@Override
	void bind(View row, MyCollectInfo deal) {
		bitmapLoader.display((ImageView) row.findViewById(R.id.life_item_img), deal.getImage());
		setText(row, R.id.life_item_title, deal.getTitle());
		// The ¥ sign is added here; CommonUtils formats the number itself.
		setText(row, R.id.life_item_price, "¥" + CommonUtils.formatDecimal(deal.getTeam_price()));
		// The end time goes through CommonUtils.formatDate and is prefixed with 截止 and a space.
		setText(row, R.id.life_item_end, "截止 " + CommonUtils.formatDate(deal.getEnd_time()));
	}
}
