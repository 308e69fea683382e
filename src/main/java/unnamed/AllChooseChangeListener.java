package unnamed;

import android.widget.CompoundButton;
import android.widget.ExpandableListAdapter;

import com.seltaza.android.b2b.B2BCartActivity;
import com.seltaza.android.domain.B2BCartGoods;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * The cart's "all" box: ticks or unticks every good in one shop.cart.select (rec_ids comma-joined,
 * code 5) and rebuilds the list. When every good already has the box's state (the screen ticking
 * the box itself after a load), nothing is sent.
 */
public class AllChooseChangeListener implements CompoundButton.OnCheckedChangeListener {

	private final B2BCartActivity activity;

	public AllChooseChangeListener(B2BCartActivity activity) {
		this.activity = activity;
	}

	@Override
	public void onCheckedChanged(CompoundButton buttonView, boolean isChecked) {
		ExpandableListAdapter adapter = B2BCartActivity.getCartAdapter(activity);
		int check = isChecked ? 1 : 0;
		StringBuilder recIds = new StringBuilder();
		boolean changes = false;
		for (int g = 0; adapter != null && g < adapter.getGroupCount(); g++) {
			for (int c = 0; c < adapter.getChildrenCount(g); c++) {
				B2BCartGoods good = (B2BCartGoods) adapter.getChild(g, c);
				changes |= good.getChecked() != check;
				recIds.append(recIds.length() == 0 ? "" : ",").append(good.getRec_id());
			}
		}
		if (!changes) {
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
