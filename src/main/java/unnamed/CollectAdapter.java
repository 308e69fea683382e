package unnamed;

import java.text.SimpleDateFormat;
import java.util.Date;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.MyCollectInfo;
import com.seltaza.android.domain.MyCollectInfoList;

import net.tsz.afinal.FinalBitmap;

/** Favourite deals: image, title, price, end date, and whether the deal has ended. */
public class CollectAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private final MyCollectInfoList deals;

	public CollectAdapter(Context context, FinalBitmap bitmap, MyCollectInfoList deals) {
		this.context = context;
		this.bitmap = bitmap;
		this.deals = deals;
	}

	@Override
	public int getCount() {
		return deals.getData().size();
	}

	@Override
	public MyCollectInfo getItem(int position) {
		return deals.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getFid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_tuan_list_item, parent, false);
		MyCollectInfo deal = getItem(position);
		bitmap.display((ImageView) row.findViewById(R.id.tuan_item_image), deal.getImage());
		((TextView) row.findViewById(R.id.tuan_item_title)).setText(deal.getTitle());
		((TextView) row.findViewById(R.id.tuan_item_price)).setText("￥" + CommonUtils.formatDecimal(deal.getTeam_price()));
		((TextView) row.findViewById(R.id.tuan_item_market)).setText("");
		((TextView) row.findViewById(R.id.tuan_item_sale)).setText("截止"
				+ new SimpleDateFormat("yyyy-MM-dd").format(new Date(deal.getEnd_time() * 1000)));
		((TextView) row.findViewById(R.id.tuan_item_distance)).setText(deal.getTeam_status() == 0 ? "进行中" : "已结束");
		return row;
	}
}
