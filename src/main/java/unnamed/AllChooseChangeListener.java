package unnamed;

import android.widget.CompoundButton;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.domain.B2BCartActive;
import com.seltaza.android.domain.B2BCartGoods;
import com.seltaza.android.domain.B2BCartShop;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * The cart's select-all box: ticks (or unticks) every good whose tick differs, in one
 * shop.cart.select with their rec_ids comma-joined (request code 5), and the cart reloads its
 * totals. When every good already has that tick (the screen ticking the box itself) nothing is sent.
 */
public class AllChooseChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final B2BCartActivity activity;

	public AllChooseChangeListener(B2BCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		int check = isChecked ? 1 : 0;
		StringBuilder recIds = new StringBuilder();
		CartAdapter adapter = B2BCartActivity.getCartAdapter(activity);
		for (int i = 0; i < adapter.getGroupCount(); i++) {
			for (B2BCartActive active : ((B2BCartShop) adapter.getGroup(i)).getActives()) {
				for (B2BCartGoods good : active.getGoods()) {
					if (good.getChecked() != check) {
						recIds.append(recIds.length() == 0 ? "" : ",").append(good.getRec_id());
					}
				}
			}
		}
		if (recIds.length() == 0) {
			return;
		}
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"rec_id\":\"" + recIds + "\",\"check\":\"" + check + "\"}";
			params.put("clientId", B2BCartActivity.getApp(activity).getClientId());
			params.put("requestMessages", URLEncoder.encode(B2BCartActivity.getHelper(activity).encrypt(fields), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		B2BCartActivity.setRefreshCount(activity, 0);
		B2BCartActivity.refreshCart(activity);
		activity.sendRequest(activity.handler, "shop.cart.select", params, 5);
	}
}
