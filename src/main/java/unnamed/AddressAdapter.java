package unnamed;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.domain.AddressInfoList;
import com.seltaza.android.ui.OrderConfirm;

/**
 * The addresses of the order confirm's address panel: consignee and mobile, region, street, a mark
 * on the chosen one, and an edit button that opens the address form for that row.
 */
public class AddressAdapter extends BaseAdapter {

	private final OrderConfirm confirm;
	private final AddressInfoList list;
	private final int selectedIndex;

	public AddressAdapter(OrderConfirm confirm, AddressInfoList list, int mode, int selectedIndex) {
		this.confirm = confirm;
		this.list = list;
		this.selectedIndex = selectedIndex;
	}

	@Override
	public int getCount() {
		return list.getData().size();
	}

	@Override
	public Object getItem(int position) {
		return list.getData().get(position);
	}

	@Override
	public long getItemId(int position) {
		return position;
	}

	@Override
	public View getView(final int position, View convertView, ViewGroup parent) {
		View view = convertView != null ? convertView
				: LayoutInflater.from(confirm).inflate(R.layout.yz_item_order_address, parent, false);
		AddressInfo address = list.getData().get(position);
		((TextView) view.findViewById(R.id.address_item_name)).setText(address.getConsignee() + "  " + address.getMobile());
		((TextView) view.findViewById(R.id.address_item_region)).setText(address.getProvincename() + " "
				+ address.getCityname() + " " + address.getDistrictname());
		((TextView) view.findViewById(R.id.address_item_detail)).setText(address.getAddress());
		((ImageView) view.findViewById(R.id.address_item_check)).setImageResource(position == selectedIndex
				? R.drawable.yz_icon_checkbox_checked : R.drawable.yz_icon_checkbox_normal);
		view.findViewById(R.id.address_item_edit).setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				confirm.selectAddressIndex(position);
				confirm.openAddressEdit(1);
			}
		});
		return view;
	}
}
