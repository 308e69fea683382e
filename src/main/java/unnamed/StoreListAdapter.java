/*
 * Lists a deal's stores with their name, address and distance, and highlights the one selected
 * row.
 */
package unnamed;

import java.util.List;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.PositionInfo;

/**
 * The stores of a deal: name, address and distance (left out while no position of the user is
 * known, fromX and fromY 0); the selected store's row is highlighted.
 */
public class StoreListAdapter extends RowsAdapter {

	private final Activity activity;
	private final List<PositionInfo> stores;
	private final float fromX, fromY;
	/**
	 * Starts at 0, so the first row is highlighted until setSelectItem is called.
	 */
	private int selectItem;

	public StoreListAdapter(Activity activity, List<PositionInfo> stores, float fromX, float fromY) {
		this.activity = activity;
		this.stores = stores;
		this.fromX = fromX;
		this.fromY = fromY;
	}

	public void setSelectItem(int selectItem) {
		this.selectItem = selectItem;
	}

	@Override
	List<?> rows() {
		// The base adapter gets the stores list as its rows.
		return stores;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		View row = row(activity, R.layout.yz_stores_list_layout, convertView, parent);
		PositionInfo store = stores.get(position);
		((TextView) row.findViewById(R.id.stores_name_id)).setText(store.getTitle());
		((TextView) row.findViewById(R.id.stores_address_id)).setText(store.getAddress());
		TextView distance = (TextView) row.findViewById(R.id.store_distance_id);
		// If either coordinate is exactly 0, the distance is hidden.
		distance.setVisibility(fromX == 0 || fromY == 0 ? View.GONE : View.VISIBLE);
		// Distances under 1000 are shown in metres, others in kilometres: 850 goes through
		// formatDistance with "m", and 2350 becomes 2.35 through formatDecimal with "km".
		distance.setText(store.getDistance() < 1000 ? CommonUtils.formatDistance(store.getDistance()) + "m"
				: CommonUtils.formatDecimal(store.getDistance() / 1000.0) + "km");
		// Both colours are set on every bind, so a recycled row never keeps an old highlight.
		row.setBackgroundColor(position == selectItem ? 0xFFFFE0E0 : 0xFFFFFFFF);
		return row;
	}
}
