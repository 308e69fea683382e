/*
 * Feeds GoodsCellAdapter the GroupInfo entries of a GroupInfoList. Each item's image, goods name,
 * price and market price map to the cell's four fields.
 */
package unnamed;

import android.content.Context;

import com.seltaza.android.domain.GroupInfo;
import com.seltaza.android.domain.GroupInfoList;

import net.tsz.afinal.FinalBitmap;

/** Cells of the mobile exclusives. */
public class MobileAdapter extends GoodsCellAdapter<GroupInfo> {

	/**
	 * Takes the list's data at construction.
	 */
	public MobileAdapter(Context context, FinalBitmap bitmap, GroupInfoList list) {
		super(context, bitmap, list.getData());
	}

	@Override
	String image(GroupInfo item) {
		return item.getImage();
	}

	@Override
	String name(GroupInfo item) {
		return item.getGoods_name();
	}

	@Override
	double price(GroupInfo item) {
		return item.getPrice();
	}

	@Override
	double marketPrice(GroupInfo item) {
		return item.getMarket_price();
	}
}
