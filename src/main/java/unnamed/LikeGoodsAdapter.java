/*
 * Keeps its own list of the home tab's liked goods, which starts from the constructor's list and
 * grows through addItems as more pages arrive. Each cell shows picture, name and price, and
 * carries its HomeIndexGoodsInfo as the view tag for the cell listener.
 */
package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.HomeIndexGoodsInfo;

import net.tsz.afinal.FinalBitmap;

import java.util.ArrayList;
import java.util.List;

/**
 * The home tab's liked goods: a cell per goods (picture, name, "￥price"), tagged with its goods
 * for the cell listener; later pages are appended.
 */
public class LikeGoodsAdapter extends RowsAdapter {

	private final Context context;
	private final FinalBitmap bitmapLoader;
	/**
	 * The adapter's own list is filled by addAll, so later changes to the caller's list do not
	 * reach it; new goods only come in through addItems.
	 */
	private final List<HomeIndexGoodsInfo> goods = new ArrayList<HomeIndexGoodsInfo>();

	public LikeGoodsAdapter(Context context, FinalBitmap bitmapLoader, List<HomeIndexGoodsInfo> goods) {
		this.context = context;
		this.bitmapLoader = bitmapLoader;
		// A null first page gives an empty adapter.
		if (goods != null) {
			this.goods.addAll(goods);
		}
	}

	/**
	 * Appends after the cells already there and redraws; the same page added twice would show its
	 * goods twice.
	 */
	public void addItems(List<HomeIndexGoodsInfo> more) {
		goods.addAll(more);
		notifyDataSetChanged();
	}

	@Override
	List<?> rows() {
		return goods;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View cell = row(context, R.layout.tabs_item_like_goods, convertView, parent);
		HomeIndexGoodsInfo item = goods.get(position);
		bitmapLoader.display((ImageView) cell.findViewById(R.id.like_goods_img), item.getImage());
		((TextView) cell.findViewById(R.id.like_goods_name)).setText(item.getGoods_name());
		((TextView) cell.findViewById(R.id.like_goods_price)).setText("\uffe5" + item.getPrice());
		// The tag is set on every bind, so a recycled cell always carries the goods it now shows.
		cell.setTag(item);
		return cell;
	}
}
