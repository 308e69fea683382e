package unnamed;

import android.os.Handler;

import com.seltaza.android.lifetuan.TuanSearchActivity;

/** The search screen's handler: it runs the delayed work of a shake. */
public class SearchHandler extends Handler {

	public SearchHandler(TuanSearchActivity activity) {
	}
}
