/*
 * Binds a grid of preferred shops from the data list of a ShopItemList; each cell shows the shop's
 * image and topic text.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.ShopItem;
import com.seltaza.android.domain.ShopItemList;

import net.tsz.afinal.FinalBitmap;

/** Preferred-shop cells: image and name. */
public class ShopItemAdapter extends ItemAdapter<ShopItem> {

	public ShopItemAdapter(Context context, FinalBitmap bitmap, ShopItemList list) {
		super(context, bitmap, list.getData());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(R.layout.yz_item_shop_grid, convertView, parent);
		ShopItem shop = items.get(position);
		// The FinalBitmap loader puts the image found at the shop's image address into the cell's
		// image view.
		bitmap.display(view.findViewById(R.id.shop_item_img), shop.getImage());
		((TextView) view.findViewById(R.id.shop_item_topic)).setText(shop.getTopic());
		return view;
	}
}
