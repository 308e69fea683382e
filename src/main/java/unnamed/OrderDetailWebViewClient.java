package unnamed;

import com.seltaza.android.lifetuan.YzOrderDetailActivity;

/** Keeps links inside the page view and updates its back / forward bar after each page, as WebPageClient. */
public class OrderDetailWebViewClient extends WebPageClient {

	public OrderDetailWebViewClient(YzOrderDetailActivity activity) {
		super(() -> YzOrderDetailActivity.refreshBottomBar(activity));
	}
}
