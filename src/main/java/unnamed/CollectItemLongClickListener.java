package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.lifetuan.TuanMyCollect;

/** A long press on a favourite asks whether to remove it. */
public class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final TuanMyCollect activity;

	public CollectItemLongClickListener(TuanMyCollect activity) {
		this.activity = activity;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0) {
			return false;
		}
		TuanMyCollect.setPosition(activity, index);
		TuanMyCollect.setCollectId(activity, TuanMyCollect.getCollectInfo(activity).getData().get(index).getFid());
		TuanMyCollect.triggerDeleteDialog(activity);
		return true;
	}
}
