/*
 * Feeds address rows to a list in one of two roles, chosen by which constructor built the adapter.
 * The manager role shows a mark and a delete button on each row. The order confirm role shows a
 * check icon and an edit button. getView branches on whether confirm is set, so each instance uses
 * only one of the two screen references. Deleting goes through a yes/no dialog whose positive
 * button refreshes the manager and sends an encrypted userAddress request. setAddressInfoList
 * swaps in a new list and redraws.
 */
package unnamed;

import android.content.DialogInterface;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.domain.AddressInfoList;
import com.seltaza.android.ui.AddressManager;
import com.seltaza.android.ui.OrderConfirm;

import java.net.URLEncoder;
import java.util.LinkedHashMap;

/**
 * The address rows: consignee and mobile, region and street, and the mark: mode 0 marks the
 * default address (often 1), mode 1 the selected row. Each row's delete button asks first, then deletes the address on the server
 * (userAddress type 5), whose reply is the remaining list, loaded as request code 0.
 * The order confirm's address panel (OrderConfirm): consignee and mobile, region, street, a mark on the
 * chosen one, and an edit button that opens the address form for that row.
 */
public class AddressAdapter extends BaseAdapter {

	/**
	 * The manager-side fields stay null when the adapter is built for the order confirm, and only
	 * the manager path reads them.
	 */
	private AddressManager activity;
	private String clientId;
	private AesCrypt cipher;
	private AddressInfoList addresses;
	private int mode;
	/**
	 * Index of the row that gets the mark in mode 1, or the checked icon in the confirm panel.
	 */
	private final int selected;
	private OrderConfirm confirm;

	public AddressAdapter(AddressManager activity, String clientId, AesCrypt cipher, AddressInfoList addresses,
			int mode, int selected) {
		this.activity = activity;
		this.clientId = clientId;
		this.cipher = cipher;
		this.addresses = addresses;
		this.mode = mode;
		this.selected = selected;
	}

	/**
	 * Setting confirm here sends every getView call to getConfirmView.
	 */
	public AddressAdapter(OrderConfirm confirm, AddressInfoList list, int mode, int selectedIndex) {
		this.confirm = confirm;
		this.addresses = list;
		this.selected = selectedIndex;
	}

	public void setAddressInfoList(AddressInfoList addresses) {
		this.addresses = addresses;
		notifyDataSetChanged();
	}

	@Override
	public int getCount() {
		// getData() must be non-null; an empty list simply yields no rows.
		return addresses.getData().size();
	}

	@Override
	public AddressInfo getItem(int position) {
		return addresses.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		if (confirm != null) {
			return getConfirmView(position, convertView, parent);
		}
		if (convertView == null) {
			convertView = LayoutInflater.from(activity).inflate(R.layout.yz_item_address, parent, false);
		}
		final AddressInfo address = getItem(position);
		((TextView) convertView.findViewById(R.id.address_item_name)).setText(address.getConsignee() + "  "
				+ address.getMobile());
		((TextView) convertView.findViewById(R.id.address_item_addr)).setText(address.getProvincename() + " "
				+ address.getCityname() + " " + address.getDistrictname() + " " + address.getAddress());
		// Example: in mode 0 every row whose often is 1 shows the mark; in mode 1 with selected 2,
		// only the third row shows it, whatever often holds.
		convertView.findViewById(R.id.address_item_default).setVisibility(
				(mode == 0 ? address.getOften() == 1 : position == selected) ? View.VISIBLE : View.GONE);
		// The listener is set again on every bind, so a recycled row deletes the address it now
		// shows.
		convertView.findViewById(R.id.address_item_delete).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirmDelete(address.getAddress_id());
			}
		});
		return convertView;
	}

	private View getConfirmView(final int position, View convertView, ViewGroup parent) {
		// A recycled view is reused as it is, which is why every field, the icon and the listener
		// are set again below.
		View view = convertView != null ? convertView
				: LayoutInflater.from(confirm).inflate(R.layout.yz_item_order_address, parent, false);
		AddressInfo address = addresses.getData().get(position);
		((TextView) view.findViewById(R.id.address_item_name)).setText(address.getConsignee() + "  " + address.getMobile());
		((TextView) view.findViewById(R.id.address_item_region)).setText(address.getProvincename() + " "
				+ address.getCityname() + " " + address.getDistrictname());
		((TextView) view.findViewById(R.id.address_item_detail)).setText(address.getAddress());
		((ImageView) view.findViewById(R.id.address_item_check)).setImageResource(position == selected
				? R.drawable.yz_icon_checkbox_checked : R.drawable.yz_icon_checkbox_normal);
		view.findViewById(R.id.address_item_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// The index is stored before the editor opens, so the editor works on the tapped
				// row.
				confirm.selectAddressIndex(position);
				confirm.openAddressEdit(1);
			}
		});
		return view;
	}

	private void confirmDelete(final String addressId) {
		ConfirmDialog dialog = new ConfirmDialog(activity);
		dialog.setTitle("删除地址");
		dialog.setMessage("确认删除该收货地址吗？");
		dialog.setPositiveButton(R.string.yes, new DialogInterface.OnClickListener() {
			@Override
			public void onClick(DialogInterface dialog, int which) {
				AddressManager.refreshAddresses(activity);
				activity.sendRequest(activity.handler, "shop.user.userAddress", deleteParams(addressId), 0);
			}
		});
		// The negative button has no listener and only closes the dialog; nothing is sent.
		dialog.setNegativeButton(R.string.no, null);
		dialog.show();
	}

	/**
	 * The client id goes in plain text; the JSON fields are AES-encrypted to Base64 and then
	 * URL-encoded as UTF-8.
	 */
	private LinkedHashMap<String, String> deleteParams(String addressId) {
		LinkedHashMap<String, String> params = new LinkedHashMap<String, String>();
		try {
			String fields = "{\"type\":\"5\",\"address_id\":\"" + addressId + "\"}";
			params.put("clientId", clientId);
			params.put("requestMessages", URLEncoder.encode(cipher.encrypt(fields), "UTF-8"));
		} catch (Exception e) {
			e.printStackTrace();
		}
		return params;
	}
}
