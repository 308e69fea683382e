package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.ui.MyHistory;

/** A long press on a history row remembers it and opens the row menu (dialog 1). */
public class HistoryItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final MyHistory activity;

	public HistoryItemLongClickListener(MyHistory activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		MyHistory.setGoodsId(activity, MyHistory.getHistoryInfoList(activity).getData().get(index).getGoods_id());
		MyHistory.setDeletePosition(activity, index);
		activity.showDialog(1);
		return true;
	}
}
