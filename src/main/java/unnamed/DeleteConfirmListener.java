/*
 * One listener serves three screens, and each constructor sets exactly one owner field. onClick
 * checks the cart tab first, then the booking screen, and otherwise uses the flat cart manager.
 * Every branch sends its delete with request code 1 to that owner's handler.
 */
package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.ui.MyBooking;
import com.seltaza.android.ui.YzCartManager;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * "Yes" of the delete dialog (shop.cart.goods.drop, request code 1): the cart tab drops the good's
 * row ({"rec_id"}), the flat cart its checked rows. OK of the delete-registration dialog (MyBooking):
 * deletes it on the server (shop.user.userBooking, request code 1).
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private B2BCartActivity cart;
	private String recId;
	private YzCartManager manager;
	private MyBooking booking;

	public DeleteConfirmListener(B2BCartActivity cart, String recId) {
		this.cart = cart;
		this.recId = recId;
	}

	public DeleteConfirmListener(YzCartManager manager) {
		this.manager = manager;
	}

	public DeleteConfirmListener(MyBooking booking) {
		this.booking = booking;
	}

	@Override
	@SuppressWarnings("unchecked")
	public void onClick(DialogInterface dialog, int which) {
		// The cart tab builds its body here. The JSON {"rec_id":"…"} is encrypted by the screen's
		// helper and URL-encoded as UTF-8 under requestMessages, with the app's client id beside
		// it.
		if (cart != null) {
			LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
			try {
				String fields = "{\"rec_id\":\"" + recId + "\"}";
				params.put("clientId", B2BCartActivity.getApp(cart).getClientId());
				params.put("requestMessages", URLEncoder.encode(B2BCartActivity.getHelper(cart).encrypt(fields), "UTF-8"));
			} catch (Exception e) {
				e.printStackTrace();
			}
			// The cart is refreshed before the drop request goes out.
			B2BCartActivity.refreshCart(cart);
			cart.sendRequest(cart.handler, "shop.cart.goods.drop", params, 1);
			return;
		}
		if (booking != null) {
			booking.sendRequest(booking.handler, "shop.user.userBooking", MyBooking.getDeleteParams(booking), 1);
			dialog.dismiss();
			return;
		}
		// The flat cart's drop parameters come from the manager itself. Its selection call with
		// false and the progress run before the request.
		dialog.dismiss();
		YzCartManager.accessCollectSelected(manager, false);
		YzCartManager.accessShowProgress(manager);
		manager.sendRequest(manager.handler, "shop.cart.goods.drop", YzCartManager.accessDropParams(manager), 1);
	}
}
