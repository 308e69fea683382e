/*
 * Binds each brand-sale entry to a row view. Images load through FinalBitmap, while text and the
 * sale's end time go into the row's fields. The row helper, the item list, the context and the
 * bitmap loader all come from the base ItemAdapter.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.NameplateInfo;
import com.seltaza.android.domain.NameplateInfoList;
import com.seltaza.android.utils.CustomDigitalClockOther;

import net.tsz.afinal.FinalBitmap;

/** Brand-sale rows: image, brand logo, name, price, discount and a countdown to the end of the sale. */
public class NameplateAdapter extends ItemAdapter<NameplateInfo> {

	public NameplateAdapter(Context context, FinalBitmap bitmap, NameplateInfoList list) {
		// Only the wrapper's data list goes to the base class; the NameplateInfoList itself is not
		// kept.
		super(context, bitmap, list.getData());
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		// The row view comes from the base class's row helper for this layout, given the recycled
		// view and the parent.
		View view = row(R.layout.yz_item_nameplate, convertView, parent);
		NameplateInfo info = items.get(position);
		// The main picture and the brand logo each load from their own URL into their own view.
		bitmap.display(view.findViewById(R.id.nameplate_img), info.getImage());
		bitmap.display(view.findViewById(R.id.nameplate_logo), info.getLogo());
		((TextView) view.findViewById(R.id.nameplate_name)).setText(info.getGoods_name());
		((TextView) view.findViewById(R.id.nameplate_price)).setText("￥" + info.getPrice());
		((TextView) view.findViewById(R.id.nameplate_zhekou)).setText(
				context.getString(R.string.str_group_item_zhekou, info.getRate()));
		((CustomDigitalClockOther) view.findViewById(R.id.nameplate_time)).setEndTime(info.getEndtime());
		return view;
	}
}
