/*
 * Binds the account's vouchers to rows through RowAdapter's bind hook. The voucher type is read
 * once at construction, so the name colour stays fixed for this adapter's life.
 */
package unnamed;

import android.view.View;
import android.widget.TextView;

import com.seltaza.android.R;
import com.seltaza.android.domain.VoncherInfo;
import com.seltaza.android.domain.VoncherInfoList;
import com.seltaza.android.ui.MyVoucherDetail;

/**
 * The voucher rows: name, amount, minimum order, validity and shop; used and expired vouchers
 * (list types 2 and 3) are drawn grey.
 */
public class VoucherListAdapter extends RowAdapter<VoncherInfo> {

	private final boolean usable;

	public VoucherListAdapter(MyVoucherDetail activity, VoncherInfoList vouchers) {
		super(activity, R.layout.yz_item_voucher, vouchers.getData());
		// Only type 1 counts as usable. Types 2, 3 and any other value get the read colour for the
		// name.
		this.usable = MyVoucherDetail.getVoucherType(activity) == 1;
	}

	@Override
	void bind(View row, VoncherInfo voucher) {
		TextView name = (TextView) row.findViewById(R.id.voucher_item_name);
		name.setText(voucher.getName());
		name.setTextColor(context.getResources().getColor(
				usable ? R.color.account_unread_color : R.color.account_read_color));
		setText(row, R.id.voucher_item_money, "¥" + CommonUtils.formatDecimal(voucher.getMoney()));
		setText(row, R.id.voucher_item_rule, "满" + CommonUtils.formatDecimal(voucher.getMin_price()) + "元可用");
		// Validity is the start and end dates joined by 至, each formatted by
		// CommonUtils.formatDate.
		setText(row, R.id.voucher_item_time, CommonUtils.formatDate(voucher.getStarttime()) + " 至 "
				+ CommonUtils.formatDate(voucher.getEnd_time()));
		setText(row, R.id.voucher_item_shop, voucher.getShop_name());
	}
}
