package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.b2b.B2BMoreVoucherActivity;

/**
 * A tap on a voucher of the shop's voucher list claims it.
 */
public class VoucherItemClickListener implements AdapterView.OnItemClickListener {

	private final B2BMoreVoucherActivity moreVoucher;

	public VoucherItemClickListener(B2BMoreVoucherActivity moreVoucher) {
		this.moreVoucher = moreVoucher;
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
		B2BMoreVoucherActivity.claimVoucher(moreVoucher, position);
	}
}
