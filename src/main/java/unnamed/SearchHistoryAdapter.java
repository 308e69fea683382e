package unnamed;

import android.app.Activity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import com.seltaza.android.domain.UserSearchInfoList;

import java.util.List;

/** The words searched before, newest first, one text row each. */
public class SearchHistoryAdapter extends RowsAdapter {

	private final Activity activity;
	private UserSearchInfoList list;

	public SearchHistoryAdapter(Activity activity, UserSearchInfoList list) {
		this.activity = activity;
		this.list = list;
	}

	public void setData(UserSearchInfoList list) {
		this.list = list;
	}

	@Override
	List<?> rows() {
		return list.getData();
	}

	@Override
	public View getView(int position, View convertView, ViewGroup parent) {
		TextView text = (TextView) row(activity, android.R.layout.simple_list_item_1, convertView, parent);
		text.setText(list.getData().get(position).getSearch_name());
		return text;
	}
}
