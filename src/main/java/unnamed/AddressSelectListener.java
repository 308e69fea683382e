package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.AddressManager;

/**
 * A tap on an address while choosing one for an order (row 0 is the pull header): makes it the
 * default address on the server (request code 1 marks the row).
 */
public class AddressSelectListener implements AdapterView.OnItemClickListener {

	private final AddressManager activity;

	public AddressSelectListener(AddressManager activity) {
		this.activity = activity;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		int index = position - 1;
		AddressManager.applyCheckedPosition(activity, index);
		AddressManager.setAddressId(activity, AddressManager.getAddressInfoList(activity).getData().get(index)
				.getAddress_id());
		AddressManager.refreshAddresses(activity);
		activity.sendRequest(activity.handler, "shop.user.userAddress", AddressManager.getAddressParams(activity), 1);
	}
}
