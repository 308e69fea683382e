package unnamed;

import com.seltaza.android.ui.OrderDetail;

/** A download link in the pay help page opens in the system browser. */
public class PayHelpDownloadListener extends PayDownloadListener {

	public PayHelpDownloadListener(OrderDetail detail) {
		super(detail);
	}
}
