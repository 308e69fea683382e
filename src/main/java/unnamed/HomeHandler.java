package unnamed;

import android.os.Handler;
import android.os.Looper;
import android.os.Message;

import com.seltaza.android.b2b.B2BItemHome;
import com.seltaza.android.b2b.YzB2BTabHome;
import com.seltaza.android.ui.YzHomeBate;

/**
 * Replies of a home screen. The home tab (YzHomeBate) ends its progress and pull and hands the
 * reply on; a market's home tab (B2BItemHome, voucher claims) closes its progress; the market
 * screen (YzB2BTabHome: shop data, follow, add to cart) stops its loading. Then a success (what 0)
 * goes with its request code to the screen; a failure already showed the base's error.
 */
public class HomeHandler extends Handler {

	private YzHomeBate home;
	private B2BItemHome itemHome;
	private YzB2BTabHome tabHome;

	public HomeHandler(YzHomeBate home) {
		this.home = home;
	}

	public HomeHandler(B2BItemHome itemHome) {
		super(Looper.getMainLooper());
		this.itemHome = itemHome;
	}

	public HomeHandler(YzB2BTabHome tabHome) {
		super(Looper.getMainLooper());
		this.tabHome = tabHome;
	}

	@Override
	public void handleMessage(Message msg) {
		if (home != null) {
			home.cancelAll();
			YzHomeBate.getRefreshList(home).onRefreshComplete();
			if (msg.obj instanceof String) {
				YzHomeBate.dispatchResponse(home, msg.arg1, (String) msg.obj);
			}
		} else if (itemHome != null) {
			itemHome.cancelAll();
			if (msg.what == 0) {
				B2BItemHome.handleResult(itemHome, msg.arg1, (String) msg.obj);
			}
		} else {
			tabHome.stopLoading();
			if (msg.what == 0) {
				YzB2BTabHome.dispatchResponse(tabHome, msg.arg1, (String) msg.obj);
			}
		}
	}
}
