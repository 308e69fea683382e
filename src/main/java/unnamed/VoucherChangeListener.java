/*
 * Handles a pick in the order confirm's voucher radio group. The button's tag indexes the screen's
 * usable vouchers; that voucher's id, number and amount are stored, and then the order is checked
 * again with the new discount.
 */
package unnamed;

import android.view.View;
import android.widget.RadioGroup;

import com.seltaza.android.domain.OrderCheckVoucher;
import com.seltaza.android.ui.OrderConfirm;

/** The voucher panel: the checked usable voucher (its tag) is taken, the panel closes and the order is checked again. */
public class VoucherChangeListener implements RadioGroup.OnCheckedChangeListener {

	private final OrderConfirm confirm;

	public VoucherChangeListener(OrderConfirm confirm, View panel) {
		this.confirm = confirm;
	}

	@Override
	public void onCheckedChanged(RadioGroup group, int checkedId) {
		View button = group.findViewById(checkedId);
		// A checkedId with no matching view, such as the -1 sent when the group is cleared, leaves
		// the choice unchanged.
		if (button == null) {
			return;
		}
		OrderCheckVoucher voucher = (OrderCheckVoucher) OrderConfirm.getUseVouchers(confirm)
				.get(CommonUtils.toInt(button.getTag()));
		double money = CommonUtils.parseDouble(voucher.getMoney(), 0);
		OrderConfirm.setVoucherId(confirm, voucher.getId());
		OrderConfirm.setVoucherNo(confirm, String.valueOf(voucher.getVoucher_id()));
		OrderConfirm.setVoucherMoney(confirm, money);
		OrderConfirm.getCouponText(confirm).setText("使用优惠券：您已使用优惠券优惠" + money + "元");
		confirm.setDialogRightShown(false);
		OrderConfirm.requestCheckout(confirm, true, true);
	}
}
