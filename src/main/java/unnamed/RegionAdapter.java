/*
 * Lists regions in a single-choice dialog, one region name per row. Count, item and id all read
 * the RegionInfoList's data, and each row's id is its region's id.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.android.domain.RegionInfo;
import com.seltaza.android.domain.RegionInfoList;

/**
 * The rows of a region single-choice dialog: one region name each.
 */
public class RegionAdapter extends BaseAdapter {

	private final Context context;
	private final RegionInfoList regions;

	public RegionAdapter(Context context, RegionInfoList regions) {
		this.context = context;
		this.regions = regions;
	}

	@Override
	public int getCount() {
		// A null data list counts as zero rows, so the dialog shows empty instead of failing;
		// getItem has no such check.
		return regions.getData() == null ? 0 : regions.getData().size();
	}

	@Override
	public RegionInfo getItem(int position) {
		return regions.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return getItem(position).getRegion_id();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		if (convertView == null) {
			// The platform's single-choice layout is one text view, which is why the row is cast
			// to TextView below.
			convertView = LayoutInflater.from(context).inflate(android.R.layout.simple_list_item_single_choice,
					parent, false);
		}
		((TextView) convertView).setText(getItem(position).getRegion_name());
		return convertView;
	}
}
