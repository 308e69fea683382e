package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.seltaza.android.domain.PromotionInfoList;

import net.tsz.afinal.FinalBitmap;

/** Cells of a promotion's goods (the sale goods screen). */
public class GoodsAdapter extends BaseAdapter {

	private final PromotionGoodsAdapter cells;

	public GoodsAdapter(Context context, FinalBitmap bitmap, PromotionInfoList promotion) {
		cells = new PromotionGoodsAdapter(context, bitmap, promotion);
	}

	@Override
	public int getCount() {
		return cells.getCount();
	}

	@Override
	public Object getItem(int position) {
		return cells.getItem(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		return cells.getView(position, convertView, parent);
	}
}
