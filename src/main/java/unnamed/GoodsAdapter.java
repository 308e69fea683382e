package unnamed;

import android.content.Context;
import android.graphics.Paint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.CommodityGoods;
import com.seltaza.android.domain.CommodityInfoList;
import com.seltaza.android.domain.PromotionInfoList;
import com.seltaza.android.ui.CommodityList;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/**
 * The goods of a list. A promotion's goods (home, B2B promotions): its cells. CommodityList's
 * goods: view mode 0 one row per goods (thumbnail beside the text), else one grid cell per goods
 * (thumbnail above), which the LoadMoreAdapter lays two to a row.
 */
public class GoodsAdapter extends RowsAdapter {

	private final PromotionGoodsAdapter cells;
	private final CommodityList activity;
	private final int viewMode;
	private final FinalBitmap bitmap;
	private CommodityInfoList list;

	public GoodsAdapter(Context context, FinalBitmap bitmap, PromotionInfoList promotion) {
		cells = new PromotionGoodsAdapter(context, bitmap, promotion);
		activity = null;
		viewMode = 0;
		this.bitmap = bitmap;
	}

	public GoodsAdapter(CommodityList activity, int viewMode, FinalBitmap bitmap, CommodityInfoList list) {
		cells = null;
		this.activity = activity;
		this.viewMode = viewMode;
		this.bitmap = bitmap;
		this.list = list;
	}

	public void setData(CommodityInfoList list) {
		this.list = list;
	}

	@Override
	List<?> rows() {
		return list.getData().getGoods();
	}

	@Override
	public int getCount() {
		return cells != null ? cells.getCount() : super.getCount();
	}

	@Override
	public Object getItem(int position) {
		return cells != null ? cells.getItem(position) : super.getItem(position);
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (cells != null) {
			return cells.getView(position, convertView, parent);
		}
		View view = row(activity, viewMode == 0 ? R.layout.yz_item_goods_list : R.layout.yz_item_goods_grid,
				convertView, parent);
		CommodityGoods goods = list.getData().getGoods().get(position);
		bindGoods(view, bitmap, goods);
		((TextView) view.findViewById(R.id.goods_item_comments)).setText(goods.getComments() + "人评价");
		return view;
	}

	/** A goods row or cell: thumbnail, name, ￥price and the struck market price. */
	static void bindGoods(View view, FinalBitmap bitmap, CommodityGoods goods) {
		bitmap.display((ImageView) view.findViewById(R.id.goods_item_thumb), goods.getGoods_thumb());
		((TextView) view.findViewById(R.id.goods_item_name)).setText(goods.getGoods_name());
		((TextView) view.findViewById(R.id.goods_item_price)).setText("￥" + goods.getPrice());
		TextView market = (TextView) view.findViewById(R.id.goods_item_market);
		market.setText("￥" + goods.getMarket_price());
		market.getPaint().setFlags(Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
	}
}
