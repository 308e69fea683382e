package unnamed;

import android.content.Context;

/**
 * The search history (SearchHistoryStore) under the name the market screen uses.
 */
public class SearchHelper extends SearchHistoryStore {

	public SearchHelper(Context context) {
		super(context);
	}
}
