package unnamed;

import com.seltaza.android.fragment.MyOrder_Goods;
import com.seltaza.android.fragment.MyOrder_Life;

/** The first load of an order list fragment, shortly after it became visible. */
public class OrdersDelayedLoad implements Runnable {

	private MyOrder_Goods goods;
	private MyOrder_Life life;

	public OrdersDelayedLoad(MyOrder_Goods goods) {
		this.goods = goods;
	}

	public OrdersDelayedLoad(MyOrder_Life life) {
		this.life = life;
	}

	@Override
	public void run() {
		if (goods != null) {
			MyOrder_Goods.setFirstLoad(goods, false);
			MyOrder_Goods.callFetchOrders(goods);
		} else {
			MyOrder_Life.setFirstLoad(life, false);
			MyOrder_Life.accessLoadOrderList(life);
		}
	}
}
