/*
 * Handles taps on the map screen's store list: it moves the screen's stored position and its
 * marker to the tapped store and highlights that row.
 */
package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.domain.PositionInfo;
import com.seltaza.android.lifetuan.YzPositionActivity;

/** A store row moves the map's marker to that store and selects its row. */
public class StoreItemClickListener implements AdapterView.OnItemClickListener {

	private final YzPositionActivity activity;

	public StoreItemClickListener(YzPositionActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		// ListView positions count header rows, so subtracting them gives the store's index; with
		// one header, a tap at position 3 is store 2.
		int index = position - ((android.widget.ListView) parent).getHeaderViewsCount();
		PositionInfo store = (PositionInfo) YzPositionActivity.getStoreList(activity).get(index);
		YzPositionActivity.setLongitude(activity, store.getX());
		YzPositionActivity.setLatitude(activity, store.getY());
		YzPositionActivity.setItemAddress(activity, store.getAddress());
		YzPositionActivity.getAdapter(activity).setSelectItem(index);
		// Repainting the list makes StoreListAdapter move its highlight to the new index.
		YzPositionActivity.getAdapter(activity).notifyDataSetChanged();
		YzPositionActivity.updateLocation(activity, store.getX(), store.getY());
	}
}
