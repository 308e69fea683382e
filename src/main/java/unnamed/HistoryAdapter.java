/*
 * Shows the browsed goods in the goods-list row layout. The rows come from the HistoryInfoList,
 * GoodsAdapter.bindGoods fills in the thumbnail, name and prices, and the comment count view is
 * hidden.
 */
package unnamed;

import android.view.View;
import android.view.ViewGroup;

import com.seltaza.android.R;
import com.seltaza.android.domain.HistoryInfoList;
import com.seltaza.android.ui.MyHistory;

import net.tsz.afinal.FinalBitmap;

import java.util.List;

/** The browsed goods: thumbnail, name, ￥price and the struck market price. */
public class HistoryAdapter extends RowsAdapter {

	private final MyHistory activity;
	private final FinalBitmap bitmap;
	private final HistoryInfoList list;

	public HistoryAdapter(MyHistory activity, FinalBitmap bitmap, HistoryInfoList list) {
		this.activity = activity;
		this.bitmap = bitmap;
		this.list = list;
	}

	@Override
	List<?> rows() {
		// Reads the list's data on each call, so the row count follows whatever that list holds.
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View view = row(activity, R.layout.yz_item_goods_list, convertView, parent);
		GoodsAdapter.bindGoods(view, bitmap, list.getData().get(position));
		// Hidden on every bind, so a recycled row hides it too.
		view.findViewById(R.id.goods_item_comments).setVisibility(View.GONE);
		return view;
	}
}
