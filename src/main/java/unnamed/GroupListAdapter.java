/*
 * Shows group-buy deals in rows of the yz_item_group_list layout. ItemAdapter inflates or recycles
 * each row, FinalBitmap loads the image, and the name, price, market price, discount rate and
 * order count are written into the row's text views. setData swaps in the list of a new reply.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.GroupInfo;
import com.seltaza.android.domain.GroupInfoList;

import net.tsz.afinal.FinalBitmap;

/** Group-buy rows: image, name, price, crossed-out market price, discount and orders. */
public class GroupListAdapter extends ItemAdapter<GroupInfo> {

	public GroupListAdapter(Context context, FinalBitmap bitmap, GroupInfoList list) {
		super(context, bitmap, list.getData());
	}

	public void setData(GroupInfoList list) {
		// Replaces the item list with the new reply's data; getView reads from it by position.
		items = list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(R.layout.yz_item_group_list, convertView, parent);
		GroupInfo info = items.get(position);
		// The image view and the deal's image URL go to FinalBitmap, which loads the picture into
		// the view.
		bitmap.display(view.findViewById(R.id.group_item_img), info.getImage());
		((TextView) view.findViewById(R.id.group_item_name)).setText(info.getGoods_name());
		((TextView) view.findViewById(R.id.group_item_price)).setText("￥" + info.getPrice());
		TextView market = (TextView) view.findViewById(R.id.group_item_market_price);
		market.setText("￥" + info.getMarket_price());
		// The strike-through flag is ORed into the existing paint flags so the others stay set. It
		// is applied on every bind, so recycled rows also show the struck market price.
		market.setPaintFlags(market.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		((TextView) view.findViewById(R.id.group_item_zhekou)).setText(
				context.getString(R.string.str_group_item_zhekou, info.getRate()));
		((TextView) view.findViewById(R.id.group_item_orders)).setText(
				context.getString(R.string.home_sold, info.getOrders()));
		return view;
	}
}
