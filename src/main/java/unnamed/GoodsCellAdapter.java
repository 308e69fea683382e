/*
 * Binds one home-grid cell layout for any item type. Subclasses pull out the image URL, name,
 * price and market price, and getView passes them to the static bind. Other code can also call
 * bind directly with raw values.
 */
package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The goods cells of the home grids (yz_item_home_goods_cell): image, name, price and crossed-out
 * market price of each item; subclasses say where an item keeps them.
 */
abstract class GoodsCellAdapter<E> extends ItemAdapter<E> {

	GoodsCellAdapter(Context context, FinalBitmap bitmap, List<E> items) {
		super(context, bitmap, items);
	}

	/**
	 * The four extractors are each called once per getView, on the item at that position.
	 */
	abstract String image(E item);

	abstract String name(E item);

	abstract double price(E item);

	abstract double marketPrice(E item);

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		E item = items.get(position);
		return bind(context, convertView, parent, bitmap, image(item), name(item), price(item), marketPrice(item));
	}

	static View bind(Context context, View convertView, ViewGroup parent, FinalBitmap bitmap, String image,
			String name, double price, double marketPrice) {
		// A recycled view is used as it is, so it must come from the same cell layout.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_home_goods_cell, parent, false);
		bitmap.display(view.findViewById(R.id.home_goods_img), image);
		((TextView) view.findViewById(R.id.home_goods_name)).setText(name);
		((TextView) view.findViewById(R.id.home_goods_price)).setText("￥" + price);
		TextView market = (TextView) view.findViewById(R.id.home_goods_market_price);
		market.setText("￥" + marketPrice);
		// ORing in the strike flag keeps the view's other paint flags.
		market.setPaintFlags(market.getPaintFlags() | Paint.STRIKE_THRU_TEXT_FLAG);
		return view;
	}
}
