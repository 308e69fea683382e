package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CollectInfoList;
import com.seltaza.android.domain.CommodityGoods;

import net.tsz.afinal.FinalBitmap;

/**
 * The collected-goods rows: thumbnail, name and price.
 */
public class CollectAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmapLoader;
	private final CollectInfoList goods;

	public CollectAdapter(Context context, FinalBitmap bitmapLoader, CollectInfoList goods) {
		this.context = context;
		this.bitmapLoader = bitmapLoader;
		this.goods = goods;
	}

	@Override
	public int getCount() {
		return goods.getData().size();
	}

	@Override
	public CommodityGoods getItem(int position) {
		return goods.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			convertView = LayoutInflater.from(context).inflate(R.layout.yz_item_collect, parent, false);
		}
		CommodityGoods item = getItem(position);
		bitmapLoader.display((ImageView) convertView.findViewById(R.id.collect_item_img), item.getGoods_thumb());
		((TextView) convertView.findViewById(R.id.collect_item_name)).setText(item.getGoods_name());
		((TextView) convertView.findViewById(R.id.collect_item_price)).setText("¥"
				+ CommonUtils.formatDecimal(item.getPrice()));
		return convertView;
	}
}
