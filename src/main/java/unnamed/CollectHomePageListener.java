package unnamed;

import com.seltaza.android.ui.MyCollectHome;

/**
 * Page changes of the collections screen: each tab loads itself when it shows, so nothing more
 * is to be done.
 */
public class CollectHomePageListener extends PageChangeListener {

	public CollectHomePageListener(MyCollectHome activity) {
		super(null);
	}
}
