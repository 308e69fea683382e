package unnamed;

import android.view.View;
import android.widget.AdapterView;

import com.seltaza.android.ui.MyVoucherDetail;

/**
 * A tap on a voucher row: the row already shows all there is, so it opens nothing.
 */
public class VoucherItemClickListener implements AdapterView.OnItemClickListener {

	public VoucherItemClickListener(MyVoucherDetail activity) {
	}

	@Override
	public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
	}
}
