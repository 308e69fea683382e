package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.seltaza.android.BaseFragmentActivity;
import com.seltaza.android.ui.YzHome_Group;

/**
 * The fragment activities' search box: an IME action saves the query in the search history.
 * The group-buy search box: an IME action searches as the title bar's search icon does.
 */
public class SearchActionListener implements TextView.OnEditorActionListener {

	private final BaseFragmentActivity activity;
	private final YzHome_Group group;

	public SearchActionListener(BaseFragmentActivity activity) {
		this.activity = activity;
		this.group = null;
	}

	public SearchActionListener(YzHome_Group group) {
		this.activity = null;
		this.group = group;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		if (group != null) {
			group.onClick(group.getSecRightContainer());
			return true;
		}
		String text = v.getText().toString().trim();
		if (text.length() == 0) {
			return false;
		}
		activity.saveSearch(text);
		return true;
	}
}
