/*
 * Binds nearby-market rows from a list of MarketNewInfo; the rows show only text, so no bitmap
 * loader is handed to the base adapter.
 */
package unnamed;

import android.content.Context;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MarketNewInfo;

import java.util.List;

/** Markets nearby: name, address, distance, tags and whether it is open. */
public class ShopAdapter extends ItemAdapter<MarketNewInfo> {

	public ShopAdapter(Context context, List<MarketNewInfo> shops) {
		super(context, null, shops);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(R.layout.yz_item_market_shop, convertView, parent);
		// The address joins the province, city, district and street parts with no separator. Tags
		// are joined by single spaces, and a null tag list gives empty text. is_online 1 shows the
		// online string; any other value shows the offline one.
		MarketNewInfo shop = items.get(position);
		((TextView) view.findViewById(R.id.market_shop_name)).setText(shop.getShop_name());
		((TextView) view.findViewById(R.id.market_shop_addr)).setText(shop.getCo_province_name()
				+ shop.getCo_city_name() + shop.getCo_district_name() + shop.getCo_addr());
		((TextView) view.findViewById(R.id.market_shop_juli)).setText(shop.getJuli());
		((TextView) view.findViewById(R.id.market_shop_tags)).setText(
				shop.getTag() == null ? "" : TextUtils.join(" ", shop.getTag()));
		((TextView) view.findViewById(R.id.market_shop_online)).setText(
				shop.getIs_online() == 1 ? R.string.home_online : R.string.home_offline);
		return view;
	}
}
