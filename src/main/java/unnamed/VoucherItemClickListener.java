package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BMoreVoucherActivity;
import com.seltaza.android.ui.MyVoucherDetail;

/**
 * A tap on a voucher row: the account's voucher rows (MyVoucherDetail) already show all there is, so it
 * opens nothing; a tap on a voucher of the shop's voucher list (B2BMoreVoucherActivity) claims it.
 */
public class VoucherItemClickListener implements AdapterView.OnItemClickListener {

	private B2BMoreVoucherActivity moreVoucher;

	public VoucherItemClickListener(MyVoucherDetail activity) {
	}

	public VoucherItemClickListener(B2BMoreVoucherActivity moreVoucher) {
		this.moreVoucher = moreVoucher;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		if (moreVoucher != null) {
			B2BMoreVoucherActivity.claimVoucher(moreVoucher, position);
		}
	}
}
