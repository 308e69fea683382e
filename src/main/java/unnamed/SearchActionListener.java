package unnamed;

import android.view.KeyEvent;
import android.widget.TextView;

import com.seltaza.android.BaseFragmentActivity;

/**
 * The fragment activities' search box: an IME action saves the query in the search history.
 */
public class SearchActionListener implements TextView.OnEditorActionListener {

	private final BaseFragmentActivity activity;

	public SearchActionListener(BaseFragmentActivity activity) {
		this.activity = activity;
	}

	@Override
	public boolean onEditorAction(TextView v, int actionId, KeyEvent event) {
		String text = v.getText().toString().trim();
		if (text.length() == 0) {
			return false;
		}
		activity.searchUsers(text);
		return true;
	}
}
