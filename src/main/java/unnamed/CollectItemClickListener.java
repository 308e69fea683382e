package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.activity.YzGoodsDetailActivity;
import com.seltaza.android.lifetuan.TuanMyCollect;
import com.seltaza.android.ui.MyCollect;

/**
 * Two owners. A favourite deal (TuanMyCollect) opens the deal's detail; a collected goods
 * (MyCollect; row 0 is the pull header) opens its detail screen.
 */
public class CollectItemClickListener extends DealItemClickListener {

	private final TuanMyCollect activity;
	private final MyCollect goods;

	public CollectItemClickListener(TuanMyCollect activity) {
		super(activity);
		this.activity = activity;
		this.goods = null;
	}

	public CollectItemClickListener(MyCollect goods) {
		super(goods);
		this.activity = null;
		this.goods = goods;
	}

	@Override
	int teamId(int index) {
		return TuanMyCollect.getCollectInfo(activity).getData().get(index).getTid();
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (goods == null) {
			super.onItemClick(parent, view, position, id);
			return;
		}
		YzGoodsDetailActivity.invokeSelf(goods, MyCollect.getCollectList(goods).getData().get(position - 1));
	}
}
