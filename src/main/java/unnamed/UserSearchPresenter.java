package unnamed;

import com.seltaza.android.BaseFragmentActivity;
import com.seltaza.android.domain.UserSearchInfo;

/**
 * Saves a fragment activity's search in the same history as the other screens.
 */
public class UserSearchPresenter {

	private final SearchHistoryStore store;

	public UserSearchPresenter(BaseFragmentActivity activity) {
		store = new SearchHistoryStore(activity);
	}

	public void search(UserSearchInfo info) {
		store.save(info);
	}
}
