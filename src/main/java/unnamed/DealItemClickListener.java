package unnamed;

import android.app.Activity;
import android.content.Intent;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ListView;

import com.seltaza.android.lifetuan.YzLifeGroupDetail;

/** A deal row of a list (after the list's header rows) opens the deal's detail. */
abstract class DealItemClickListener implements AdapterView.OnItemClickListener {

	private final Activity activity;

	DealItemClickListener(Activity activity) {
		this.activity = activity;
	}

	/** The id of the deal at the index in the screen's data. */
	abstract int teamId(int index);

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - ((ListView) parent).getHeaderViewsCount();
		if (index < 0) {
			return;
		}
		Intent intent = new Intent(activity, YzLifeGroupDetail.class);
		intent.putExtra("life_group_item", teamId(index));
		activity.startActivity(intent);
	}
}
