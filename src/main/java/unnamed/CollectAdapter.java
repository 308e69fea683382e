/*
 * Lists either collected goods or favourite deals, depending on which constructor ran: one of
 * goods and deals is set and the other is null. Every adapter method tests goods first to pick its
 * branch. getView passes the item to goodsRow or dealRow, which reuse convertView when given, fill
 * it from the item and load its image through FinalBitmap.
 */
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
import com.seltaza.android.domain.CollectInfoList;
import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.domain.MyCollectInfo;
import com.seltaza.android.domain.MyCollectInfoList;

import net.tsz.afinal.FinalBitmap;

/**
 * Two owners' rows. Collected goods (MyCollect, MyCollect_Goods): thumbnail, name and price.
 * Favourite deals (TuanMyCollect): image, title, price, end date, and whether the deal has ended.
 */
public class CollectAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private final CollectInfoList goods;
	/**
	 * Null after the goods constructor; the deal branches read it only when goods is null.
	 */
	private final MyCollectInfoList deals;

	public CollectAdapter(Context context, FinalBitmap bitmap, CollectInfoList goods) {
		this.context = context;
		this.bitmap = bitmap;
		this.goods = goods;
		this.deals = null;
	}

	public CollectAdapter(Context context, FinalBitmap bitmap, MyCollectInfoList deals) {
		this.context = context;
		this.bitmap = bitmap;
		this.goods = null;
		this.deals = deals;
	}

	@Override
	public int getCount() {
		return goods != null ? goods.getData().size() : deals.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return goods != null ? goods.getData().get(position) : deals.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		// Goods rows use their position as the id; deal rows use the favourite's fid, so a deal
		// with fid 42 reports id 42.
		return goods != null ? position : deals.getData().get(position).getFid();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return goods != null ? goodsRow(goods.getData().get(position), convertView, parent)
				: dealRow(deals.getData().get(position), convertView, parent);
	}

	private View goodsRow(CommodityGoods item, View convertView, ViewGroup parent) {
		// A single adapter only ever builds one layout, so a recycled convertView already has this
		// branch's views.
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_collect, parent, false);
		bitmap.display((ImageView) row.findViewById(R.id.collect_item_img), item.getGoods_thumb());
		((TextView) row.findViewById(R.id.collect_item_name)).setText(item.getGoods_name());
		((TextView) row.findViewById(R.id.collect_item_price)).setText("¥" + CommonUtils.formatDecimal(item.getPrice()));
		return row;
	}

	private View dealRow(MyCollectInfo deal, View convertView, ViewGroup parent) {
		View row = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_tuan_list_item, parent, false);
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
