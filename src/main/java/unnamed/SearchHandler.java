package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.ui.YzSearch;

/** Replies of the search tab's keyword request, handed to the screen on success. */
public class SearchHandler extends Handler {

	private final YzSearch search;

	public SearchHandler(YzSearch search) {
		this.search = search;
	}

	@Override
	public void handleMessage(Message msg) {
		if (msg.what == 0) {
			YzSearch.dispatchResponse(search, msg.arg1, (String) msg.obj);
		}
	}
}
