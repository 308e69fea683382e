package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.activity.YzGoodsDetailActivity;
import com.seltaza.android.ui.MyCollect;

/**
 * A tap on a collected goods (row 0 is the pull header): opens its detail screen.
 */
public class CollectItemClickListener implements AdapterView.OnItemClickListener {

	private final MyCollect activity;

	public CollectItemClickListener(MyCollect activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		YzGoodsDetailActivity.invokeSelf(activity, MyCollect.getCollectList(activity).getData().get(position - 1));
	}
}
