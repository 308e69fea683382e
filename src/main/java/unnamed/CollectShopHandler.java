package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.MyCollect_Shop;

/**
 * Takes the followed-shops tab's replies (what = request type): closes the loading and the pull,
 * then hands the reply to the tab; a call that brought no reply is told as a network error.
 */
public class CollectShopHandler extends Handler {

	private final MyCollect_Shop shop;

	public CollectShopHandler(MyCollect_Shop shop) {
		this.shop = shop;
	}

	@Override
	public void handleMessage(Message msg) {
		MyCollect_Shop.accessCancelLoading(shop);
		MyCollect_Shop.getRefreshList(shop).onRefreshComplete();
		if (msg.obj instanceof String) {
			MyCollect_Shop.dispatchResponse(shop, msg.what, (String) msg.obj);
		} else {
			ToastUtil.show(shop.getActivity(), "网络异常，请检查网络后重试", 5000, 2);
		}
	}
}
