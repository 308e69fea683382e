/*
 * Adapts a UserSearchInfoList to a list, drawing each entry's search name in the platform's
 * one-line text row and reusing rows the list hands back.
 */
package unnamed;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.seltaza.android.domain.UserSearchInfoList;

/**
 * The stored search history under the title search bar: one row per earlier search.
 */
public class SearchHistoryAdapter extends BaseAdapter {

	private final Activity activity;
	private UserSearchInfoList history;

	public SearchHistoryAdapter(Activity activity, UserSearchInfoList history) {
		this.activity = activity;
		this.history = history;
	}

	/**
	 * This does not call notifyDataSetChanged, so the caller must call it before the list redraws.
	 */
	public void setData(UserSearchInfoList history) {
		this.history = history;
	}

	@Override
	public int getCount() {
		// A null list or null data counts as empty, so the list shows no rows before any history
		// is loaded.
		return history == null || history.getData() == null ? 0 : history.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return history.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView row = (TextView) (convertView != null ? convertView
				: LayoutInflater.from(activity).inflate(android.R.layout.simple_list_item_1, parent, false));
		row.setText(history.getData().get(position).getSearch_name());
		return row;
	}
}
