package unnamed;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.domain.RegionInfoList;

import java.util.List;

/** The regions of one level for a single-choice dialog, one checkable row per region name. */
public class RegionAdapter extends RowsAdapter {

	private final Context context;
	private final RegionInfoList list;

	public RegionAdapter(Context context, RegionInfoList list) {
		this.context = context;
		this.list = list;
	}

	@Override
	public long getItemId(int position) {
		return list.getData().get(position).getRegion_id();
	}

	@Override
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) row(context, android.R.layout.simple_list_item_single_choice, convertView, parent);
		text.setText(list.getData().get(position).getRegion_name());
		return text;
	}
}
