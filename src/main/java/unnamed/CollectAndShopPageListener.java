package unnamed;

import com.seltaza.android.ui.MyCollectAndShop;

/**
 * Page changes of the follows screen: each tab loads itself when it shows, so nothing more
 * is to be done.
 */
public class CollectAndShopPageListener extends PageChangeListener {

	public CollectAndShopPageListener(MyCollectAndShop activity) {
		super(null);
	}
}
