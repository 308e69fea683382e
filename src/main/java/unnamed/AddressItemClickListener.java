package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.domain.AddressInfo;
import com.seltaza.android.ui.OrderConfirm;

/**
 * An address of the order confirm's address panel: becomes the consignee; voucher, gift card and
 * YunE card are dropped, the panel closes and the order is checked again for that address.
 */
public class AddressItemClickListener implements AdapterView.OnItemClickListener {

	private final OrderConfirm confirm;

	public AddressItemClickListener(OrderConfirm confirm) {
		this.confirm = confirm;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		AddressInfo address = OrderConfirm.getAddressInfoList(confirm).getData().get(position);
		OrderConfirm.setAddressIndex(confirm, position);
		OrderConfirm.setSelectedAddress(confirm, address);
		OrderConfirm.updateAddress(confirm, address);
		OrderConfirm.setVoucherMoney(confirm, 0);
		OrderConfirm.setVoucherId(confirm, "");
		OrderConfirm.setCardMoney(confirm, 0);
		OrderConfirm.setYunEId(confirm, "");
		confirm.setDialogRightShown(false);
		OrderConfirm.getAddrDetail(confirm).setVisibility(View.VISIBLE);
		OrderConfirm.requestCheckout(confirm, true, true);
	}
}
