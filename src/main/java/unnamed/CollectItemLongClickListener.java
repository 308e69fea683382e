package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.MyCollect;

/**
 * A long press on a collected goods (row 0 is the pull header): asks whether to remove it.
 */
public class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final MyCollect activity;

	public CollectItemLongClickListener(MyCollect activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		MyCollect.setPosition(activity, position - 1);
		MyCollect.setGoodsId(activity, MyCollect.getCollectList(activity).getData().get(position - 1).getGoods_id());
		MyCollect.triggerDeleteDialog(activity);
		return true;
	}
}
