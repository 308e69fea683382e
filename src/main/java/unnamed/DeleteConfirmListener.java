package unnamed;

import android.content.DialogInterface;

import com.seltaza.android.b2b.B2BCartActivity;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * Yes of the cart tab's delete dialog: drops the good's cart row (shop.cart.goods.drop
 * {"rec_id"}, request code 1).
 */
public class DeleteConfirmListener implements DialogInterface.OnClickListener {

	private final B2BCartActivity cart;
	private final String recId;

	public DeleteConfirmListener(B2BCartActivity cart, String recId) {
		this.cart = cart;
		this.recId = recId;
	}

	@Override
	public void onClick(DialogInterface dialog, int which) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"rec_id\":\"" + recId + "\"}";
			params.put("clientId", B2BCartActivity.getApp(cart).getClientId());
			params.put("requestMessages", URLEncoder.encode(B2BCartActivity.getHelper(cart).encrypt(fields), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		B2BCartActivity.refreshCart(cart);
		cart.sendRequest(cart.handler, "shop.cart.goods.drop", params, 1);
	}
}
