package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.lifetuan.TuanSearchActivity;
import com.seltaza.android.ui.YzSearch;

/**
 * Replies of the search tab's keyword request, handed to YzSearch on success. The group-buy
 * search's handler receives nothing.
 */
public class SearchHandler extends Handler {

	private final YzSearch search;

	public SearchHandler(YzSearch search) {
		this.search = search;
	}

	public SearchHandler(TuanSearchActivity activity) {
		this.search = null;
	}

	@Override
	public void handleMessage(Message msg) {
		if (search != null && msg.what == 0) {
			YzSearch.dispatchResponse(search, msg.arg1, (String) msg.obj);
		}
	}
}
