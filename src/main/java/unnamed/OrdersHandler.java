package unnamed;

import android.os.Handler;
import android.os.Message;

import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.fragment.MyOrder_Life;

/**
 * Takes the order list fragments' replies (what = request type, obj = the reply, null when the call
 * failed): closes the loading and the pull-to-refresh, then hands a reply to the fragment.
 */
public class OrdersHandler extends Handler {

	private MyOrder_Goods goods;
	private MyOrder_Life life;

	public OrdersHandler(MyOrder_Goods goods) {
		this.goods = goods;
	}

	public OrdersHandler(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void handleMessage(Message msg) {
		if (goods != null) {
			MyOrder_Goods.accessCancelLoading(goods);
			MyOrder_Goods.getRefreshList(goods).onRefreshComplete();
			if (msg.obj != null) {
				MyOrder_Goods.dispatchResponse(goods, msg.what, (String) msg.obj);
			} else {
				MyOrder_Goods.setLoading(goods, false);
			}
		} else {
			MyOrder_Life.accessCancelLoading(life);
			MyOrder_Life.getListView(life).onRefreshComplete();
			if (msg.obj != null) {
				MyOrder_Life.dispatchResponse(life, msg.what, (String) msg.obj);
			} else {
				MyOrder_Life.setLoaded(life, false);
			}
		}
	}
}
