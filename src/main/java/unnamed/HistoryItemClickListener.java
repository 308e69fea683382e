/*
 * Opens the detail of a tapped history entry in YzGoodsInfoTest. The position minus the header
 * rows indexes MyHistory's list, and the entry's goods id is sent with type "0" and shop id "0".
 */
package unnamed;

import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.domain.HistoryInfo;
import com.seltaza.android.ui.MyHistory;
import com.seltaza.android.ui.YzGoodsInfoTest;

/** A history row (below the list's header rows) opens its goods' detail (self-operated, shop 0). */
public class HistoryItemClickListener implements AdapterView.OnItemClickListener {

	private final MyHistory activity;

	public HistoryItemClickListener(MyHistory activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// Header rows come before the entries, so with one header a tap at position 1 opens entry
		// 0.
		HistoryInfo info = MyHistory.getHistoryInfoList(activity).getData()
				.get(position - ((ListView) parent).getHeaderViewsCount());
		Intent intent = new Intent(activity, YzGoodsInfoTest.class);
		intent.putExtra("type", "0");
		intent.putExtra("goods_id", info.getGoods_id());
		// The shop id is always "0" here, whatever the entry holds, so each entry opens as
		// self-operated goods.
		intent.putExtra("shop_id", "0");
		activity.startActivity(intent);
	}
}
