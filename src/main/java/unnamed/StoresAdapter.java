/*
 * Feeds an expandable list of store news. Each news item is one group row showing its topic, store
 * name and date, with exactly one child row showing its image and text. The group and the child
 * both resolve to the same StoresInfo, looked up by group position in the list's data on each
 * call.
 */
package unnamed;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.StoresInfo;
import com.seltaza.android.domain.StoresInfoList;

import net.tsz.afinal.FinalBitmap;

import java.text.SimpleDateFormat;
import java.util.Date;

/** Store news: each item's topic, store and date, expanding to its image and text. */
public class StoresAdapter extends ExpandableAdapter {

	private final Context context;
	private final FinalBitmap bitmap;
	private final StoresInfoList list;

	public StoresAdapter(Context context, FinalBitmap bitmap, StoresInfoList list) {
		this.context = context;
		this.bitmap = bitmap;
		this.list = list;
	}

	@Override
	public int getGroupCount() {
		return list.getData().size();
	}

	@Override
	public int getChildrenCount(int groupPosition) {
		// Every group has one child: the expanded detail of the same item.
		return 1;
	}

	@Override
	public Object getGroup(int groupPosition) {
		return list.getData().get(groupPosition);
	}

	@Override
	public Object getChild(int groupPosition, int childPosition) {
		return list.getData().get(groupPosition);
	}

	@Override
	public long getGroupId(int groupPosition) {
		// The news item's own id is the group id.
		return list.getData().get(groupPosition).getId();
	}

	@Override
	public View getGroupView(int groupPosition, boolean isExpanded, View convertView, ViewGroup parent) {
		// A recycled row is reused as it is; only its texts are reset.
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_stores_group, parent, false);
		// Seconds times 1000L gives milliseconds in long arithmetic, so 1500 becomes 1,500,000;
		// the date is formatted in the device's default time zone.
		StoresInfo info = list.getData().get(groupPosition);
		((TextView) view.findViewById(R.id.stores_topic)).setText(info.getTopic());
		((TextView) view.findViewById(R.id.stores_name)).setText(info.getStores_name());
		// add_time is in seconds.
		((TextView) view.findViewById(R.id.stores_time)).setText(
				new SimpleDateFormat("yyyy-MM-dd").format(new Date(info.getAdd_time() * 1000L)));
		return view;
	}

	@Override
	public View getChildView(int groupPosition, int childPosition, boolean isLastChild, View convertView,
			ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(context).inflate(R.layout.yz_item_stores_child, parent, false);
		StoresInfo info = list.getData().get(groupPosition);
		// The child view's image is loaded from the item's image address by the FinalBitmap
		// loader.
		bitmap.display(view.findViewById(R.id.stores_image), info.getImage());
		((TextView) view.findViewById(R.id.stores_content)).setText(info.getContent());
		return view;
	}

	@Override
	public boolean isChildSelectable(int groupPosition, int childPosition) {
		// Returning false makes child rows unselectable, so they take no clicks.
		return false;
	}
}
