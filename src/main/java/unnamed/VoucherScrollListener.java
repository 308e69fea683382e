package unnamed;

import android.view.View;
import android.widget.AbsListView;

import com.seltaza.android.ui.MyVoucherDetail;

/**
 * Scrolled to the end of the voucher list: appends the next page of 20, with the loading footer
 * shown, while none is loading and the server still has more.
 */
public class VoucherScrollListener implements AbsListView.OnScrollListener {

	private final MyVoucherDetail activity;

	public VoucherScrollListener(MyVoucherDetail activity) {
		this.activity = activity;
	}

	@Override
	public void onScrollStateChanged(AbsListView view, int scrollState) {
	}

	@Override
	public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
		if (totalItemCount == 0 || firstVisibleItem + visibleItemCount < totalItemCount
				|| MyVoucherDetail.isLoading(activity) || !MyVoucherDetail.isHasMoreData(activity)) {
			return;
		}
		MyVoucherDetail.setLoading(activity, true);
		MyVoucherDetail.setLoadingMore(activity, true);
		MyVoucherDetail.getLoadingBottomLayout(activity).setVisibility(View.VISIBLE);
		MyVoucherDetail.setPage(activity, MyVoucherDetail.getPage(activity) + 1);
		activity.sendRequest(activity.handler, "shop.user.voucher.voucherList",
				MyVoucherDetail.buildRequestParamsFor(activity, MyVoucherDetail.getVoucherType(activity)), 0);
	}
}
