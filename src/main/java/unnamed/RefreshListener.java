package unnamed;

import com.handmark.pulltorefresh.library.PullToRefreshBase;
import com.seltaza.android.b2b.B2BProductListActivity;
import com.seltaza.android.b2b.YzB2BCuxiaoDetail;
import com.seltaza.android.lifetuan.YzLifeGroupDetail;
import com.seltaza.android.ui.OrderDetail;

/**
 * Pull-to-refresh callbacks. The no-op steps of HomeListView's pull, for subclasses (RefreshCallback)
 * to override; and the pulls of the deal detail (reloads the deal), the order detail (asks for the
 * order again, code 0), the B2B product list (page 1 again, code 0) and the shop topic (asks for the
 * topic again, code 0).
 */
@SuppressWarnings({"rawtypes", "unchecked"})
public class RefreshListener implements PullToRefreshBase.OnRefreshListener {

	private YzLifeGroupDetail detail;
	private OrderDetail orderDetail;
	private B2BProductListActivity productList;
	private YzB2BCuxiaoDetail topic;

	protected RefreshListener() {
	}

	public RefreshListener(YzLifeGroupDetail detail) {
		this.detail = detail;
	}

	public RefreshListener(OrderDetail orderDetail) {
		this.orderDetail = orderDetail;
	}

	public RefreshListener(B2BProductListActivity productList) {
		this.productList = productList;
	}

	public RefreshListener(YzB2BCuxiaoDetail topic) {
		this.topic = topic;
	}

	/** Pulled down; rate is the pull as a share of the threshold. */
	public void onPull(float rate) {
	}

	/** Pulled past the threshold: releasing now refreshes. */
	public void onReadyToRefresh() {
	}

	/** The pull ended or the refresh completed. */
	public void onDone() {
	}

	/** Released past the threshold: reload. */
	public void onRefresh() {
	}

	@Override
	public void onRefresh(PullToRefreshBase refreshView) {
		if (detail != null) {
			YzLifeGroupDetail.reload(detail);
		} else if (orderDetail != null) {
			orderDetail.sendRequest(orderDetail.resultHandler, "shop.order.idOrderInfo",
					OrderDetail.getOrderParams(orderDetail), 0);
		} else if (productList != null) {
			B2BProductListActivity.setPage(productList, 1);
			B2BProductListActivity.setFirstLoad(productList, true);
			B2BProductListActivity.setHasMore(productList, true);
			B2BProductListActivity.setLoadingMore(productList, false);
			B2BProductListActivity.accessShowLoadingOverlay(productList);
			productList.sendRequest(productList.resultHandler, "shop.b2b.goodslist",
					B2BProductListActivity.getRequestParams(productList), 0);
		} else if (topic != null) {
			topic.sendRequest(topic.handler, "shop.b2b.shopToppic", YzB2BCuxiaoDetail.getRequestParams(topic), 0);
		}
	}
}
