/*
 * On a pull, reloads the voucher list from page 1, resetting the paging flags first so the scroll
 * listener can fetch later pages again.
 */
package unnamed;

import android.widget.ListView;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.ui.MyVoucherDetail;

/**
 * Pull on the voucher list: loads page 1 again, replacing the list; later pages may follow again.
 */
public class VoucherRefreshListener implements PullToRefreshBase.OnRefreshListener<ListView> {

	private final MyVoucherDetail activity;

	public VoucherRefreshListener(MyVoucherDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onRefresh(PullToRefreshBase<ListView> refreshView) {
		// Loading is set true before sending, so the scroll listener, which skips while loading,
		// cannot request another page in the meantime.
		MyVoucherDetail.setPage(activity, 1);
		MyVoucherDetail.setLoadingMore(activity, false);
		MyVoucherDetail.setLoading(activity, true);
		MyVoucherDetail.setHasMoreData(activity, true);
		activity.sendRequest(activity.handler, "shop.user.voucher.voucherList",
				MyVoucherDetail.buildRequestParamsFor(activity, MyVoucherDetail.getVoucherType(activity)), 0);
	}
}
