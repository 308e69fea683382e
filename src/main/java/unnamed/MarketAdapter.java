/*
 * Expandable-list adapter over a MarketInfoList. Each entry of getData() is a group whose header
 * TextView shows its layer. Each of that entry's goods is a child cell, bound through
 * GoodsCellAdapter.bind with the cart button made visible. Positions index straight into these
 * lists.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MarketGoods;
import com.seltaza.android.domain.MarketInfoList;

import net.tsz.afinal.FinalBitmap;

/** Supermarket floors: a floor's layer above its goods cells (with an add-to-cart button). */
public class MarketAdapter extends ExpandableAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private final MarketInfoList list;

	public MarketAdapter(Context context, FinalBitmap bitmap, MarketInfoList list) {
		this.context = context;
		this.bitmap = bitmap;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		// There is no null check, so getData() must hold a list before the adapter is used.
		return list.getData().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		return list.getData().get(groupPosition).getGoods().size();
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.getData().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.getData().get(groupPosition).getGoods().get(childPosition);
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled header is reused as it is. The group layout's root must be a TextView for
		// this cast to work.
		TextView view = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_market_group, parent, false));
		view.setText(list.getData().get(groupPosition).getLayer());
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		MarketGoods goods = list.getData().get(groupPosition).getGoods().get(childPosition);
		View view = GoodsCellAdapter.bind(context, convertView, parent, bitmap, goods.getImage(),
				goods.getGoods_name(), goods.getPrice(), goods.getMarket_price());
		// This is set on every bind, so a recycled cell always shows the cart button.
		view.findViewById(R.id.home_goods_cart).setVisibility(View.VISIBLE);
		return view;
	}
}
