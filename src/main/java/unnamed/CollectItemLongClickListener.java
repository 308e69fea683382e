package unnamed;

import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.lifetuan.TuanMyCollect;
import com.seltaza.android.ui.MyCollect;

/**
 * Two owners. A long press on a favourite deal (TuanMyCollect) or on a collected goods (MyCollect;
 * row 0 is the pull header) asks whether to remove it.
 */
public class CollectItemLongClickListener implements AdapterView.OnItemLongClickListener {

	private final TuanMyCollect activity;
	private final MyCollect goods;

	public CollectItemLongClickListener(TuanMyCollect activity) {
		this.activity = activity;
		this.goods = null;
	}

	public CollectItemLongClickListener(MyCollect goods) {
		this.activity = null;
		this.goods = goods;
	}

	@Override
	public boolean onItemLongClick(AdapterView<?> parent, View view, int position, long id) {
		if (goods != null) {
			MyCollect.setPosition(goods, position - 1);
			MyCollect.setGoodsId(goods, MyCollect.getCollectList(goods).getData().get(position - 1).getGoods_id());
			MyCollect.triggerDeleteDialog(goods);
			return true;
		}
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
