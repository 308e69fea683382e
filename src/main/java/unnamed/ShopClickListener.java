package unnamed;

import android.view.View;

import com.seltaza.android.ui.OrderDetail;

/** The order's shop row: asks shop.b2b.check which shop page to open (reply code 101). */
public class ShopClickListener implements View.OnClickListener {

	private final OrderDetail detail;

	public ShopClickListener(OrderDetail detail) {
		this.detail = detail;
	}

	@Override
	public void onClick(View v) {
		OrderDetail.setShopId(detail, CommonUtils.parseInt(OrderDetail.getOrderDetailInfo(detail).getData().getShop_id(), 0));
		detail.showProgress();
		detail.sendRequest(detail.resultHandler, "shop.b2b.check", OrderDetail.getShopParams(detail), 101);
	}
}
