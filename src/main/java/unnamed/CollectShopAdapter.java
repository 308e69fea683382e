/*
 * Fills followed-shop rows for RowAdapter. The constructor passes the row layout and the shop list
 * unwrapped from CollectShopInfoList. bind fills one row view from one shop: it hands the logo URL
 * and ImageView to the shared FinalBitmap and sets the shop name through setText.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CollectShopInfoList;
import com.seltaza.android.domain.Shops;

import net.tsz.afinal.FinalBitmap;

/**
 * The followed-shop rows: logo and name.
 */
public class CollectShopAdapter extends RowAdapter<Shops> {

	private final FinalBitmap bitmapLoader;

	public CollectShopAdapter(Context context, FinalBitmap bitmapLoader, CollectShopInfoList shops) {
		super(context, R.layout.yz_item_collect_shop, shops.getData());
		this.bitmapLoader = bitmapLoader;
	}

	@Override
	void bind(View row, Shops shop) {
		bitmapLoader.display((ImageView) row.findViewById(R.id.collect_shop_item_logo), shop.getLogo());
		setText(row, R.id.collect_shop_item_name, shop.getShop_name());
	}
}
