package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltaza.android.R;
import com.seltaza.android.b2b.YzB2BCuxiaoDetail;
import com.seltaza.android.domain.PromotionInfoGoods;
import com.seltaza.android.domain.PromotionInfoList;

import net.tsz.afinal.FinalBitmap;

import java.util.List;
import java.util.Locale;

/**
 * The goods of a promotion (data.goods) as grid cells: image, name, price, market price.
 */
public class GoodsAdapter extends BaseAdapter {

	private final Context context;
	private final FinalBitmap bitmapLoader;
	private final List<PromotionInfoGoods> goods;

	public GoodsAdapter(YzB2BCuxiaoDetail detail, FinalBitmap bitmapLoader, PromotionInfoList promotion) {
		this.context = detail;
		this.bitmapLoader = bitmapLoader;
		this.goods = promotion.getData().getGoods();
	}

	@Override
	public int getCount() {
		return goods.size();
	}

	@Override
	public Object getItem(int position) {
		return goods.get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = convertView;
		if (cell == null) {
			cell = LayoutInflater.from(context).inflate(R.layout.b2b_item_goods_cell, parent, false);
		}
		PromotionInfoGoods item = goods.get(position);
		ProductAdapter.bindGoods(cell, bitmapLoader, item.getGoods_name(),
				String.format(Locale.ROOT, "%.2f", item.getPrice()),
				String.format(Locale.ROOT, "%.2f", item.getMarket_price()), item.getImage());
		ProductAdapter.bindAddCart(cell, false, item.getGoods_id(), item.getImage());
		return cell;
	}
}
